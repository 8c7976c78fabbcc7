package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company REST server (JobRest, JobRestV2, ContactRest, MediaRest,
 * MobileUpload.aspx, the groups endpoint): jobs, contacts, job-contact links, media items and
 * uploaded files kept in memory, seeded from seed.json. Calls need the header "auth: Bearer
 * token" with a token the sign-in stand-in issued; dates are FILETIME ticks.
 */
public class RestServer implements HttpHandler {

    static final List<String> CLOSED = Arrays.asList("Complete", "Cancelled");
    static final String[] JOB_SORT = {"JobID", "ReasonForCall", "Customer", "City", "State", "PostalCode",
            "StartDate", "Address1", "JobID", "Priority"};
    static final String[] CONTACT_SORT = {"ContactID", "LastName", "City", "State", "PostalCode", "CompanyName", "FileAs"};
    static final String[][] JOB_FILTERS = {{"jobID", "JobID", "%s"}, {"contactID", "ContactID", "%s"},
            {"address1", "Address1", "%%%s%%"}, {"city", "City", "%%%s%%"}, {"state", "State", "%%%s%%"},
            {"postalCode", "PostalCode", "%%%s%%"}, {"reasonForCall", "ReasonForCall", "%%%s%%"},
            {"contactFileAs", "Customer", "%%%s%%"}};
    static final String[][] CONTACT_FILTERS = {{"ContactID", "ContactID", "%s"}, {"FileAs", "FileAs", "%s"},
            {"Address1", "Address1", "%%%s%%"}, {"City", "City", "%%%s%%"}, {"State", "State", "%%%s%%"},
            {"Phone", "Phone", "%%%s%%"}};
    static final String[][] SHARE_FIELDS = {{"Id", "ContactID"}, {"FirstName", "FirstName"}, {"LastName", "LastName"},
            {"Company", "CompanyName"}, {"Phone", "Phone"}, {"CellPhone", "MobilePhone"}, {"Email", "EmailAddress"},
            {"PhoneExtension", "PhoneExtension"}};

    public final List<JsonObject> jobs = new ArrayList<>();
    public final List<JsonObject> contacts = new ArrayList<>();
    public final List<JsonObject> media = new ArrayList<>();
    public final Map<Integer, List<Integer>> jobContacts = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<JsonObject> deletions = new ArrayList<>();
    public final List<JsonObject> shares = new ArrayList<>();
    public final JsonArray groups;
    public int planLimit;
    public int uploads;
    public int pageSize = 50;
    public int versionCode = 183;
    /** When not 0, every request is answered with this status, as a server that is down. */
    public volatile int failWith;
    /** When not 0, uploads are answered with this status, as a server whose media store fails. */
    public volatile int failUploadsWith;

    final String base;

    RestServer(JsonObject seed, String base) {
        this.base = base;
        planLimit = seed.get("planLimit").getAsInt();
        groups = seed.getAsJsonArray("groups");
        String user = seed.getAsJsonArray("users").get(0).getAsJsonObject().get("name").getAsString();
        for (JsonElement e : seed.getAsJsonArray("contacts")) {
            contacts.add(touch(e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject job = e.getAsJsonObject();
            JsonObject contact = contact(job.get("ContactID").getAsInt());
            ZonedDateTime start = LocalDate.now().plusDays(job.remove("day").getAsInt())
                    .atTime(job.remove("hour").getAsInt(), 0).atZone(ZoneId.systemDefault());
            job.addProperty("StartDate", StubServers.ticks(start.toInstant().toEpochMilli()));
            job.addProperty("EndDate", StubServers.ticks(start.plusHours(job.remove("hours").getAsInt()).toInstant().toEpochMilli()));
            job.add("Customer", contact.get("FileAs"));
            for (String key : new String[] {"Address1", "City", "State", "PostalCode", "Latitude", "Longitude"}) {
                job.addProperty(key, contact.get(key).getAsString());
            }
            if (!job.has("AssignedTo")) {
                job.addProperty("AssignedTo", user);
            }
            jobs.add(touch(job));
            linkCustomer(job);
        }
        for (JsonElement e : seed.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            addMedia(m.get("JobID").getAsInt(), "photo" + (media.size() + 1) + ".jpg", StubServers.jpeg(m.get("color").getAsInt()),
                    str(m, "Title"), str(m, "Description"), m.get("IsPrivate").getAsBoolean(), System.currentTimeMillis());
        }
    }

    public synchronized JsonObject job(int id) {
        return find(jobs, "JobID", id);
    }

    public synchronized JsonObject contact(int id) {
        return find(contacts, "ContactID", id);
    }

    public synchronized JsonObject mediaItem(String id) {
        return find(media, "ID", id);
    }

    public synchronized JsonObject touch(JsonObject item) {
        item.addProperty("LastModifiedDate", StubServers.ticks(System.currentTimeMillis()));
        return item;
    }

    public synchronized void deleteJob(int id) {
        jobs.remove(job(id));
        logDeletion("JobID", id);
    }

    public synchronized void deleteContact(int id) {
        contacts.remove(contact(id));
        for (List<Integer> ids : jobContacts.values()) {
            ids.remove(Integer.valueOf(id));
        }
        logDeletion("ContactID", id);
    }

    public synchronized JsonObject addMedia(int jobId, String name, byte[] bytes, String title, String description,
                                            boolean isPrivate, long createdMillis) {
        String id = String.valueOf(9001 + media.size());
        int order = 1;
        for (JsonObject m : media) {
            order += m.get("JobID").getAsInt() == jobId ? 1 : 0;
        }
        JsonObject m = new JsonObject();
        m.addProperty("ID", id);
        m.addProperty("JobID", jobId);
        m.addProperty("IsPrivate", isPrivate);
        m.addProperty("DisplayOrder", order);
        m.addProperty("MediaType", name.toLowerCase().matches(".*\\.(mp4|3gp|mov|mkv|avi|webm)") ? "V" : "I");
        m.addProperty("DurationInSec", 0);
        m.addProperty("LiveUrl", base + "/media/" + id + "/" + name);
        m.addProperty("PreviewUrl", base + "/media/" + id + "/preview.jpg");
        m.addProperty("ThumbnailUrl", base + "/media/" + id + "/thumb.jpg");
        m.addProperty("Title", title);
        m.addProperty("Description", description);
        m.addProperty("FileSize", bytes.length);
        m.addProperty("OriginalFileName", name);
        m.addProperty("IsConverting", 0);
        m.addProperty("CreateDate", createdMillis);
        media.add(m);
        files.put(id, bytes);
        return m;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = StubServers.query(ex.getRequestURI().getRawQuery());
        byte[] body = StubServers.read(ex);
        if (failWith != 0) {
            StubServers.send(ex, failWith, null, null);
            return;
        }
        if (path.equals("/app/version.json")) {
            JsonObject version = new JsonObject();
            version.addProperty("version_code", versionCode);
            version.addProperty("content", "Version " + versionCode + " is available.");
            StubServers.json(ex, 200, version);
            return;
        }
        if (path.equals("/partner/pdf/groups")) {
            StubServers.json(ex, 200, groups);
            return;
        }
        String account = StubServers.TOKENS.get(StubServers.bearer(ex.getRequestHeaders().getFirst("auth")));
        if (account == null) {
            StubServers.send(ex, 401, null, null);
            return;
        }
        String[] p = path.split("/");
        if (p.length == 4 && p[1].equals("media")) {
            serveFile(ex, p[2], p[3]);
            return;
        }
        String route = p.length > 3 ? p[2] + "/" + p[3] : p.length > 2 ? p[2] : "";
        String arg = p.length > 4 ? p[4] : "0";
        boolean post = ex.getRequestMethod().equals("POST");
        Object out;
        try {
            JsonObject json = post && body.length > 0 && !route.equals("MobileUpload.aspx")
                    ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : null;
            switch (route) {
                case "JobRest.svc/sync":
                    List<JsonObject> mine = new ArrayList<>();
                    for (JsonObject job : jobs) {
                        if (account.equalsIgnoreCase(str(job, "AssignedTo"))) {
                            mine.add(job);
                        }
                    }
                    out = sync(mine, "JobID", q);
                    break;
                case "JobRest.svc/job":
                    out = post ? saveJob(arg, json, account) : page(sort(filterJobs(q, account), q, JOB_SORT), q);
                    break;
                case "JobRest.svc/jobdetail":
                    out = detail(Integer.parseInt(arg));
                    break;
                case "JobRest.svc/jobprox":
                    out = page(near(jobs, q), q);
                    break;
                case "JobRestV2.svc/shareInfo":
                    out = shareInfo(job(Integer.parseInt(arg)));
                    break;
                case "JobRestV2.svc/share":
                    out = share(json);
                    break;
                case "JobRestV2.svc/saveContact":
                case "JobRestV2.svc/removeContact":
                    out = link(Integer.parseInt(q.get("jobId")), Integer.parseInt(q.get("contactId")), route.endsWith("saveContact"));
                    break;
                case "MediaRest.svc/updatemedia":
                    out = updateMedia(mediaItem(arg), json);
                    break;
                case "MobileUpload.aspx":
                    out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body, q);
                    break;
                case "ContactRest.svc/sync":
                    out = sync(contacts, "ContactID", q);
                    break;
                case "ContactRest.svc/contact":
                    out = post ? saveContact(json) : page(sort(filter(contacts, q, CONTACT_FILTERS), q, CONTACT_SORT), q);
                    break;
                case "ContactRest.svc/contactprox":
                    out = page(near(contacts, q), q);
                    break;
                case "ContactRest.svc/searchContacts":
                    out = searchContacts(q);
                    break;
                default:
                    out = null;
            }
        } catch (RuntimeException e) {
            out = 400;
        }
        if (out == null) {
            StubServers.send(ex, 404, null, null);
        } else if (out instanceof Integer) {
            StubServers.send(ex, (Integer) out, null, null);
        } else {
            StubServers.json(ex, 200, out);
        }
    }

    JsonObject sync(List<JsonObject> items, String idKey, Map<String, String> q) {
        long since = StubServers.ticks(OffsetDateTime.parse(q.get("lastSyncDate")).toInstant().toEpochMilli());
        int after = Integer.parseInt(q.getOrDefault("syncAfterId", "0"));
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("LastModifiedDate").getAsLong() > since && item.get(idKey).getAsInt() > after) {
                changed.add(item);
            }
        }
        changed.sort(by(idKey));
        List<JsonObject> page = changed.subList(0, Math.min(pageSize, changed.size()));
        JsonArray deleted = new JsonArray();
        for (JsonObject d : deletions) {
            if (after == 0 && d.get("kind").getAsString().equals(idKey) && d.get("date").getAsLong() > since) {
                deleted.add(d.get("id"));
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("ResultsCount", page.size());
        meta.addProperty("LastSyncId", page.isEmpty() ? after : page.get(page.size() - 1).get(idKey).getAsInt());
        meta.addProperty("DeleteCount", deleted.size());
        meta.addProperty("HasMore", changed.size() > page.size());
        JsonObject reply = new JsonObject();
        reply.add("Meta", meta);
        reply.add("IdsToDelete", deleted);
        reply.add("ResultsList", StubServers.GSON.toJsonTree(page));
        return reply;
    }

    List<JsonObject> filterJobs(Map<String, String> q, String account) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject job : filter(jobs, q, JOB_FILTERS)) {
            long start = str(job, "StartDate").isEmpty() ? 0 : job.get("StartDate").getAsLong();
            if (("true".equals(q.get("showJobsAssignedToCurrentUser")) && !account.equalsIgnoreCase(str(job, "AssignedTo")))
                    || ("true".equals(q.get("excludeClosedJobs")) && CLOSED.contains(str(job, "Status")))
                    || (q.containsKey("StartDate") && start < Long.parseLong(q.get("StartDate")))
                    || (q.containsKey("EndDate") && start > Long.parseLong(q.get("EndDate")))) {
                continue;
            }
            found.add(job);
        }
        return found;
    }

    static List<JsonObject> filter(List<JsonObject> items, Map<String, String> q, String[][] filters) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            boolean matches = true;
            for (String[] f : filters) {
                matches &= !q.containsKey(f[0]) || like(str(item, f[1]), String.format(f[2], q.get(f[0])));
            }
            if (matches) {
                found.add(item);
            }
        }
        return found;
    }

    static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder("(?is)");
        for (String part : pattern.split("%", -1)) {
            regex.append(Pattern.quote(part)).append(".*");
        }
        return value.matches(regex.substring(0, regex.length() - 2));
    }

    static List<JsonObject> sort(List<JsonObject> items, Map<String, String> q, String[] fields) {
        int sortBy = Integer.parseInt(q.getOrDefault("sortBy", "0"));
        items.sort(by(fields[sortBy >= 0 && sortBy < fields.length ? sortBy : 0]));
        if (q.containsKey("latitude")) {
            items = near(items, q);
        }
        if ("false".equals(q.get("isAscending"))) {
            Collections.reverse(items);
        }
        return items;
    }

    static List<JsonObject> near(List<JsonObject> items, Map<String, String> q) {
        double lat = Double.parseDouble(q.get("latitude"));
        double lng = Double.parseDouble(q.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (!str(item, "Latitude").isEmpty() && !str(item, "Longitude").isEmpty()) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(i -> Math.pow(Double.parseDouble(str(i, "Latitude")) - lat, 2)
                + Math.pow((Double.parseDouble(str(i, "Longitude")) - lng) * Math.cos(Math.toRadians(lat)), 2)));
        return found;
    }

    static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "50"));
        int from = Math.max(0, Integer.parseInt(q.getOrDefault("pageIndex", "1")) - 1) * size;
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    JsonObject saveJob(String id, JsonObject body, String account) {
        JsonObject job = job(Integer.parseInt(id));
        if (job == null && !id.equals("0")) {
            return null;
        }
        if (job == null) {
            job = new JsonObject();
            job.addProperty("JobID", nextId(jobs, "JobID"));
            job.addProperty("AssignedTo", account);
            jobs.add(job);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("Latitude") || e.getKey().equals("Longitude")) {
                job.addProperty(e.getKey(), e.getValue().getAsString());
            } else if (!e.getKey().equals("JobID")) {
                job.add(e.getKey(), e.getValue());
            }
        }
        linkCustomer(job);
        return touch(job);
    }

    JsonObject saveContact(JsonObject body) {
        int id = body.has("ContactID") ? body.get("ContactID").getAsInt() : 0;
        JsonObject contact = contact(id);
        if (contact == null && id != 0) {
            return null;
        }
        if (contact == null) {
            contact = new JsonObject();
            contact.addProperty("ContactID", nextId(contacts, "ContactID"));
            contacts.add(contact);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("ContactID")) {
                contact.add(e.getKey(), e.getValue());
            }
        }
        return touch(contact);
    }

    JsonObject detail(int jobId) {
        if (job(jobId) == null) {
            return null;
        }
        JsonArray publicMedia = new JsonArray();
        JsonArray privateMedia = new JsonArray();
        for (JsonObject m : media) {
            if (m.get("JobID").getAsInt() == jobId) {
                (m.get("IsPrivate").getAsBoolean() ? privateMedia : publicMedia).add(m);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("PublicMedia", publicMedia);
        reply.add("PrivateMedia", privateMedia);
        return reply;
    }

    Object updateMedia(JsonObject m, JsonObject body) {
        if (m == null) {
            return null;
        }
        for (String key : new String[] {"Title", "Description"}) {
            if (body.has(key)) {
                m.add(key, body.get(key));
            }
        }
        m.addProperty("IsPrivate", body.get("AccessType").getAsInt() == 1);
        return 200;
    }

    void serveFile(HttpExchange ex, String id, String name) throws IOException {
        JsonObject m = mediaItem(id);
        if (m == null) {
            StubServers.send(ex, 404, null, null);
            return;
        }
        boolean still = name.equals("thumb.jpg") || name.equals("preview.jpg");
        boolean video = str(m, "MediaType").equals("V");
        StubServers.send(ex, 200, video && !still ? "video/mp4" : "image/jpeg",
                video && still ? StubServers.jpeg(0x808080) : files.get(id));
    }

    JsonObject shareInfo(JsonObject job) {
        if (job == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("Contacts", shareContacts(job.get("JobID").getAsInt()));
        info.add("CustomerId", job.get("ContactID"));
        info.addProperty("Message", "Report for " + str(job, "Customer") + ", job " + str(job, "ReasonForCall"));
        info.addProperty("PublicReportUrl", base + "/report/" + str(job, "JobID"));
        return info;
    }

    JsonObject share(JsonObject body) {
        if (job(body.get("JobId").getAsInt()) == null) {
            return null;
        }
        JsonArray failed = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("ContactIdsToText")) {
            JsonObject contact = contact(id.getAsInt());
            if (contact == null || str(contact, "MobilePhone").isEmpty()) {
                failed.add(id);
            }
        }
        shares.add(body);
        JsonObject reply = new JsonObject();
        reply.add("FailedContactKeysToText", failed);
        return reply;
    }

    JsonArray link(int jobId, Integer contactId, boolean add) {
        if (job(jobId) == null || contact(contactId) == null) {
            return null;
        }
        List<Integer> ids = jobContacts.computeIfAbsent(jobId, k -> new ArrayList<>());
        ids.remove(contactId);
        if (add) {
            ids.add(contactId);
        }
        return shareContacts(jobId);
    }

    void linkCustomer(JsonObject job) {
        if (job.has("ContactID") && contact(job.get("ContactID").getAsInt()) != null) {
            List<Integer> ids = jobContacts.computeIfAbsent(job.get("JobID").getAsInt(), k -> new ArrayList<>());
            if (!ids.contains(job.get("ContactID").getAsInt())) {
                ids.add(job.get("ContactID").getAsInt());
            }
        }
    }

    JsonArray shareContacts(int jobId) {
        JsonArray list = new JsonArray();
        for (int id : jobContacts.getOrDefault(jobId, Collections.emptyList())) {
            list.add(shareContact(contact(id)));
        }
        return list;
    }

    static JsonObject shareContact(JsonObject contact) {
        JsonObject dto = new JsonObject();
        for (String[] f : SHARE_FIELDS) {
            if (contact.has(f[1])) {
                dto.add(f[0], contact.get(f[1]));
            }
        }
        dto.add("Address", new JsonObject());
        return dto;
    }

    JsonArray searchContacts(Map<String, String> q) {
        List<String> exclude = Arrays.asList(q.getOrDefault("contactIdsToExclude", "").split(","));
        JsonArray found = new JsonArray();
        for (JsonObject c : contacts) {
            String text = str(c, "FileAs") + " " + str(c, "FirstName") + " " + str(c, "LastName") + " "
                    + str(c, "CompanyName") + " " + str(c, "EmailAddress");
            if (!exclude.contains(str(c, "ContactID")) && like(text, "%" + q.getOrDefault("searchTerm", "") + "%")) {
                found.add(shareContact(c));
            }
        }
        return found;
    }

    Object upload(String contentType, byte[] body, Map<String, String> q) {
        if (failUploadsWith != 0) {
            return failUploadsWith;
        }
        if (uploads >= planLimit) {
            return 403;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, String> fields = new HashMap<>();
        String name = null;
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher fieldName = Pattern.compile("; name=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                name = fileName.group(1);
                file = content;
            } else if (fieldName.find()) {
                fields.put(fieldName.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        int jobId = Integer.parseInt(q.getOrDefault("jobId", "0"));
        if (file == null) {
            return 400;
        }
        if (jobId != 0 && job(jobId) == null) {
            return null;
        }
        String ticks = fields.get(name + "_dateCreatedTicksUTC");
        uploads++;
        return addMedia(jobId, name, file, fields.get(name + "_title"), fields.get(name + "_desc"),
                "true".equals(fields.get(name + "_isPrivate")),
                ticks == null ? System.currentTimeMillis() : StubServers.millis(Long.parseLong(ticks)));
    }

    void logDeletion(String kind, int id) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("id", id);
        entry.addProperty("date", StubServers.ticks(System.currentTimeMillis()));
        deletions.add(entry);
    }

    static JsonObject find(List<JsonObject> items, String key, Object id) {
        for (JsonObject item : items) {
            if (str(item, key).equals(String.valueOf(id))) {
                return item;
            }
        }
        return null;
    }

    static int nextId(List<JsonObject> items, String key) {
        int max = 0;
        for (JsonObject item : items) {
            max = Math.max(max, item.get(key).getAsInt());
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Comparator<JsonObject> by(String key) {
        return (a, b) -> number(a.get(key)) && number(b.get(key))
                ? Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble())
                : str(a, key).compareToIgnoreCase(str(b, key));
    }

    static boolean number(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }
}
