package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Stand-in for the OpenID Connect sign-in provider: discovery, an authorization endpoint that
 * approves the seed's first user at once, the token endpoint (authorization code with PKCE,
 * refresh token), userinfo and end session. Issued access tokens go to StubServers.TOKENS.
 */
public class IdentityServer implements HttpHandler {

    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** Access token lifetime in seconds; 0 leaves expires_in out of the token reply, as OAuth allows. */
    public int expiresIn = 3600;

    final Map<String, Map<String, String>> codes = new HashMap<>();
    final String base;

    IdentityServer(JsonObject seed, String base) {
        this.base = base;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
    }

    public synchronized void expireAccessTokens() {
        StubServers.TOKENS.clear();
    }

    public synchronized void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServers.query(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestURI().getPath()) {
            case "/.well-known/openid-configuration":
                StubServers.json(ex, 200, discovery());
                break;
            case "/authorize":
                // Unlike a real provider, this endpoint shows no sign-in step and approves the
                // first seed user at once; client_id and scope are kept but never checked.
                String code = UUID.randomUUID().toString();
                q.put("name", users.get(0).get("name").getAsString());
                codes.put(code, q);
                redirect(ex, q.get("redirect_uri"), "code", code, "state", q.get("state"));
                break;
            case "/token":
                token(ex, StubServers.query(new String(StubServers.read(ex), StandardCharsets.UTF_8)));
                break;
            case "/userinfo":
                String name = StubServers.TOKENS.get(StubServers.bearer(ex.getRequestHeaders().getFirst("Authorization")));
                if (name == null) {
                    StubServers.send(ex, 401, null, null);
                    return;
                }
                JsonObject info = new JsonObject();
                for (JsonObject user : users) {
                    if (user.get("name").getAsString().equals(name)) {
                        info.add("sub", user.get("sub"));
                    }
                }
                info.addProperty("name", name);
                StubServers.json(ex, 200, info);
                break;
            case "/endsession":
                redirect(ex, q.get("post_logout_redirect_uri"), "state", q.get("state"));
                break;
            case "/jwks":
                // The published key set is empty, so no token signature could be verified against
                // it.
                JsonObject keys = new JsonObject();
                keys.add("keys", new JsonArray());
                StubServers.json(ex, 200, keys);
                break;
            default:
                StubServers.send(ex, 404, null, null);
        }
    }

    JsonObject discovery() {
        JsonObject doc = new JsonObject();
        doc.addProperty("issuer", base);
        doc.addProperty("authorization_endpoint", base + "/authorize");
        doc.addProperty("token_endpoint", base + "/token");
        doc.addProperty("userinfo_endpoint", base + "/userinfo");
        doc.addProperty("end_session_endpoint", base + "/endsession");
        doc.addProperty("jwks_uri", base + "/jwks");
        doc.add("response_types_supported", array("code"));
        doc.add("subject_types_supported", array("public"));
        doc.add("id_token_signing_alg_values_supported", array("RS256"));
        doc.add("grant_types_supported", array("authorization_code", "refresh_token"));
        doc.add("code_challenge_methods_supported", array("S256"));
        return doc;
    }

    void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String name = null;
        if ("authorization_code".equals(form.get("grant_type"))) {
            Map<String, String> request = codes.remove(form.getOrDefault("code", ""));
            // The code grant checks neither client_id nor redirect_uri. The reply also has no
            // id_token, which OpenID Connect requires for the authorization code grant.
            if (request != null && Objects.equals(request.get("code_challenge"),
                    challenge(form.get("code_verifier"), request.get("code_challenge_method")))) {
                name = request.get("name");
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            name = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
        }
        JsonObject reply = new JsonObject();
        if (name == null) {
            reply.addProperty("error", "invalid_grant");
            StubServers.json(ex, 400, reply);
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        StubServers.TOKENS.put(access, name);
        refreshTokens.put(refresh, name);
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
        if (expiresIn > 0) {
            reply.addProperty("expires_in", expiresIn);
        }
        reply.addProperty("token_type", "Bearer");
        StubServers.json(ex, 200, reply);
    }

    static String challenge(String verifier, String method) {
        if (verifier == null || !"S256".equals(method)) {
            return verifier;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void redirect(HttpExchange ex, String uri, String... params) throws IOException {
        StringBuilder location = new StringBuilder(uri);
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                location.append(location.indexOf("?") < 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
            }
        }
        ex.getResponseHeaders().set("Location", location.toString());
        StubServers.send(ex, 302, null, null);
    }

    static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
