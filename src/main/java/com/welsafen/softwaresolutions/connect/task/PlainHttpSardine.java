package com.welsafen.softwaresolutions.connect.task;

import com.github.sardine.impl.SardineImpl;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;

/**
 * The WebDAV client for the wireless drives, which serve plain http. Only the http scheme is
 * registered: httpclient's SSL socket factory reads verifier constants that the platform's own
 * org.apache.http.conn.ssl classes, loaded ahead of httpclient's, do not have.
 */
public class PlainHttpSardine extends SardineImpl {

    @Override
    protected Registry<ConnectionSocketFactory> createDefaultSchemeRegistry() {
        return RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", createDefaultSocketFactory())
                .build();
    }
}
