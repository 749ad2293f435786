package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's REST server (the API behind AppConfig.BASE_URL), which can't be had here.
 * It listens on 127.0.0.1 at a free port, serves every endpoint the app calls under the same paths
 * and fields, and works out each answer from its own state, seeded from seed.json beside it. Every
 * API answer is HTTP 200 with the envelope {"responseCode", "message", "data"}, as the app expects.
 * It also stands in for sign-in and billing: packs stay unpaid unless setPaying is called, and a
 * TV code logs in only after activateTvCode. Images and streams it names are served here too.
 */
public class ApiStandIn {
    public static final String API_PATH = "/api_v2.php/v2/";
    private static final int CAPTCHA_AFTER_FAILURES = 2;
    private static final int LOCK_AFTER_FAILURES = 5;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> tvCodes = new HashMap<>();
    private final Map<String, Account> activatedCodes = new HashMap<>();
    private final Random random = new Random();

    static class Account {
        String phone;
        String password;
        String fullname;
        boolean paying;
        int failures;
        final Set<String> follows = new LinkedHashSet<>();
        final List<String> history = new ArrayList<>();
        final Set<String> watchLater = new LinkedHashSet<>();
        final Set<String> packages = new LinkedHashSet<>();
        final Map<String, Integer> likes = new HashMap<>();
        final Map<String, Integer> watchTimes = new HashMap<>();
        final List<JsonObject> ownVideos = new ArrayList<>();
    }

    public ApiStandIn() throws IOException {
        seed = new JsonParser().parse(new InputStreamReader(ApiStandIn.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("videos")) videos.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("channels")) channels.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.phone = str(a, "phone");
            account.password = str(a, "password");
            account.fullname = str(a, "fullname");
            for (JsonElement id : a.getAsJsonArray("follows")) account.follows.add(id.getAsString());
            for (JsonElement id : a.getAsJsonArray("history")) account.history.add(id.getAsString());
            for (JsonElement id : a.getAsJsonArray("watchLater")) account.watchLater.add(id.getAsString());
            for (JsonElement own : a.getAsJsonArray("ownVideos")) account.ownVideos.add(own.getAsJsonObject());
            accounts.put(account.phone, account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public ApiStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of this server, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The API's base URL, as the app's "api.base.url" setting takes it. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    // ---- the stand-in's own calls, for tests and the start command ----

    /** Makes the account pay for the packs it registers, or stop paying. */
    public synchronized void setPaying(String phone, boolean paying) {
        accounts.get(phone).paying = paying;
    }

    /** Activates a TV code for the account, as the phone app of the service would. */
    public synchronized void activateTvCode(String code, String phone) {
        activatedCodes.put(code, accounts.get(phone));
    }

    /** The last watch time, in ms, that the app reported for the account and video. */
    public synchronized Integer watchTime(String phone, String videoId) {
        return accounts.get(phone).watchTimes.get(videoId);
    }

    /** The code the captcha image last given to this Authorization header shows. */
    public synchronized String captchaCode(String authorization) {
        return captchas.get(authorization);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange), StandardCharsets.UTF_8)));
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (path.startsWith("/img/sprite-")) {
                // A sheet of 5 x 5 thumbnails of 160 x 90, with 1-pixel borders.
                send(exchange, 200, "image/png", image(path.hashCode(), null, 806, 456));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path.hashCode(), null, 32, 32));
            } else if (path.startsWith("/media/")) {
                send(exchange, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(API_PATH + "auth/get-captcha")) {
                String code = String.format("%04d", random.nextInt(10000));
                synchronized (this) {
                    captchas.put(auth, code);
                }
                send(exchange, 200, "image/png", image(0x263238, code, (code.length() * 4 + 1) * 6, 42));
            } else if (path.startsWith(API_PATH)) {
                Object answer;
                synchronized (this) {
                    answer = answer(path.substring(API_PATH.length()), params, auth);
                }
                if (answer == null) {
                    sendJson(exchange, 404, error(404, "No such endpoint: " + path));
                } else {
                    sendJson(exchange, 200, answer);
                }
            } else {
                sendJson(exchange, 404, error(404, "No such path: " + path));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.add("error", envelope(code, message, null));
        return body;
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("message", message);
        body.add("data", new Gson().toJsonTree(data));
        return body;
    }

    private static JsonObject ok(Object data) {
        return envelope(200, "Success", data);
    }

    /** The envelope for an endpoint, or null when there is no such endpoint. */
    private Object answer(String endpoint, Map<String, String> p, String auth) {
        Account user = auth == null ? null : tokens.get(auth);
        switch (endpoint) {
            case "default/get-setting":
                return ok(map("htmlContent", list(map("type", "term-condition", "content", seed.get("terms").getAsString()))));
            case "default/get-home-web":
                return ok(homeRows());
            case "default/load-more-video-channel": {
                // One row per channel, after the home rows: the offset counts the rows the app has.
                List<Object> rows = new ArrayList<>();
                for (String id : channels.keySet()) rows.add(group("video_new_of_channel_" + id, str(channels.get(id), "name"), channelVideos(id, false)));
                return ok(page(rows, Math.max(0, intParam(p, "offset") - homeRows().size()), intParam(p, "limit")));
            }
            case "category/get-category-child": {
                String category = p.get("id");
                List<Object> groups = new ArrayList<>();
                for (String ch : channels.keySet()) {
                    List<String> ids = videos.values().stream().filter(v -> category.equals(str(v, "category")) && ch.equals(str(v, "channel")))
                            .map(v -> str(v, "id")).collect(Collectors.toList());
                    if (!ids.isEmpty()) groups.add(group("category_child_" + category + "_" + ch, str(channels.get(ch), "name"), ids));
                }
                return ok(map("id", category, "name", category, "type", "VOD", "content", groups));
            }
            case "default/get-more-content":
                return moreContent(p, user);
            case "account/get-follow-channel": {
                if (user == null) return envelope(403, "Please log in", null);
                Set<String> ids = user.follows.isEmpty() && "1".equals(p.get("include_hot")) ? channels.keySet() : user.follows;
                return ok(map("content", ids.stream().map(id -> channelInfo(id, user)).collect(Collectors.toList())));
            }
            case "channel/get-detail": {
                String id = p.get("id");
                if (!channels.containsKey(id)) return envelope(404, "No such channel", null);
                // Each box holds the first ten; "see all" asks for the whole list by the box's id.
                return ok(map("detail", channelInfo(id, user),
                        "newest_video", group("video_new_of_channel_" + id, "Newest", page(channelVideos(id, false), 0, 10)),
                        "most_view_video", group("video_most_view_of_channel_" + id, "Most viewed", page(channelVideos(id, true), 0, 10))));
            }
            case "channel/get-channel-related": {
                String id = p.get("channel_id");
                return ok(map("content", channels.keySet().stream().filter(c -> !c.equals(id)).map(c -> channelInfo(c, user)).collect(Collectors.toList())));
            }
            case "account/follow-channel": {
                if (user == null) return envelope(403, "Please log in", null);
                String id = p.get("id");
                if ("1".equals(p.get("status"))) user.follows.add(id); else user.follows.remove(id);
                return ok(map("isFollow", user.follows.contains(id) ? 1 : 0, "followCount", followers(id)));
            }
            case "video/get-detail":
                return videoDetail(p, user);
            case "video/related-video-box": {
                JsonObject video = videos.get(p.get("id"));
                if (video == null) return envelope(404, "No such video", null);
                List<String> ids = new ArrayList<>(channelVideos(str(video, "channel"), false));
                videos.keySet().stream().filter(id -> !ids.contains(id)).forEach(ids::add);
                ids.remove(str(video, "id"));
                return ok(group("video_related_" + str(video, "id"), "Related videos", ids.subList(0, Math.min(10, ids.size()))));
            }
            case "video/toggle-like-video": {
                if (user == null) return envelope(403, "Please log in", null);
                int status = Integer.parseInt(p.get("status"));
                user.likes.put(p.get("id"), status);
                return ok(map("status", status));
            }
            case "account/watch-time":
                if (user != null) user.watchTimes.put(p.get("id"), Integer.parseInt(p.get("time")));
                return ok(null);
            case "account/delete-history-view":
                if (user == null) return envelope(403, "Please log in", null);
                if ("ALL".equals(p.get("ids"))) user.history.clear();
                return envelope(200, "Watch history cleared", null);
            case "default/list-package": {
                List<Object> packs = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("packages")) {
                    String id = str(e, "id");
                    packs.add(map("id", id, "name", str(e, "name"), "fee", e.getAsJsonObject().get("fee").getAsInt(),
                            "short_description", str(e, "description"), "description", str(e, "description"),
                            "status", user != null && user.packages.contains(id) ? 1 : 0,
                            "popup", list("Register the " + str(e, "description").toLowerCase() + " pack?")));
                }
                return ok(packs);
            }
            case "account/register-service": {
                if (user == null) return envelope(403, "Please log in", null);
                if (!user.paying) return envelope(402, "Your balance is too low to register this pack.", null);
                user.packages.add(p.get("package_id"));
                return envelope(201, "The pack is registered.", null);
            }
            case "account/unregister-service": {
                if (user == null) return envelope(403, "Please log in", null);
                user.packages.remove(p.get("package_id"));
                return envelope(200, "The pack is cancelled.", null);
            }
            case "default/search-suggestion":
            case "default/search":
                return ok(search(p.get("query")));
            case "auth/authorize":
                return authorize(p);
            case "auth/logout":
                tokens.remove(auth);
                return envelope(200, "Logged out", null);
            case "auth/push-otp":
                return envelope(accounts.containsKey(p.get("msisdn")) ? 200 : 404, "A code has been sent.", null);
            case "auth/change-password": {
                if (user == null) return envelope(403, "Please log in", null);
                String expected = captchas.remove(auth);
                if (expected == null || !expected.equals(p.get("captcha"))) return envelope(808, "Wrong captcha", null);
                if (!user.password.equals(p.get("password"))) return envelope(411, "Wrong password", null);
                user.password = p.get("new_password");
                return envelope(200, "Password changed", null);
            }
            case "tv/get-code": {
                String code = tvCodes.computeIfAbsent(p.get("token"), t -> String.format("%06d", 100000 + random.nextInt(900000)));
                return ok(map("code", code));
            }
            default:
                return null;
        }
    }

    private Object authorize(Map<String, String> p) {
        if ("smart_tv".equals(p.get("grant_type"))) {
            Account account = activatedCodes.get(tvCodes.get(p.get("smart_tv_token")));
            return account == null ? envelope(403, "The code is not activated yet", null) : login(account);
        }
        Account account = accounts.get(p.get("username"));
        if (account != null && account.failures >= LOCK_AFTER_FAILURES) return envelope(888, "This account is locked", null);
        boolean captchaNeeded = account != null && account.failures >= CAPTCHA_AFTER_FAILURES;
        String captcha = p.get("captcha");
        if (captchaNeeded && (captcha == null || captcha.isEmpty())) return envelope(800, "Please enter the captcha", null);
        if (captchaNeeded && !captcha.equals(captchas.remove("Bearer " + p.get("smart_tv_token")))) {
            return envelope(808, "Wrong captcha", null);
        }
        if (account == null || !account.password.equals(p.get("password"))) {
            if (account != null) account.failures++;
            return envelope(403, "Wrong phone number or password", null);
        }
        account.failures = 0;
        return login(account);
    }

    private Object login(Account account) {
        String token = "token-" + UUID.randomUUID();
        tokens.put("Bearer " + token, account);
        return envelope(200, "Logged in", map("accessToken", token, "refressToken", "refresh-" + token, "fullname", account.fullname,
                "avatarImage", baseUrl() + "img/avatar-" + account.phone + ".png", "msisdn", account.phone, "userId", 1, "expiredTime", 0));
    }

    private Object moreContent(Map<String, String> p, Account user) {
        String id = p.get("id");
        int offset = intParam(p, "offset");
        int limit = p.containsKey("limit") ? intParam(p, "limit") : 1000;
        if ("category_parent".equals(id)) {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                items.add(map("id", str(e, "id"), "name", str(e, "name"), "coverImage", baseUrl() + "img/category-" + str(e, "id") + ".png"));
            }
            return ok(map("id", id, "name", "Categories", "type", "CATEGORY", "content", page(items, offset, limit)));
        }
        if (id.startsWith("playlist_public_")) {
            String channel = id.substring("playlist_public_".length());
            List<Object> playlists = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("playlists")) {
                if (!channel.equals(str(e, "channel"))) continue;
                List<String> ids = strings(e.getAsJsonObject().getAsJsonArray("videos"));
                playlists.add(map("id", str(e, "id"), "name", str(e, "name"), "num_video", ids.size(), "type", "PLAYLIST",
                        "coverImage", baseUrl() + "img/" + str(e, "id") + ".png", "videos", videoItems(ids)));
            }
            return ok(map("id", id, "name", "Playlists", "type", "PLAYLIST", "content", playlists));
        }
        if (id.equals("video_owner") || id.equals("video_history") || id.equals("video_watch_later")) {
            if (user == null) return envelope(403, "Please log in", null);
            if (id.equals("video_owner")) {
                List<Object> items = user.ownVideos.stream().map(v -> map("id", str(v, "id"), "name", str(v, "name"), "status", v.get("status").getAsInt(),
                        "reason", v.has("reason") ? str(v, "reason") : null, "coverImage", baseUrl() + "img/" + str(v, "id") + ".png", "duration", "01:00"))
                        .collect(Collectors.toList());
                return ok(map("id", id, "name", "My videos", "type", "VOD", "content", page(items, offset, limit)));
            }
            List<String> ids = id.equals("video_history") ? user.history : new ArrayList<>(user.watchLater);
            return ok(map("id", id, "name", id, "type", "VOD", "content", page(videoItems(ids), offset, limit)));
        }
        List<String> ids = listOf(id);
        if (ids == null) return envelope(404, "No such list", null);
        return ok(map("id", id, "name", id, "type", "VOD", "content", page(videoItems(ids), offset, limit)));
    }

    /** The videos of a list the app names by id, or null for an unknown id. */
    private List<String> listOf(String id) {
        if (id.equals("video_home") || id.equals("video_recommend")) return new ArrayList<>(videos.keySet());
        if (id.startsWith("video_new_of_channel_")) return channelVideos(id.substring("video_new_of_channel_".length()), false);
        if (id.startsWith("video_most_view_of_channel_")) return channelVideos(id.substring("video_most_view_of_channel_".length()), true);
        if (id.startsWith("video_playlist_")) return playlistVideos(id.substring("video_playlist_".length()));
        if (id.startsWith("category_child_") || id.startsWith("video_most_trending_of_cate_")) {
            // The app asks for a category row's whole list under the second name.
            // Matched whole against each video's category and channel, since either may hold "_".
            String key = id.replaceFirst("^(category_child|video_most_trending_of_cate)_", "");
            return videos.values().stream().filter(v -> key.equals(str(v, "category") + "_" + str(v, "channel")))
                    .map(v -> str(v, "id")).collect(Collectors.toList());
        }
        for (JsonElement row : seed.getAsJsonArray("home")) {
            if (id.equals(str(row, "id"))) return strings(row.getAsJsonObject().getAsJsonArray("videos"));
        }
        return null;
    }

    private List<Object> homeRows() {
        List<Object> rows = new ArrayList<>();
        for (JsonElement row : seed.getAsJsonArray("home")) {
            rows.add(group(str(row, "id"), str(row, "name"), strings(row.getAsJsonObject().getAsJsonArray("videos"))));
        }
        return rows;
    }

    private Object videoDetail(Map<String, String> p, Account user) {
        JsonObject video = videos.get(p.get("id"));
        if (video == null) return envelope(404, "No such video", null);
        String id = str(video, "id");
        String channel = str(video, "channel");
        List<String> order = p.containsKey("playlist_id") ? playlistVideos(p.get("playlist_id")) : channelVideos(channel, false);
        int index = order.indexOf(id);
        String stream = baseUrl() + "media/" + id + ".m3u8";
        Object popup = null;
        if (video.has("packageId") && (user == null || !user.packages.contains(str(video, "packageId"))) && !"1".equals(p.get("accept_loss_data"))) {
            stream = null;
            popup = map("is_register_sub", 1, "package_id", str(video, "packageId"), "confirm", "<p>This video is part of a pack.</p>",
                    "confirm_register_sub", "Register the pack to watch?", "confirm_accept_loss_data", "Watch with data charges?", "accept_loss_data", 1);
        }
        if (video.has("loginRequired") && user == null) stream = "";
        if (user != null) {
            user.history.remove(id);
            user.history.add(0, id);
        }
        Map<String, Object> detail = new LinkedHashMap<>(videoItem(id));
        detail.put("likeCount", 0);
        detail.put("dislikeCount", 0);
        detail.put("tag", str(video, "tag"));
        detail.put("show_times", video.has("premiereSeconds") ? video.get("premiereSeconds").getAsLong() : 0);
        detail.put("isFavourite", user == null ? 0 : user.likes.getOrDefault(id, 0));
        // Seek previews come as sprite sheets named <prefix>P001.png, P002.png and on.
        detail.put("previewImage", video.has("previews") ? baseUrl() + "img/sprite-" + id + "-0000.png" : null);
        detail.put("drm_content_id", video.has("drm") ? "drm-" + id : null);
        detail.put("owner", map("id", channel, "name", str(channels.get(channel), "name"), "avatarImage", baseUrl() + "img/" + channel + ".png",
                "followCount", followers(channel), "isFollow", user != null && user.follows.contains(channel) ? 1 : 0));
        return ok(map("detail", detail,
                "previousId", index > 0 ? order.get(index - 1) : "0",
                "nextId", index >= 0 && index < order.size() - 1 ? order.get(index + 1) : "0",
                "streams", map("errorCode", 200, "message", "", "urlStreaming", stream, "popup", popup),
                "videoOfPlaylist", p.containsKey("playlist_id") ? group("video_playlist_" + p.get("playlist_id"), playlistName(p.get("playlist_id")), order) : null));
    }

    private List<Object> search(String query) {
        String q = query == null ? "" : query.toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            if (str(v, "name").toLowerCase().contains(q)) found.add(videoItem(str(v, "id")));
        }
        List<Object> foundChannels = new ArrayList<>();
        for (String id : channels.keySet()) {
            JsonObject c = channels.get(id);
            if (str(c, "name").toLowerCase().contains(q)) {
                foundChannels.add(map("type", "CHANNEL", "channel_id", id, "channel_name", str(c, "name"), "avatarImage", baseUrl() + "img/" + id + ".png",
                        "num_follow", followers(id), "num_video", channelVideos(id, false).size()));
            }
        }
        return list(map("content", found), map("content", foundChannels));
    }

    private List<String> channelVideos(String channel, boolean byViews) {
        Comparator<JsonObject> order = byViews ? Comparator.comparingInt(v -> -v.get("views").getAsInt())
                : Comparator.comparing((JsonObject v) -> str(v, "published")).reversed();
        return videos.values().stream().filter(v -> channel.equals(str(v, "channel"))).sorted(order).map(v -> str(v, "id")).collect(Collectors.toList());
    }

    private List<String> playlistVideos(String playlist) {
        for (JsonElement e : seed.getAsJsonArray("playlists")) {
            if (playlist.equals(str(e, "id"))) return strings(e.getAsJsonObject().getAsJsonArray("videos"));
        }
        return new ArrayList<>();
    }

    private String playlistName(String playlist) {
        for (JsonElement e : seed.getAsJsonArray("playlists")) {
            if (playlist.equals(str(e, "id"))) return str(e, "name");
        }
        return playlist;
    }

    private int followers(String channel) {
        long followersNow = accounts.values().stream().filter(a -> a.follows.contains(channel)).count();
        return channels.get(channel).get("followers").getAsInt() + (int) followersNow;
    }

    private Map<String, Object> channelInfo(String id, Account user) {
        JsonObject c = channels.get(id);
        return map("id", id, "channel_id", id, "name", str(c, "name"), "channel_name", str(c, "name"), "description", str(c, "description"),
                "avatarImage", baseUrl() + "img/" + id + ".png", "coverImage", baseUrl() + "img/cover-" + id + ".png",
                "num_follow", followers(id), "num_video", channelVideos(id, false).size(), "isFollow", user != null && user.follows.contains(id));
    }

    private Map<String, Object> group(String id, String name, List<String> ids) {
        return map("id", id, "name", name, "type", "VOD", "content", videoItems(ids));
    }

    private List<Object> videoItems(List<String> ids) {
        return ids.stream().filter(videos::containsKey).map(this::videoItem).collect(Collectors.toList());
    }

    private Map<String, Object> videoItem(String id) {
        JsonObject v = videos.get(id);
        String channel = str(v, "channel");
        return map("id", id, "name", str(v, "name"), "description", str(v, "name"), "coverImage", baseUrl() + "img/" + id + ".png",
                "type", "VOD", "duration", str(v, "duration"), "play_times", String.valueOf(v.get("views").getAsInt()),
                "publishedTime", str(v, "published"), "status", 0, "userName", str(channels.get(channel), "name"),
                "fullUserName", str(channels.get(channel), "name"),
                "channel_id", channel, "channel_name", str(channels.get(channel), "name"));
    }

    // ---- small helpers ----

    private static <T> List<T> page(List<T> items, int offset, int limit) {
        return new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
    }

    private static int intParam(Map<String, String> p, String name) {
        return p.containsKey(name) ? Integer.parseInt(p.get(name)) : 0;
    }

    private static String str(JsonElement e, String name) {
        JsonElement value = e.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) out.put((String) pairs[i], pairs[i + 1]);
        return out;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> out = new ArrayList<>();
        for (T item : items) out.add(item);
        return out;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            Function<String, String> decode = s -> {
                try {
                    return URLDecoder.decode(s, "UTF-8");
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            };
            out.put(decode.apply(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode.apply(pair.substring(eq + 1)));
        }
        return out;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A PNG of the given size in one colour, with the digits of the text drawn in white (a 3x5
     * pixel font, scaled up), for captchas.
     */
    private static byte[] image(int rgb, String digits, int width, int height) throws IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb & 0xffffff);
        for (int i = 0; digits != null && i < digits.length(); i++) {
            String glyph = font[digits.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) != '1') continue;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) {
                    image.setRGB(((i * 4 + 1) + cell % 3) * scale + dx, (1 + cell / 3) * scale + dy, 0xffffff);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
