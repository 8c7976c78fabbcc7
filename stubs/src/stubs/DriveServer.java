package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the wireless USB drive: WebDAV PROPFIND (Depth 0 and 1) and GET over a folder of
 * sample photos and a video made at start, served under the SanDisk root /files/ and the FileHub
 * root /data/UsbDisk2/Volume1/, plus the SanDisk status page /myconnect/.
 */
public class DriveServer implements HttpHandler {

    static final String FILES = "/files/";
    static final String VOLUME = "/data/UsbDisk2/Volume1/";
    static final DateTimeFormatter RFC_1123 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    public final File root;
    public String battery = "high";
    public long totalBlocks = 16384;
    public long blockSize = 4096;

    DriveServer() throws IOException {
        root = Files.createTempDirectory("drive").toFile();
        root.deleteOnExit();
        long day = 86400000L;
        long now = System.currentTimeMillis();
        sample("IMG_0001.jpg", StubServers.jpeg(0xD04040), now - 2 * day);
        sample("IMG_0002.jpg", StubServers.jpeg(0x40A040), now - 2 * day + 60000);
        sample("DCIM/IMG_0003.jpg", StubServers.jpeg(0x4060D0), now - day);
        sample("VID_0004.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'}, now - day + 60000);
        new File(root, "DCIM").setLastModified(now - day);
    }

    public File sample(String path, byte[] bytes, long modified) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.getParentFile().deleteOnExit();
        Files.write(file.toPath(), bytes);
        file.setLastModified(modified);
        file.deleteOnExit();
        return file;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.equals("/myconnect/")) {
            StubServers.send(ex, 200, "text/html", status().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String prefix = path.startsWith(FILES) ? FILES : path.startsWith(VOLUME) ? VOLUME : null;
        File file = prefix == null ? null : new File(root, path.substring(prefix.length()));
        // Every method other than PROPFIND is answered like GET here. The PROPFIND body is read
        // but ignored, so every response carries the same fixed properties, whereas WebDAV returns
        // only the properties the body asks for.
        boolean propfind = ex.getRequestMethod().equals("PROPFIND");
        if (file == null || !file.exists() || !propfind && file.isDirectory()) {
            StubServers.send(ex, 404, null, null);
        } else if (!propfind) {
            StubServers.send(ex, 200, type(file), Files.readAllBytes(file.toPath()));
        } else {
            StubServers.read(ex);
            String href = "http://" + ex.getRequestHeaders().getFirst("Host") + prefix;
            // A missing Depth header, or "infinity", lists one level here, whereas WebDAV treats a
            // missing header as infinity.
            StubServers.send(ex, 207, "application/xml; charset=utf-8",
                    propfind(file, href, "0".equals(ex.getRequestHeaders().getFirst("Depth"))));
        }
    }

    byte[] propfind(File file, String rootHref, boolean self) {
        List<File> files = new ArrayList<>();
        files.add(file);
        if (!self && file.isDirectory()) {
            File[] children = file.listFiles();
            Arrays.sort(children);
            files.addAll(Arrays.asList(children));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<D:multistatus xmlns:D=\"DAV:\">\n");
        for (File f : files) {
            String rel = root.toURI().relativize(f.toURI()).getPath();
            xml.append("<D:response><D:href>").append(rootHref).append(rel).append("</D:href><D:propstat><D:prop>")
                    .append("<D:getlastmodified>").append(RFC_1123.format(Instant.ofEpochMilli(f.lastModified())))
                    .append("</D:getlastmodified>");
            if (f.isDirectory()) {
                xml.append("<D:resourcetype><D:collection/></D:resourcetype>");
            } else {
                xml.append("<D:resourcetype/><D:getcontenttype>").append(type(f)).append("</D:getcontenttype>")
                        .append("<D:getcontentlength>").append(f.length()).append("</D:getcontentlength>");
            }
            xml.append("</D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>\n");
        }
        return xml.append("</D:multistatus>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    String status() {
        long used = 0;
        List<File> todo = new ArrayList<>(List.of(root));
        while (!todo.isEmpty()) {
            File f = todo.remove(0);
            if (f.isDirectory()) {
                todo.addAll(Arrays.asList(f.listFiles()));
            } else {
                used += (f.length() + blockSize - 1) / blockSize;
            }
        }
        return "<html><body><span id=\"batteryStatus\" state=\"" + battery + "\"></span>"
                + "<span id=\"spaceStatus\" free=\"" + (totalBlocks - used) + "\" total=\"" + totalBlocks
                + "\" block=\"" + blockSize + "\"></span></body></html>";
    }

    static String type(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }
}
