// Stand-in for the remote photo/video service, used only for local runs and tests (-Dspool.qa_base=http://127.0.0.1:PORT).
// Replies are computed from a folder: <folder>/<username>/ with media files, avatar.jpg, highlights/<title>/, stories/,
// other subfolders as carousels; marker files login, private, challenge, ratelimit (in the root or a user folder).
package qa;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceStub {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private final HttpServer server;
    private final ExecutorService pool;
    private final File root;

    private ServiceStub(HttpServer server, ExecutorService pool, File root) {
        this.server = server;
        this.pool = pool;
        this.root = root;
    }

    public static void main(String[] args) throws IOException {
        ServiceStub s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ServiceStub on http://127.0.0.1:" + s.port() + " serving " + args[1]);
    }

    public static ServiceStub start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        ServiceStub s = new ServiceStub(server, pool, folder.getCanonicalFile());
        server.createContext("/", s::handle);
        server.setExecutor(pool);
        server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ── model ─────────────────────────────────────────────────────

    private record User(String name, File dir, String id) {}

    /** kind: i image, v video, d dash pair, c carousel folder; ctx: feed, story, highlight. */
    private record Post(User u, File f, char kind, String ctx, String pk) {}

    private static long hash(String s) {
        long h = 1125899906842597L;
        for (int i = 0; i < s.length(); i++) h = 31 * h + s.charAt(i);
        return h;
    }

    private static String bigId(String s) { return Long.toString((hash(s) & 0x0FFFFFFFFFFFFFFFL) | 0x1000000000000000L); }

    private static String code(String pk) {
        BigInteger n = new BigInteger(pk);
        BigInteger b = BigInteger.valueOf(64);
        StringBuilder sb = new StringBuilder();
        while (n.signum() > 0) {
            BigInteger[] r = n.divideAndRemainder(b);
            sb.append(ALPHABET.charAt(r[1].intValue()));
            n = r[0];
        }
        return sb.reverse().toString();
    }

    private List<User> users() {
        List<User> out = new ArrayList<>();
        File[] dirs = root.listFiles(File::isDirectory);
        // User ids here are hashes of the folder name, so renaming a user's folder gives a new id;
        // the service itself keeps an account's id across username changes.
        if (dirs != null) for (File d : dirs) out.add(new User(d.getName(), d, Long.toString((hash(d.getName()) & 0x7FFFFFFFFL) + 1000000L)));
        return out;
    }

    private User userByName(String name) {
        for (User u : users()) if (u.name.equalsIgnoreCase(name)) return u;
        return null;
    }

    private User userById(String id) {
        for (User u : users()) if (u.id.equals(id)) return u;
        return null;
    }

    private static String ext(File f) {
        String n = f.getName().toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "jpg" : n.endsWith(".png") ? "png" : n.endsWith(".mp4") ? "mp4" : "";
    }

    private String rel(File f) { return root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/'); }

    private List<Post> posts(User u, File dir, String ctx) {
        List<Post> out = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) return out;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
        for (File f : files) {
            String n = f.getName();
            char kind;
            if (f.isDirectory()) {
                if (!ctx.equals("feed") || dir != u.dir || n.equals("highlights") || n.equals("stories")) continue;
                kind = 'c';
            } else if (n.equals("avatar.jpg") || ext(f).isEmpty() || n.endsWith("_a.mp4")) {
                continue;
            } else if (n.endsWith("_v.mp4") && new File(dir, n.substring(0, n.length() - 6) + "_a.mp4").isFile()) {
                kind = 'd';
            } else {
                kind = ext(f).equals("mp4") ? 'v' : 'i';
            }
            // Media pks here are hashes of the file's path under the root, so moving or renaming a
            // file turns it into a different post.
            out.add(new Post(u, f, kind, ctx, bigId(rel(f))));
        }
        return out;
    }

    private Map<String, File> highlights(User u) {
        Map<String, File> out = new java.util.LinkedHashMap<>();
        File[] dirs = new File(u.dir, "highlights").listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File d : dirs) out.put(bigId(rel(d)), d);
        }
        return out;
    }

    private List<Post> everything(User u) {
        List<Post> all = new ArrayList<>(posts(u, u.dir, "feed"));
        all.addAll(posts(u, new File(u.dir, "stories"), "story"));
        for (File d : highlights(u).values()) all.addAll(posts(u, d, "highlight"));
        return all;
    }

    private Post byPk(String pk) {
        for (User u : users()) for (Post p : everything(u)) if (p.pk.equals(pk)) return p;
        return null;
    }

    // ── file headers ──────────────────────────────────────────────

    private static byte[] head(File f, int n) throws IOException {
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            long len = r.length();
            if (len <= 2L * n) {
                byte[] b = new byte[(int) len];
                r.readFully(b);
                return b;
            }
            byte[] b = new byte[2 * n];
            r.readFully(b, 0, n);
            r.seek(len - n);
            r.readFully(b, n, n);
            return b;
        }
    }

    private static int u16(byte[] b, int i) { return (b[i] & 255) << 8 | (b[i + 1] & 255); }

    private static int u32(byte[] b, int i) { return u16(b, i) << 16 | u16(b, i + 2); }

    private static int find(byte[] b, String s, int from) {
        byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
        outer:
        for (int i = Math.max(from, 0); i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Width and height from a PNG/JPEG header or the mp4 track header; 0x0 when not found. */
    private static int[] size(File f) {
        try {
            byte[] b = head(f, 1 << 20);
            if (ext(f).equals("png") && b.length >= 24) return new int[]{u32(b, 16), u32(b, 20)};
            if (ext(f).equals("jpg")) {
                int i = 2;
                while (i + 9 < b.length && (b[i] & 255) == 0xFF) {
                    int m = b[i + 1] & 255;
                    if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) return new int[]{u16(b, i + 7), u16(b, i + 5)};
                    i += 2 + u16(b, i + 2);
                }
            }
            for (int i = find(b, "tkhd", 4); i > 0; i = find(b, "tkhd", i + 4)) {
                int end = i - 4 + u32(b, i - 4);
                if (end <= b.length && end > i && u32(b, end - 8) != 0) return new int[]{u32(b, end - 8) >>> 16, u32(b, end - 4) >>> 16};
            }
        } catch (IOException ignored) {
        }
        return new int[]{0, 0};
    }

    /**
     * Codec strings come from a fixed table keyed on the first matching name in the file's head
     * and tail bytes, so every file of one family reports the same profile and level; the
     * service's manifests carry each stream's own string.
     */
    private static String codecs(File f) throws IOException {
        byte[] b = head(f, 1 << 20);
        if (find(b, "hvc1", 0) >= 0) return "hvc1.1.6.L93.B0";
        if (find(b, "hev1", 0) >= 0) return "hev1.1.6.L93.B0";
        if (find(b, "av01", 0) >= 0) return "av01.0.05M.08";
        return "avc1.64001F";
    }

    // ── JSON ──────────────────────────────────────────────────────

    private static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 32) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private String url(String base, File f) {
        StringBuilder sb = new StringBuilder(base).append("/media");
        for (String seg : rel(f).split("/")) sb.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        return sb.toString();
    }

    private String userJson(User u) { return "{\"pk\":" + u.id + ",\"id\":" + q(u.id) + ",\"username\":" + q(u.name) + "}"; }

    private String item(Post p, String base, boolean top) throws IOException {
        // taken_at is the file's modification time in seconds, not a time the service assigned to
        // the post.
        long taken = p.f.lastModified() / 1000;
        StringBuilder sb = new StringBuilder("{\"pk\":").append(p.pk).append(",\"id\":").append(q(p.pk + "_" + p.u.id));
        sb.append(",\"taken_at\":").append(taken);
        if (top) sb.append(",\"code\":").append(q(code(p.pk))).append(",\"user\":").append(userJson(p.u));
        String product = p.ctx.equals("feed") ? (p.kind == 'c' ? "carousel_container" : p.kind == 'i' ? "feed" : "clips") : "story";
        if (top) sb.append(",\"product_type\":").append(q(product));
        if (!p.ctx.equals("feed")) sb.append(",\"expiring_at\":").append(taken + 86400);
        if (p.kind == 'c') {
            sb.append(",\"media_type\":8,\"carousel_media_count\":");
            List<Post> kids = new ArrayList<>();
            File[] files = p.f.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) if (f.isFile() && !ext(f).isEmpty()) kids.add(new Post(p.u, f, ext(f).equals("mp4") ? 'v' : 'i', "feed", bigId(rel(f))));
            }
            sb.append(kids.size()).append(",\"carousel_media\":[");
            for (int i = 0; i < kids.size(); i++) sb.append(i > 0 ? "," : "").append(item(kids.get(i), base, false));
            return sb.append("]}").toString();
        }
        int[] wh = size(p.f);
        sb.append(",\"original_width\":").append(wh[0]).append(",\"original_height\":").append(wh[1]);
        String dims = ",\"width\":" + wh[0] + ",\"height\":" + wh[1] + "}";
        if (p.kind == 'i') {
            return sb.append(",\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":").append(q(url(base, p.f))).append(dims).append("]}}").toString();
        }
        sb.append(",\"media_type\":2");
        if (p.kind == 'v') {
            boolean audio = find(head(p.f, 1 << 20), "soun", 0) >= 0;
            return sb.append(",\"has_audio\":").append(audio).append(",\"video_versions\":[{\"type\":101,\"url\":")
                    .append(q(url(base, p.f))).append(dims).append("]}").toString();
        }
        String n = p.f.getName();
        File a = new File(p.f.getParentFile(), n.substring(0, n.length() - 6) + "_a.mp4");
        String mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\"><Period>"
                + "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\"><Representation id=\"v\" codecs=\"" + codecs(p.f)
                + "\" width=\"" + wh[0] + "\" height=\"" + wh[1] + "\" bandwidth=\"" + p.f.length() * 8 / 30 + "\"><BaseURL>"
                + url(base, p.f).replace("&", "&amp;") + "</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\"><Representation id=\"a\" codecs=\"mp4a.40.2\" bandwidth=\""
                + a.length() * 8 / 30 + "\"><BaseURL>" + url(base, a).replace("&", "&amp;") + "</BaseURL></Representation></AdaptationSet></Period></MPD>";
        return sb.append(",\"has_audio\":true,\"video_dash_manifest\":").append(q(mpd)).append('}').toString();
    }

    private String items(List<Post> list, String base) throws IOException {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) sb.append(i > 0 ? "," : "").append(item(list.get(i), base, true));
        return sb.append(']').toString();
    }

    private String avatarUrl(User u, String base) {
        File a = new File(u.dir, "avatar.jpg");
        return a.isFile() ? url(base, a) : "";
    }

    // ── HTTP ──────────────────────────────────────────────────────

    private static final class Reply extends RuntimeException {
        final int code;
        final String body;
        final String location;

        Reply(int code, String body, String location) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
            this.location = location;
        }
    }

    private boolean marker(User u, String name) { return new File(root, name).exists() || (u != null && new File(u.dir, name).exists()); }

    /** Checks the markers for u: ratelimit, challenge, then sign-in when login or private is set. */
    private void gate(HttpExchange ex, User u, boolean html) { gate(ex, u, html, true); }

    private void gate(HttpExchange ex, User u, boolean html, boolean signIn) {
        if (marker(u, "ratelimit")) throw new Reply(429, "{\"message\":\"Please wait a few minutes before you try again.\",\"status\":\"fail\"}", null);
        if (marker(u, "challenge")) throw new Reply(400, "{\"message\":\"challenge_required\",\"challenge\":{\"url\":\"/challenge/\"},\"status\":\"fail\"}", null);
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        // Any non-empty sessionid cookie passes and no session behind it is checked, unlike the
        // service, which rejects unknown sessions.
        if (signIn && (marker(u, "login") || marker(u, "private")) && !cookie.matches("(.*;\\s*)?sessionid=[^;\\s]+.*")) {
            if (html) throw new Reply(302, "", "/accounts/login/?next=" + ex.getRequestURI().getPath());
            throw new Reply(401, "{\"message\":\"login_required\",\"require_login\":true,\"status\":\"fail\"}", null);
        }
    }

    private static Reply notFound() { return new Reply(404, "{\"message\":\"Not found\",\"status\":\"fail\"}", null); }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String part : s.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One page after the cursor (the pk of the last item of the previous page). */
    private static int from(List<Post> list, String cursor) {
        if (cursor == null) return 0;
        for (int i = 0; i < list.size(); i++) if (list.get(i).pk.equals(cursor)) return i + 1;
        return list.size();
    }

    private static int num(String s, int dflt) {
        try {
            return s == null ? dflt : Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            String path = ex.getRequestURI().getPath();
            Map<String, String> qp = params(ex.getRequestURI().getRawQuery());
            String[] seg = path.substring(1).split("/");
            if (path.startsWith("/media/")) {
                serveFile(ex, new File(root, path.substring(7)).getCanonicalFile());
                return;
            }
            String body;
            if (path.equals("/api/v1/users/web_profile_info/")) {
                User u = userByName(String.valueOf(qp.get("username")));
                if (u == null) throw notFound();
                gate(ex, u, false, false);
                File fn = new File(u.dir, "full_name.txt");
                String full = fn.isFile() ? Files.readString(fn.toPath()).trim() : "";
                // Follower count and the verified flag are fixed at 0 and false for every account
                // here, whatever the account holds.
                body = "{\"data\":{\"user\":{\"id\":" + q(u.id) + ",\"username\":" + q(u.name) + ",\"full_name\":" + q(full)
                        + ",\"profile_pic_url\":" + q(avatarUrl(u, base)) + ",\"profile_pic_url_hd\":" + q(avatarUrl(u, base))
                        + ",\"edge_owner_to_timeline_media\":{\"count\":" + posts(u, u.dir, "feed").size() + "},\"edge_followed_by\":{\"count\":0}"
                        + ",\"is_private\":" + new File(u.dir, "private").exists() + ",\"is_verified\":false}},\"status\":\"ok\"}";
            } else if (seg.length == 5 && path.startsWith("/api/v1/users/") && seg[4].equals("info")) {
                User u = userById(seg[3]);
                if (u == null) throw notFound();
                gate(ex, u, false);
                int[] wh = new File(u.dir, "avatar.jpg").isFile() ? size(new File(u.dir, "avatar.jpg")) : new int[]{0, 0};
                String pic = "{\"url\":" + q(avatarUrl(u, base)) + ",\"width\":" + wh[0] + ",\"height\":" + wh[1] + "}";
                body = "{\"user\":{\"pk\":" + u.id + ",\"username\":" + q(u.name) + ",\"profile_pic_url\":" + q(avatarUrl(u, base))
                        + (avatarUrl(u, base).isEmpty() ? "" : ",\"hd_profile_pic_url_info\":" + pic + ",\"hd_profile_pic_versions\":[" + pic + "]")
                        + "},\"status\":\"ok\"}";
            } else if (seg.length == 5 && path.startsWith("/api/v1/feed/user/")) {
                User u = userById(seg[4]);
                if (u == null) throw notFound();
                gate(ex, u, false);
                List<Post> all = posts(u, u.dir, "feed");
                int start = from(all, qp.get("max_id")), end = Math.min(all.size(), start + num(qp.get("count"), 12));
                boolean more = end < all.size();
                body = "{\"items\":" + items(all.subList(start, end), base) + ",\"num_results\":" + (end - start) + ",\"more_available\":" + more
                        + ",\"next_max_id\":" + (more ? q(all.get(end - 1).pk) : "null") + ",\"status\":\"ok\"}";
            } else if (path.equals("/api/v1/clips/user/") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                User u = userById(String.valueOf(form.get("target_user_id")));
                if (u == null) throw notFound();
                gate(ex, u, false);
                List<Post> all = new ArrayList<>();
                for (Post p : posts(u, u.dir, "feed")) if (p.kind == 'v' || p.kind == 'd') all.add(p);
                int start = from(all, form.get("max_id")), end = Math.min(all.size(), start + num(form.get("page_size"), 12));
                boolean more = end < all.size();
                StringBuilder sb = new StringBuilder("{\"items\":[");
                for (int i = start; i < end; i++) sb.append(i > start ? "," : "").append("{\"media\":").append(item(all.get(i), base, true)).append('}');
                body = sb.append("],\"paging_info\":{\"more_available\":").append(more).append(",\"max_id\":")
                        .append(more ? q(all.get(end - 1).pk) : "null").append("},\"status\":\"ok\"}").toString();
            } else if (seg.length == 5 && path.startsWith("/api/v1/highlights/") && seg[4].equals("highlights_tray")) {
                User u = userById(seg[3]);
                if (u == null) throw notFound();
                gate(ex, u, false);
                StringBuilder sb = new StringBuilder("{\"tray\":[");
                int i = 0;
                for (Map.Entry<String, File> e : highlights(u).entrySet()) {
                    List<Post> list = posts(u, e.getValue(), "highlight");
                    String cover = "";
                    for (Post p : list) if (p.kind == 'i') { cover = url(base, p.f); break; }
                    sb.append(i++ > 0 ? "," : "").append("{\"id\":").append(q("highlight:" + e.getKey())).append(",\"title\":")
                            .append(q(e.getValue().getName())).append(",\"media_count\":").append(list.size())
                            .append(",\"cover_media\":{\"cropped_image_version\":{\"url\":").append(q(cover)).append("}}}");
                }
                body = sb.append("],\"status\":\"ok\"}").toString();
            } else if (path.equals("/api/v1/feed/reels_media/")) {
                String id = String.valueOf(qp.get("reel_ids"));
                User owner = null;
                List<Post> list = null;
                for (User u : users()) {
                    if (id.equals(u.id)) list = posts(owner = u, new File(u.dir, "stories"), "story");
                    File hl = id.startsWith("highlight:") ? highlights(u).get(id.substring(10)) : null;
                    if (hl != null) list = posts(owner = u, hl, "highlight");
                    if (list != null) break;
                }
                if (owner == null) throw notFound();
                gate(ex, owner, false);
                body = "{\"reels\":{" + (list.isEmpty() ? "" : q(id) + ":{\"id\":" + q(id) + ",\"user\":" + userJson(owner)
                        + ",\"items\":" + items(list, base) + "}") + "},\"status\":\"ok\"}";
            } else if (seg.length == 5 && path.startsWith("/api/v1/media/") && seg[4].equals("info")) {
                Post p = byPk(seg[3]);
                if (p == null) throw notFound();
                gate(ex, p.u, false);
                body = "{\"items\":[" + item(p, base, true) + "],\"num_results\":1,\"status\":\"ok\"}";
            } else if (seg.length == 2 && (seg[0].equals("p") || seg[0].equals("reel"))) {
                Post p = null;
                for (User u : users()) for (Post x : posts(u, u.dir, "feed")) if (code(x.pk).equals(seg[1])) p = x;
                if (p == null) throw new Reply(404, "<html><body>Page not found</body></html>", null);
                gate(ex, p.u, true);
                body = "<!DOCTYPE html><html><head><title>" + p.u.name + "</title></head><body><script type=\"application/json\">{\"items\":["
                        + item(p, base, true).replace("</", "<\\/") + "]}</script></body></html>";
                send(ex, 200, "text/html; charset=utf-8", body, null);
                return;
            } else {
                throw notFound();
            }
            send(ex, 200, "application/json; charset=utf-8", body, null);
        } catch (Reply r) {
            send(ex, r.code, r.body.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8", r.body, r.location);
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e), null);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body, String location) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Media bytes with HEAD, Content-Length and single byte ranges. */
    private void serveFile(HttpExchange ex, File f) throws IOException {
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile() || ext(f).isEmpty()) {
            send(ex, 404, "text/plain", "not found", null);
            return;
        }
        long len = f.length(), start = 0, end = len - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] r = range.substring(6).split("-", -1);
            if (r[0].isEmpty()) start = Math.max(0, len - Long.parseLong(r[1]));
            else {
                start = Long.parseLong(r[0]);
                if (!r[1].isEmpty()) end = Math.min(end, Long.parseLong(r[1]));
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", "", null);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        String e = ext(f);
        ex.getResponseHeaders().set("Content-Type", e.equals("mp4") ? "video/mp4" : e.equals("png") ? "image/png" : "image/jpeg");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long n = end - start + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(n));
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(code, n == 0 ? -1 : n);
        try (RandomAccessFile r = new RandomAccessFile(f, "r"); OutputStream o = ex.getResponseBody()) {
            r.seek(start);
            byte[] buf = new byte[65536];
            while (n > 0) {
                int k = r.read(buf, 0, (int) Math.min(buf.length, n));
                if (k < 0) break;
                o.write(buf, 0, k);
                n -= k;
            }
        }
    }
}
