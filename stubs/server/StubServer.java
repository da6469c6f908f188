// Stand-in for the app's own server: answers every ApiUrls endpoint from state kept in memory, serves media.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stand-in server. Endpoints live under /api/ (one path per ApiUrls constant), media under
 * /media/. Requests are POSTs with a JSON body; every answer is a JSON object carrying the flags
 * the app's handlers test.
 * Properties: status.server.seed (seed file, default stubs/server/seed.json), status.server.media
 * (media folder, default a new temporary folder).
 */
public final class StubServer {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final int FEED_PAGE = 10, LIST_PAGE = 20;

    static final class User { int id; String fullname, username, email, mobile, password, bio = "", profile; boolean active = true; }
    static final class Post { int id, user, language, app, category; String type, content, thumbnail, description, color, shareUrl;
        List<Integer> tags = new ArrayList<>(); Set<Integer> likes = new LinkedHashSet<>(), saves = new LinkedHashSet<>(); int shares, whatsapp; long time; }
    static final class Comment { int id, post, user; String text; long time; }
    static final class Notice { int id, to, from, post; String kind; long time; JSONObject promo; }
    /** A request the server turns down: answered with success 0 and the message. */
    static final class Fail extends Exception { Fail(String m) { super(m); } }

    private final HttpServer http;
    private final ExecutorService pool;
    private final File media;
    private final boolean ownMedia;
    private final JSONObject seed;
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<Integer> resets = new HashSet<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Map<Integer, JSONObject> tags = new LinkedHashMap<>();
    private int nextUser = 1, nextPost = 1, nextComment = 1, nextNotice = 1, nextFile = 1;
    private long clock = System.currentTimeMillis();

    private StubServer(int port) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("status.server.seed", "stubs/server/seed.json")).toPath()), UTF8));
        String dir = System.getProperty("status.server.media");
        ownMedia = dir == null;
        media = (dir != null ? new File(dir) : Files.createTempDirectory("stub-media").toFile()).getCanonicalFile();
        media.mkdirs();
        JSONArray t = seed.getJSONArray("tags");
        for (int i = 0; i < t.length(); i++) tags.put(t.getJSONObject(i).getInt("id"), t.getJSONObject(i));
        seedMediaAndContent();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread th = new Thread(r, "stub-server"); th.setDaemon(true); return th; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public String apiBase() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/"; }

    public String mediaBase() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/media/"; }

    public File mediaDir() { return media; }

    /** Stops the server; a media folder it made itself is deleted. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (ownMedia) delete(media);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("status.api.base=" + s.apiBase());
        System.out.println("status.media.base=" + s.mediaBase());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring(7));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            JSONObject reply;
            synchronized (this) {
                clock = Math.max(clock + 1, System.currentTimeMillis());
                try {
                    if (name.equals("upload_video") || name.equals("upload_gif")) {
                        reply = upload(name.substring(7), ex.getRequestHeaders().getFirst("Content-Type"), body);
                    } else {
                        String text = new String(body, UTF8).trim();
                        reply = dispatch(name, text.isEmpty() ? new JSONObject() : new JSONObject(text));
                    }
                } catch (Fail f) {
                    reply = fail(f.getMessage());
                }
            }
            if (reply == null) send(ex, 404, error("No such endpoint: " + path));
            else send(ex, 200, reply.toString());
        } catch (JSONException e) {
            send(ex, 400, error("Bad request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static String error(String message) { return "{\"success\":0,\"message\":" + JSONObject.quote(message) + "}"; }

    private static void send(HttpExchange ex, int status, String reply) throws IOException {
        byte[] out = reply.getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private void serveMedia(HttpExchange ex, String rel) throws IOException {
        File f = new File(media, rel).getCanonicalFile();
        if (!f.getPath().startsWith(media.getPath() + File.separator) || !f.isFile()) {
            byte[] msg = "Not found".getBytes(UTF8);
            ex.sendResponseHeaders(404, msg.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(msg); }
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : f.length());
        if (!head) try (OutputStream os = ex.getResponseBody()) { Files.copy(f.toPath(), os); }
    }

    private JSONObject dispatch(String name, JSONObject b) throws Exception {
        switch (name) {
            case "send_otp": return sendOtp(b);
            case "register": return register(b);
            case "login": return login(b);
            case "forgot_password": return forgotPassword(b);
            case "update_password_user": return updatePassword(b);
            case "get_language_json": return languageJson(b);
            case "get_total_language": return ok().put("data", seed.getJSONArray("languages"));
            case "get_share_settings": return shareSettings();
            case "get_main_categories_seq": return mainCategories();
            case "get_tags_filter": return tagsFilter(b);
            case "get_searched_tags": return tagCategories(b, b.optString("search", ""));
            case "get_all_searched_tags": return tagCategories(b, "");
            case "user_posts": case "guest_posts": return popular(b);
            case "search_post": case "search_post_withoutlogin": return typedFeed(b);
            case "search_post_in_tag": case "search_post_in_tag_login": return tagFeed(b);
            case "get_single_post": return singlePost(b);
            case "add_post": return addPost(b);
            case "user_like_post": case "like_post": return like(b);
            case "save_post": return save(b);
            case "user_share_post": return share(b, false);
            case "user_share_post_whatsapp": return share(b, true);
            case "report_post": return report(b);
            case "delete_post": return deletePost(b);
            case "all_comments": return allComments(b);
            case "comment_on_post": return addComment(b);
            case "delete_comment": return deleteComment(b);
            case "follow_user": return follow(b);
            case "get_user_profile": return userProfile(b);
            case "user_detail": return userDetail(b);
            case "user_posts_type": return ownPosts(b);
            case "get_user_follower_list": return followList(b, true);
            case "get_user_following_list": return followList(b, false);
            case "get_user_contact_find": return contacts(b);
            case "suggested_users": return suggested(b);
            case "check_username": return checkUsername(b);
            case "update_profile": return updateProfile(b);
            case "user_profile": return ok("Picture uploaded").put("filename", saveBase64(b.getString("image"), "upload/profile/"));
            case "account_deactivate": return deactivate(b);
            case "user_search_all": case "user_search_all_login": return searchAll(b);
            case "user_search_type_all": case "user_search_type_all_login": return searchType(b);
            case "get_notification_user_list": return noticeList(b);
            case "send_notification": return sendNotice(b);
            case "check_user_payout": return payout(b);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- replies, auth, helpers

    private static JSONObject ok() throws JSONException { return ok("Success"); }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("success", 1).put("has_error", 0).put("api_status", true).put("end", false).put("message", message);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", 0).put("has_error", 1).put("api_status", false).put("end", true).put("message", message).put("data", message);
    }

    /** The user the body's id and token name; null for a guest (neither sent). A wrong pair fails. */
    private User viewer(JSONObject b) throws Fail {
        if (!b.has("id") && !b.has("token")) return null;
        User u = users.get(num(b.opt("id")));
        Integer owner = tokens.get(b.optString("token"));
        if (u == null || !u.active || owner == null || owner != u.id) throw new Fail("Session expired, please log in again");
        return u;
    }

    private User me(JSONObject b) throws Fail {
        User u = viewer(b);
        if (u == null) throw new Fail("Please log in first");
        return u;
    }

    private static int num(Object o) {
        try { return o == null ? 0 : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    private Post post(JSONObject b) throws Fail {
        Post p = posts.get(num(b.opt("post_id")));
        if (p == null || !users.get(p.user).active) throw new Fail("Post not found");
        return p;
    }

    private User userById(Object id) throws Fail {
        User u = users.get(num(id));
        if (u == null || !u.active) throw new Fail("User not found");
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.active && u.mobile.equals(mobile)) return u;
        return null;
    }

    private boolean follows(int from, int to) { return follows.contains(from + ">" + to); }

    private int countFollows(int id, boolean followers) {
        int n = 0;
        for (String f : follows) {
            String[] p = f.split(">");
            if (Integer.parseInt(p[followers ? 1 : 0]) == id && users.get(Integer.parseInt(p[followers ? 0 : 1])).active) n++;
        }
        return n;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String otp(Random r) { return String.format("%04d", r.nextInt(10000)); }

    private static boolean has(String hay, String needle) {
        return hay != null && hay.replace('_', ' ').toLowerCase().contains(needle.replace('_', ' ').toLowerCase().trim());
    }

    private String time(long t) { return new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(t)); }

    // ---------------------------------------------------------------- JSON shapes

    private JSONObject userJson(User u, User v) throws JSONException {
        return new JSONObject().put("id", String.valueOf(u.id)).put("user_id", String.valueOf(u.id)).put("fullname", u.fullname)
                .put("username", u.username).put("user_bio", u.bio).put("profile", u.profile)
                .put("followed", v != null && follows(v.id, u.id) ? 1 : 0);
    }

    private JSONArray users(List<User> list, User v) throws JSONException {
        JSONArray a = new JSONArray();
        for (User u : list) a.put(userJson(u, v));
        return a;
    }

    private JSONObject postJson(Post p, User v) throws JSONException {
        User a = users.get(p.user);
        int comments = 0;
        for (Comment c : this.comments.values()) if (c.post == p.id) comments++;
        JSONObject o = new JSONObject().put("post_id", String.valueOf(p.id)).put("user_id", String.valueOf(a.id)).put("fullname", a.fullname)
                .put("username", a.username).put("profile", a.profile).put("user_bio", a.bio).put("type", p.type)
                .put("post_content", p.content).put("description", p.description).put("color", p.color)
                .put("liked", v != null && p.likes.contains(v.id) ? 1 : 0).put("saved", v != null && p.saves.contains(v.id) ? 1 : 0)
                .put("followed", v != null && follows(v.id, a.id) ? 1 : 0).put("likes", p.likes.size()).put("comments", comments)
                .put("shares", p.shares).put("whatsapp_share", p.whatsapp).put("language_id", p.language).put("app_id", p.app)
                .put("category_id", p.category).put("timestamps", time(p.time));
        if (p.thumbnail != null) o.put("thumbnail", p.thumbnail);
        if (p.shareUrl != null) o.put("share_url", p.shareUrl);
        if (!p.tags.isEmpty()) {
            StringBuilder names = new StringBuilder(), ids = new StringBuilder();
            for (int id : p.tags) {
                names.append(names.length() > 0 ? "," : "").append(tags.get(id).getString("sub_category"));
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
            o.put("tag_string", names.toString()).put("tag_id", ids.toString());
        }
        return o;
    }

    private JSONArray posts(List<Post> list, User v) throws JSONException {
        JSONArray a = new JSONArray();
        for (Post p : list) a.put(postJson(p, v));
        return a;
    }

    private static JSONObject tagJson(JSONObject t) throws JSONException {
        return new JSONObject().put("id", t.getInt("id")).put("sub_category", t.getString("sub_category")).put("image_icon", t.getString("image_icon"))
                .put("new_tag", t.optInt("new_tag")).put("category_id", t.getInt("category_id"));
    }

    private JSONObject commentJson(Comment c) throws JSONException {
        User u = users.get(c.user);
        return new JSONObject().put("comment_id", String.valueOf(c.id)).put("post_id", String.valueOf(c.post)).put("user_id", String.valueOf(u.id))
                .put("fullname", u.fullname).put("username", u.username).put("profile", u.profile).put("comment", c.text).put("timestamps", time(c.time));
    }

    // ---------------------------------------------------------------- users

    private JSONObject sendOtp(JSONObject b) throws Exception {
        String mobile = b.optString("mobile_no").trim();
        if (mobile.isEmpty()) throw new Fail("Enter your mobile number");
        if (byMobile(mobile) != null) throw new Fail("This mobile number is already registered");
        String code = otp(random);
        otps.put(mobile, code);
        return ok("OTP sent to " + mobile).put("otp", code);
    }

    private JSONObject register(JSONObject b) throws Exception {
        String mobile = b.optString("mobile_no", b.optString("mobile")).trim(), password = b.optString("password");
        String name = b.optString("fullname", b.optString("name")).trim();
        if (mobile.isEmpty() || password.isEmpty() || name.isEmpty()) throw new Fail("No Blank data will acceptable");
        if (byMobile(mobile) != null) throw new Fail("This mobile number is already registered");
        String username = b.optString("username").trim();
        if (!username.isEmpty() && usernameTaken(username, 0)) throw new Fail("Username already taken");
        User u = addUser(name, username, mobile, password, b.optString("email"), "");
        otps.remove(mobile);
        return ok("Registration successful, please log in").put("data", userJson(u, null));
    }

    private boolean usernameTaken(String name, int self) {
        for (User u : users.values()) if (u.active && u.id != self && u.username.equalsIgnoreCase(name)) return true;
        return false;
    }

    private User addUser(String name, String username, String mobile, String password, String email, String bio) {
        User u = new User();
        u.id = nextUser++;
        u.fullname = name;
        u.username = username.isEmpty() ? "user" + u.id : username;
        u.mobile = mobile;
        u.password = password;
        u.email = email;
        u.bio = bio;
        u.profile = "upload/profile/default.png";
        users.put(u.id, u);
        return u;
    }

    private JSONObject login(JSONObject b) throws Exception {
        User u = byMobile(b.optString("mobile_no", b.optString("mobile")).trim());
        if (u == null || !u.password.equals(b.optString("password"))) throw new Fail("Wrong mobile number or password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JSONObject data = new JSONObject().put("user_id", String.valueOf(u.id)).put("token", token).put("fullname", u.fullname)
                .put("username", u.username).put("mobile", u.mobile).put("email", u.email).put("profile", u.profile);
        return ok("Logged in").put("data", data);
    }

    private JSONObject forgotPassword(JSONObject b) throws Exception {
        User u = byMobile(b.optString("mobile_no").trim());
        if (u == null) throw new Fail("This mobile number is not registered");
        resets.add(u.id);
        return ok("OTP sent to " + u.mobile).put("otp", otp(random)).put("user_id", u.id);
    }

    private JSONObject updatePassword(JSONObject b) throws Exception {
        User u = userById(b.opt("user_id"));
        if (!resets.contains(u.id)) throw new Fail("Ask for an OTP first");
        if (b.optString("password").isEmpty()) throw new Fail("Enter a password");
        resets.remove(u.id);
        u.password = b.getString("password");
        tokens.values().removeAll(Collections.singleton(u.id));
        return ok("Password updated, please log in");
    }

    private JSONObject userDetail(JSONObject b) throws Exception {
        User u = me(b);
        int total = 0;
        for (Post p : posts.values()) if (p.user == u.id) total++;
        int followers = countFollows(u.id, true), following = countFollows(u.id, false);
        JSONObject rec = userJson(u, null).put("email", u.email == null || u.email.isEmpty() ? "no" : u.email).put("mobile", u.mobile)
                .put("totalpost", total).put("followers", followers).put("following", following);
        return ok().put("message", rec).put("followers", followers).put("following", following);
    }

    private JSONObject checkUsername(JSONObject b) throws Exception {
        User v = viewer(b);
        String name = b.optString("username").trim();
        if (name.isEmpty()) throw new Fail("Enter a username");
        if (usernameTaken(name, v == null ? 0 : v.id)) throw new Fail("Username already taken");
        return ok("Username available");
    }

    private JSONObject updateProfile(JSONObject b) throws Exception {
        User u = me(b);
        String username = b.optString("username", u.username).trim(), mobile = b.optString("mobile", u.mobile).trim();
        if (usernameTaken(username, u.id)) throw new Fail("Username already taken");
        User other = byMobile(mobile);
        if (other != null && other != u) throw new Fail("This mobile number is already registered");
        u.username = username;
        u.mobile = mobile;
        u.fullname = b.optString("fullname", u.fullname);
        u.bio = b.optString("user_bio", u.bio);
        u.email = b.optString("email", u.email);
        if (!b.optString("profile").isEmpty()) u.profile = b.getString("profile");
        return ok("Profile updated").put("data", userJson(u, null)).put("username", u.username).put("mobile", u.mobile);
    }

    private JSONObject deactivate(JSONObject b) throws Exception {
        User u = me(b);
        u.active = false;
        tokens.values().removeAll(Collections.singleton(u.id));
        return ok("Account deleted");
    }

    // ---------------------------------------------------------------- config and language

    /** A language's pack holds the strings it translates; the default language gives the rest. */
    private JSONObject strings(int language) throws JSONException {
        JSONObject all = seed.getJSONObject("strings");
        JSONObject own = all.optJSONObject(String.valueOf(language));
        JSONObject out = new JSONObject(all.getJSONObject(String.valueOf(seed.getInt("default_language"))).toString());
        if (own != null) for (Iterator<String> k = own.keys(); k.hasNext(); ) { String key = k.next(); out.put(key, own.get(key)); }
        return out;
    }

    private boolean knownLanguage(int id) throws JSONException {
        JSONArray l = seed.getJSONArray("languages");
        for (int i = 0; i < l.length(); i++) if (num(l.getJSONObject(i).opt("id")) == id) return true;
        return false;
    }

    private JSONObject languageJson(JSONObject b) throws Exception {
        int lang = num(b.opt("language_id"));
        // A listed language whose pack isn't ready is refused; an unknown id (0 on a first start) gets the default.
        if (knownLanguage(lang) && !seed.getJSONObject("strings").has(String.valueOf(lang))) throw new Fail("This language is not available yet");
        if (!knownLanguage(lang)) lang = seed.getInt("default_language");
        JSONObject banner = seed.getJSONObject("house_banner");
        return ok().put("data", strings(lang)).put("categories", categories()).put("ad_setting", seed.getJSONObject("ad_setting"))
                .put("download", seed.getJSONObject("download")).put("defolt_lang", lang).put("language_id", lang).put("app_id", seed.getInt("app_id"))
                .put("as_title", banner.getString("as_title")).put("as_link", banner.getString("as_link")).put("as_image", banner.getString("as_image"));
    }

    private JSONArray categories() throws JSONException {
        JSONArray seeded = seed.getJSONArray("categories"), out = new JSONArray();
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject c = seeded.getJSONObject(i);
            out.put(new JSONObject().put("id", c.getInt("id")).put("category_name", c.getString("category_name"))
                    .put("icon", c.getString("icon")).put("image", c.getString("icon")));
        }
        return out;
    }

    private JSONObject mainCategories() throws Exception { return ok().put("data", categories()); }

    private JSONObject shareSettings() throws Exception {
        JSONObject s = seed.getJSONObject("share_settings");
        return ok().put("data", s).put("term", s.getString("term")).put("privacy", s.getString("privacy"));
    }

    private JSONObject tagsFilter(JSONObject b) throws Exception {
        int category = num(b.opt("category_id"));
        JSONArray out = new JSONArray();
        for (JSONObject t : tags.values()) if (t.getInt("category_id") == category) out.put(tagJson(t));
        return ok().put("data", out);
    }

    /** Tag pickers: per category, its tags whose name holds the query, minus those already chosen. */
    private JSONObject tagCategories(JSONObject b, String query) throws Exception {
        viewer(b);
        Set<String> chosen = new HashSet<>();
        JSONObject picked = tagsOf(b);
        if (picked != null) for (String id : picked.optString("tagid").split(",")) chosen.add(id.trim());
        JSONArray cats = categories(), out = new JSONArray();
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            StringBuilder names = new StringBuilder(), ids = new StringBuilder();
            for (JSONObject t : tags.values()) {
                if (t.getInt("category_id") != c.getInt("id") || chosen.contains(String.valueOf(t.getInt("id"))) || !has(t.getString("sub_category"), query)) continue;
                names.append(names.length() > 0 ? "#" : "").append(t.getString("sub_category"));
                ids.append(ids.length() > 0 ? "#" : "").append(t.getInt("id"));
            }
            if (names.length() > 0) out.put(c.put("tags", names.toString()).put("tagids", ids.toString()));
        }
        return ok().put("data", out);
    }

    private static JSONObject tagsOf(JSONObject b) {
        Object t = b.opt("tags");
        if (t instanceof JSONObject) return (JSONObject) t;
        try { return t instanceof String ? new JSONObject((String) t) : null; } catch (JSONException e) { return null; }
    }

    // ---------------------------------------------------------------- feeds

    private List<Post> visible(JSONObject b) {
        int lang = num(b.opt("language_id"));
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (users.get(p.user).active && (lang == 0 || p.language == 0 || p.language == lang)) out.add(p);
        return out;
    }

    /** order_by: 0 newest, 1 most liked, 2 most shared, 3 oldest. */
    private static List<Post> order(List<Post> l, int orderBy) {
        Comparator<Post> newest = (x, y) -> y.id - x.id;
        Comparator<Post> c = orderBy == 1 ? (x, y) -> y.likes.size() - x.likes.size()
                : orderBy == 2 ? (x, y) -> (y.shares + y.whatsapp) - (x.shares + x.whatsapp)
                : orderBy == 3 ? (x, y) -> x.id - y.id : newest;
        Collections.sort(l, c.thenComparing(newest));
        return l;
    }

    private JSONObject feedPage(JSONObject b, List<Post> all, User v) throws JSONException {
        List<Post> page = slice(order(all, b.optInt("order_by")), b.optInt("page"), FEED_PAGE);
        return ok().put("data", posts(page, v)).put("end", page.size() < FEED_PAGE || (b.optInt("page") + 1) * FEED_PAGE >= all.size());
    }

    private JSONObject popular(JSONObject b) throws Exception {
        User v = viewer(b);
        final Map<Integer, Integer> uses = new HashMap<>();
        List<Post> all = visible(b);
        for (Post p : all) for (int t : p.tags) uses.put(t, uses.containsKey(t) ? uses.get(t) + 1 : 1);
        List<JSONObject> ranked = new ArrayList<>(tags.values());
        Collections.sort(ranked, (x, y) -> (uses.containsKey(y.optInt("id")) ? uses.get(y.optInt("id")) : 0) - (uses.containsKey(x.optInt("id")) ? uses.get(x.optInt("id")) : 0));
        JSONArray trending = new JSONArray();
        for (JSONObject t : slice(ranked, 0, 10)) trending.put(tagJson(t));
        return feedPage(b, all, v).put("trending", trending);
    }

    private int categoryOfTag(int tag) { return tags.containsKey(tag) ? tags.get(tag).optInt("category_id") : 0; }

    private JSONObject typedFeed(JSONObject b) throws Exception {
        User v = viewer(b);
        String type = b.optString("type", "popular");
        int category = num(b.opt("category_id"));
        List<Post> out = new ArrayList<>();
        for (Post p : visible(b)) {
            boolean in;
            if (type.equals("following")) in = v != null && follows(v.id, p.user);
            else if (type.equals("category")) {
                in = p.category == category;
                for (int t : p.tags) in |= categoryOfTag(t) == category;
            } else in = type.equals("popular") || p.type.equals(type);
            if (in) out.add(p);
        }
        return feedPage(b, out, v);
    }

    private JSONObject tagFeed(JSONObject b) throws Exception {
        User v = viewer(b);
        int tag = num(b.opt("tag_id"));
        List<Post> out = new ArrayList<>();
        for (Post p : visible(b)) if (p.tags.contains(tag)) out.add(p);
        return feedPage(b, out, v);
    }

    private JSONObject singlePost(JSONObject b) throws Exception {
        User v = viewer(b);
        return ok().put("data", new JSONArray().put(postJson(post(b), v)));
    }

    private JSONObject ownPosts(JSONObject b) throws Exception {
        User u = me(b);
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (p.user == u.id && p.type.equals(b.optString("type"))) out.add(p);
        return feedPage(b, out, u);
    }

    // ---------------------------------------------------------------- posting

    private JSONObject addPost(JSONObject b) throws Exception {
        User u = me(b);
        Post p = new Post();
        p.type = b.optString("type");
        p.description = b.optString("description");
        p.color = "1";
        p.id = nextPost;
        if (p.type.equals("text") || p.type.equals("image")) {
            if (b.optString("image").isEmpty()) throw new Fail("Image missing");
            p.shareUrl = saveBase64(b.getString("image"), "upload/post/");
            p.content = p.type.equals("text") ? p.description : p.shareUrl;
            if (p.type.equals("text")) p.color = b.optString("color", "1");
        } else if (p.type.equals("video") || p.type.equals("gif")) {
            p.content = b.optString(p.type);
            if (p.content.isEmpty() || !new File(media, p.content).isFile()) throw new Fail("Upload the " + p.type + " first");
            if (p.type.equals("video")) p.thumbnail = thumbnail(new File(media, p.content), p.id + ".png");
            // The download buttons read share_url for every type: a video's is its thumbnail, a GIF's the GIF.
            p.shareUrl = p.type.equals("video") ? "upload/thumb/" + p.thumbnail : p.content;
        } else {
            throw new Fail("Unknown post type");
        }
        JSONObject t = tagsOf(b);
        if (t != null) for (String id : t.optString("tagid").split(",")) if (tags.containsKey(num(id)) && !p.tags.contains(num(id))) p.tags.add(num(id));
        p.user = u.id;
        p.language = num(b.opt("language_id"));
        p.app = num(b.opt("app_id"));
        p.category = num(b.opt("category_id"));
        p.time = clock;
        posts.put(nextPost++, p);
        return ok("Your post is live").put("post_id", String.valueOf(p.id)).put("post", postJson(p, u));
    }

    private String saveBase64(String data, String folder) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(data);
        if (bytes.length == 0) throw new Fail("Image missing");
        return write(folder + (nextFile++) + ".png", bytes);
    }

    private String write(String rel, byte[] bytes) throws IOException {
        File f = new File(media, rel);
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) { os.write(bytes); }
        return rel;
    }

    /** Multipart upload: one part, field uploaded_file; headers up to the first blank line are skipped, duplicates and all. */
    private JSONObject upload(String kind, String contentType, byte[] body) throws Exception {
        String boundary = contentType == null || !contentType.contains("boundary=") ? null : contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        if (boundary == null) throw new Fail("Not a multipart upload");
        int start = indexOf(body, ("--" + boundary).getBytes(UTF8), 0);
        int data = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
        int end = lastIndexOf(body, ("\r\n--" + boundary).getBytes(UTF8));
        if (data < 0 || end < data + 4) throw new Fail("No file in the upload");
        String headers = new String(body, start, data - start, UTF8);
        if (!headers.contains("uploaded_file")) throw new Fail("No uploaded_file part");
        String ext = kind.equals("gif") ? ".gif" : ".mp4";
        int dot = headers.lastIndexOf('.');
        if (dot > 0 && headers.substring(dot).matches("\\.[A-Za-z0-9]{2,4}\"?\\s*")) ext = headers.substring(dot).replace("\"", "").trim();
        byte[] file = new byte[end - data - 4];
        System.arraycopy(body, data + 4, file, 0, file.length);
        return ok("Uploaded").put("filename", write("upload/" + kind + "/" + (nextFile++) + ext, file));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static int lastIndexOf(byte[] hay, byte[] needle) {
        int last = -1;
        for (int i = indexOf(hay, needle, 0); i >= 0; i = indexOf(hay, needle, i + 1)) last = i;
        return last;
    }

    /** A frame from ffmpeg when it runs here, else a plain placeholder; saved under upload/thumb/. */
    private String thumbnail(File video, String name) throws IOException {
        File out = new File(media, "upload/thumb/" + name);
        out.getParentFile().mkdirs();
        try {
            Process pr = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", video.getPath(), "-frames:v", "1", out.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "stub-server-ffmpeg.log")).start();
            if (!pr.waitFor(30, TimeUnit.SECONDS)) pr.destroyForcibly();
        } catch (IOException | InterruptedException e) {
            // no ffmpeg here: the placeholder below is used
        }
        if (!out.isFile() || out.length() == 0) write("upload/thumb/" + name, png(160, 90, 0x444444));
        return name;
    }

    // ---------------------------------------------------------------- post actions

    private JSONObject like(JSONObject b) throws Exception {
        User u = me(b);
        Post p = post(b);
        boolean liked = p.likes.add(u.id);
        if (!liked) p.likes.remove(u.id);
        else notify(p.user, u.id, p.id, p.type.equals("video") ? "video" : "image");
        return ok(liked ? "Liked" : "Unliked").put("count", String.valueOf(p.likes.size())).put("liked", liked ? 1 : 0);
    }

    private JSONObject save(JSONObject b) throws Exception {
        User u = me(b);
        Post p = post(b);
        boolean saved = p.saves.add(u.id);
        if (!saved) p.saves.remove(u.id);
        return ok(saved ? "Saved" : "Removed from saved").put("saved", saved ? 1 : 0).put("count", String.valueOf(p.saves.size()));
    }

    private JSONObject share(JSONObject b, boolean whatsapp) throws Exception {
        viewer(b);
        Post p = post(b);
        int n = whatsapp ? ++p.whatsapp : ++p.shares;
        return ok("Shared").put("count", String.valueOf(n));
    }

    private JSONObject report(JSONObject b) throws Exception {
        User u = me(b);
        Post p = post(b);
        reports.add(new JSONObject().put("post_id", p.id).put("user_id", u.id).put("reason_choice", b.optString("reason_choice"))
                .put("reason_text", b.optString("reason_text")));
        return ok("Thanks, the post was reported");
    }

    private JSONObject deletePost(JSONObject b) throws Exception {
        User u = me(b);
        Post p = post(b);
        if (p.user != u.id) throw new Fail("You can delete only your own posts");
        posts.remove(p.id);
        for (Iterator<Comment> i = comments.values().iterator(); i.hasNext(); ) if (i.next().post == p.id) i.remove();
        return ok("Post deleted");
    }

    private JSONObject allComments(JSONObject b) throws Exception {
        viewer(b);
        Post p = post(b);
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.post == p.id) list.add(c);
        JSONArray out = new JSONArray();
        List<Comment> page = slice(list, b.optInt("page"), LIST_PAGE);
        for (Comment c : page) out.put(commentJson(c));
        return ok().put("data", out).put("end", page.size() < LIST_PAGE);
    }

    private JSONObject addComment(JSONObject b) throws Exception {
        User u = me(b);
        Post p = post(b);
        if (b.optString("comment").trim().isEmpty()) throw new Fail("Write a comment first");
        Comment c = new Comment();
        c.id = nextComment++;
        c.post = p.id;
        c.user = u.id;
        c.text = b.getString("comment");
        c.time = clock;
        comments.put(c.id, c);
        notify(p.user, u.id, p.id, p.type.equals("video") ? "video" : "image", "comment");
        return ok("Comment added").put("addjson", commentJson(c));
    }

    private JSONObject deleteComment(JSONObject b) throws Exception {
        User u = me(b);
        Comment c = comments.get(num(b.opt("comment_id")));
        if (c == null) throw new Fail("Comment not found");
        if (c.user != u.id && posts.get(c.post).user != u.id) throw new Fail("You can delete only your own comments");
        comments.remove(c.id);
        return ok("Comment deleted");
    }

    // ---------------------------------------------------------------- social graph

    private JSONObject follow(JSONObject b) throws Exception {
        User u = me(b);
        User target = userById(b.opt("user_id"));
        if (target.id == u.id) throw new Fail("You can't follow yourself");
        String key = u.id + ">" + target.id;
        boolean now = follows.add(key);
        if (!now) follows.remove(key);
        else notify(target.id, u.id, 0, "followed");
        return ok(now ? "Started Following " + target.fullname : "UnFollowing " + target.fullname)
                .put("followed", now ? 1 : 0).put("followers", countFollows(target.id, true));
    }

    private JSONObject userProfile(JSONObject b) throws Exception {
        User v = viewer(b);
        User u = userById(b.opt("user_id"));
        List<Post> own = new ArrayList<>();
        for (Post p : posts.values()) if (p.user == u.id) own.add(p);
        JSONObject page = feedPage(b, own, v);
        return page.put("posts", page.remove("data")).put("data", userJson(u, v)).put("followers", countFollows(u.id, true))
                .put("following", countFollows(u.id, false)).put("totalpost", own.size()).put("followed", v != null && follows(v.id, u.id) ? 1 : 0);
    }

    private JSONObject followList(JSONObject b, boolean followers) throws Exception {
        User v = viewer(b);
        User u = b.has("user_id") ? userById(b.opt("user_id")) : me(b);
        List<User> list = new ArrayList<>();
        for (String f : follows) {
            String[] p = f.split(">");
            User other = users.get(Integer.parseInt(p[followers ? 0 : 1]));
            if (Integer.parseInt(p[followers ? 1 : 0]) == u.id && other.active) list.add(other);
        }
        List<User> page = slice(list, b.optInt("page"), LIST_PAGE);
        return ok().put("data", users(page, v)).put("end", page.size() < LIST_PAGE);
    }

    private JSONObject contacts(JSONObject b) throws Exception {
        User v = me(b);
        Set<String> numbers = new HashSet<>();
        for (String n : b.optString("contact").split(",")) {
            String digits = n.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) numbers.add(digits.length() > 10 ? digits.substring(digits.length() - 10) : digits);
        }
        List<User> found = new ArrayList<>();
        for (User u : users.values()) if (u.active && u.id != v.id && numbers.contains(u.mobile)) found.add(u);
        if (found.isEmpty()) throw new Fail("No Data Fount");
        return ok().put("data", users(found, v));
    }

    private JSONObject suggested(JSONObject b) throws Exception {
        User v = viewer(b);
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.active && (v == null || (u.id != v.id && !follows(v.id, u.id)))) list.add(u);
        Collections.reverse(list);
        return ok().put("data", users(slice(list, 0, 10), v));
    }

    // ---------------------------------------------------------------- search

    private List<User> findUsers(String q) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (u.active && (has(u.fullname, q) || has(u.username, q))) out.add(u);
        return out;
    }

    private List<Post> findPosts(JSONObject b, String q) throws JSONException {
        List<Post> out = new ArrayList<>();
        for (Post p : order(visible(b), 0)) {
            boolean in = has(p.description, q) || has(users.get(p.user).fullname, q);
            for (int t : p.tags) in |= has(tags.get(t).getString("sub_category"), q);
            if (in) out.add(p);
        }
        return out;
    }

    private JSONArray findTags(String q) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : tags.values()) if (has(t.getString("sub_category"), q)) out.put(tagJson(t));
        return out;
    }

    private JSONObject searchAll(JSONObject b) throws Exception {
        User v = viewer(b);
        String q = b.optString("text", b.optString("search"));
        int page = Math.max(1, b.optInt("page", 1)) - 1;
        JSONArray u = users(slice(findUsers(q), page, FEED_PAGE), v), p = posts(slice(findPosts(b, q), page, FEED_PAGE), v);
        JSONArray t = new JSONArray(slice(toList(findTags(q)), page, FEED_PAGE));
        return ok().put("data", u).put("posts", p).put("hashtags", t).put("users", u).put("tags", t);
    }

    /**
     * Next page of one list; "type" picks it (user/tag/post), as the unused typed scroll listeners send. Without
     * it (the wired listeners send none, and only the users tab leaves paging on) the users list.
     */
    private JSONObject searchType(JSONObject b) throws Exception {
        User v = viewer(b);
        String q = b.optString("text", b.optString("search")), type = b.optString("type", "user");
        int page = Math.max(1, b.optInt("page", 1)) - 1;
        JSONArray data = type.equals("user") || type.equals("1") ? users(slice(findUsers(q), page, FEED_PAGE), v)
                : type.equals("tag") || type.equals("3") ? new JSONArray(slice(toList(findTags(q)), page, FEED_PAGE))
                : posts(slice(findPosts(b, q), page, FEED_PAGE), v);
        return ok().put("data", data).put("end", data.length() < FEED_PAGE);
    }

    private static List<Object> toList(JSONArray a) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.opt(i));
        return l;
    }

    // ---------------------------------------------------------------- notifications, payout

    private void notify(int to, int from, int post, String kind) { notify(to, from, post, kind, kind.equals("followed") ? "follow" : "like"); }

    private void notify(int to, int from, int post, String type, String action) {
        if (to == from) return;
        Notice n = new Notice();
        n.id = nextNotice++;
        n.to = to;
        n.from = from;
        n.post = post;
        n.kind = type + ":" + action;
        n.time = clock;
        notices.add(n);
    }

    private JSONObject noticeList(JSONObject b) throws Exception {
        User v = me(b);
        List<JSONObject> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.promo != null) {
                if (n.to == v.id) list.add(n.promo);
                continue;
            }
            User from = users.get(n.from);
            Post p = posts.get(n.post);
            if (n.to != v.id || !from.active || (n.post != 0 && p == null)) continue;
            String type = n.kind.split(":")[0], action = n.kind.split(":")[1];
            String header = action.equals("follow") ? "New follower" : action.equals("comment") ? "New comment" : "New like";
            String text = from.fullname + (action.equals("follow") ? " started following you" : action.equals("comment") ? " commented on your post" : " liked your post");
            String small = p == null ? "" : mediaBase() + (p.thumbnail != null ? "upload/thumb/" + p.thumbnail : p.shareUrl != null ? p.shareUrl : p.content);
            JSONObject o = new JSONObject().put("notification_id", String.valueOf(n.id)).put("notification_header", header)
                    .put("notification_description", text).put("headings", header).put("contents", text).put("type", type)
                    .put("large_image", mediaBase() + from.profile).put("small_image", small).put("user_id", String.valueOf(from.id))
                    .put("timestamps", time(n.time));
            if (p != null) o.put("post", postJson(p, v)).put("post_type", p.type).put("post_id", String.valueOf(p.id));
            list.add(o);
        }
        List<JSONObject> page = slice(list, b.optInt("page"), FEED_PAGE);
        return ok().put("data", new JSONArray(page)).put("end", page.size() < FEED_PAGE);
    }

    /** Stand-in only, what the admin panel sends: a notification of any type, kept in user_id's history as given. */
    private JSONObject sendNotice(JSONObject b) throws Exception {
        Notice n = new Notice();
        n.id = nextNotice++;
        n.to = userById(b.opt("user_id")).id;
        n.promo = b.getJSONObject("notification").put("notification_id", String.valueOf(n.id));
        n.time = clock;
        notices.add(n);
        return ok();
    }

    private JSONObject payout(JSONObject b) throws Exception {
        User u = me(b);
        JSONObject rate = seed.getJSONObject("payout");
        int coin = 0;
        for (Post p : posts.values()) if (p.user == u.id) coin += p.likes.size() * rate.getInt("coins_per_like") + (p.shares + p.whatsapp) * rate.getInt("coins_per_share");
        int perRupee = rate.getInt("coins_per_rupee");
        return ok().put("data", new JSONObject().put("coin", coin).put("amount", String.format(Locale.US, "%.2f", coin / (double) perRupee))
                .put("max_amount_earn", rate.getInt("max_amount_earn")).put("current_coin", perRupee));
    }

    // ---------------------------------------------------------------- seed data and media

    private void seedMediaAndContent() throws Exception {
        JSONArray cats = seed.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            write("upload/categoryimage/" + c.getString("icon"), png(96, 96, Integer.parseInt(c.optString("color", "#888888").substring(1), 16)));
        }
        write("upload/profile/default.png", png(96, 96, 0x9E9E9E));
        write("upload/" + seed.getJSONObject("house_banner").getString("as_image"), png(640, 160, 0x2196F3));
        // The clip of a promotional push (its "post" URL), as the admin panel would have uploaded it.
        write("upload/promo/offer.mp4", "not really a video".getBytes(UTF8));
        JSONObject d = seed.getJSONObject("download");
        for (String key : new String[]{"logo", "giflogo"}) write(d.getString(key), d.getString(key).endsWith(".gif") ? GIF : png(128, 64, 0xFFFFFF));
        JSONArray fonts = seed.getJSONArray("font_sources");
        for (int i = 0; i < fonts.length(); i++) {
            File f = new File(fonts.getString(i));
            if (f.isFile()) {
                write(d.getString("fontfile"), Files.readAllBytes(f.toPath()));
                break;
            }
        }
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            addUser(u.getString("fullname"), u.optString("username"), u.getString("mobile"), u.getString("password"), u.optString("email"), u.optString("bio"));
        }
        JSONArray seedPosts = seed.getJSONArray("posts");
        for (int i = 0; i < seedPosts.length(); i++) {
            JSONObject s = seedPosts.getJSONObject(i);
            Post p = new Post();
            p.id = nextPost++;
            p.user = byMobile(s.getString("user")).id;
            p.type = "text";
            p.description = p.content = s.getString("description");
            p.color = s.optString("color", "1");
            p.shareUrl = write("upload/post/seed" + p.id + ".png", png(480, 480, 0x673AB7));
            p.language = seed.getInt("default_language");
            p.app = seed.getInt("app_id");
            JSONArray t = s.optJSONArray("tags");
            for (int j = 0; t != null && j < t.length(); j++) p.tags.add(t.getInt(j));
            p.time = clock;
            posts.put(p.id, p);
        }
    }

    /** A 1x1 GIF. */
    static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0, 33, -7, 4, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    /** A plain one-colour PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int i = y * (w * 3 + 1) + 1 + x * 3;
            raw[i] = (byte) (rgb >> 16);
            raw[i + 1] = (byte) (rgb >> 8);
            raw[i + 2] = (byte) rgb;
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{-119, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(UTF8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        long c = crc.getValue();
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
