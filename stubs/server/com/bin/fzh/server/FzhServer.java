/*
 * Stand-in for the app's HTTP server (it cannot be had): serves the SystemConst endpoints and the
 * media files from stubs/server/data; users, codes, collections, shares and feedback live in memory.
 */
package com.bin.fzh.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FzhServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] USER_FIELDS = {"id", "name", "icon", "region", "province_name", "city_id",
            "city_name", "area_name", "telphone", "qq", "coin", "cart_count"};
    private static final Pattern REGION = Pattern.compile("(.+?(?:省|自治区|特别行政区|市))(.+?(?:市|自治州|地区|盟))?(.*)");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final String prefix;
    private final Path data;
    private final Path uploads;
    private final JsonObject app;
    private final JsonObject info;
    private final JsonObject scene;
    private final JsonArray dictionary;
    private final JsonArray interest;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> checkedPhones = new HashSet<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, List<String>> feedback = new HashMap<>();
    private final Set<String> shares = new HashSet<>();
    private final Random random = new Random();
    private int nextUserId = 1;

    /** Starts on http://127.0.0.1:port with the data in stubs/server/data. */
    public static FzhServer start(int port) throws IOException {
        return start("http://127.0.0.1:" + port);
    }

    /** Starts on the host, port and path of baseUrl (the value of SystemConst.MIAN_URL). */
    public static FzhServer start(String baseUrl) throws IOException {
        return start(baseUrl, Paths.get("stubs/server/data"));
    }

    public static FzhServer start(String baseUrl, Path dataDir) throws IOException {
        URI uri = URI.create(baseUrl);
        FzhServer server = new FzhServer(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()),
                uri.getPath().replaceAll("/+$", ""), dataDir);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "http://127.0.0.1:8080");
    }

    private FzhServer(InetSocketAddress address, String prefix, Path dataDir) throws IOException {
        this.prefix = prefix;
        data = dataDir.toAbsolutePath().normalize();
        uploads = Files.createTempDirectory("fzh-uploads");
        app = read("app.json").getAsJsonObject();
        info = read("info.json").getAsJsonObject();
        scene = read("scene.json").getAsJsonObject();
        dictionary = read("dictionary.json").getAsJsonArray();
        interest = read("interest.json").getAsJsonArray();
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The feedback texts that user uid sent, oldest first. */
    public synchronized List<String> feedback(String uid) {
        return new ArrayList<>(feedback.getOrDefault(uid, new ArrayList<>()));
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // Read from the raw target, since URI takes the "media" of "//media/..." for a host.
        String path = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("[?#].*", ""), StandardCharsets.UTF_8);
        path = path.startsWith(prefix) ? path.substring(prefix.length()) : path;
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject reply;
        try {
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            reply = route(path, p, files);
        } catch (Failure f) {
            reply = envelope(0, f.getMessage());
        } catch (NumberFormatException e) {
            reply = envelope(0, "参数错误");
        }
        if (reply != null) {
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } else {
            serveFile(ex, path);
        }
    }

    private synchronized JsonObject route(String path, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        switch (path) {
            case "/api/banner":
                return ok("获取成功", app.get("banners"));
            case "/api/version":
                return ok("获取成功", app.get("version"));
            case "/api/everyday":
                return everyDay();
            case "/api/hotsearch":
                return hotSearch();
            case "/api/scene/category":
                return ok("获取成功", scene.get("categories"));
            case "/api/scene/second": {
                JsonArray list = filter(scene.getAsJsonArray("seconds"), "f_cid", need(p, "id"));
                if (list.size() == 0) throw new Failure("分类不存在");
                return ok("获取成功", list);
            }
            case "/api/scene/dialog": {
                String csid = need(p, "csid");
                if (find(scene.getAsJsonArray("seconds"), "id", csid) == null) throw new Failure("分类不存在");
                return paged(filter(scene.getAsJsonArray("dialogs"), "f_csid", csid), p, 0);
            }
            case "/api/interest":
                return paged(interest, p, 1);
            case "/api/dictionary":
                return lookUp(need(p, "word"));
            case "/api/info/types":
                return ok("获取成功", datalist(info.getAsJsonArray("types")));
            case "/api/info/banner": {
                JsonArray list = new JsonArray();
                for (JsonElement e : filter(info.getAsJsonArray("banners"), "type", need(p, "type"))) {
                    list.add(pick(e.getAsJsonObject(), "src", "decreption", "href"));
                }
                return ok("获取成功", datalist(list));
            }
            case "/api/info/list":
                return infoList(p);
            case "/api/info/detail":
                return infoDetail(p);
            case "/api/share/score":
                return shareScore(user(need(p, "uid")), need(p, "type"));
            case "/api/collect/add":
                return collect(p);
            case "/api/collect/delete":
                return uncollect(p);
            case "/api/collect/list":
                return collectList(p);
            case "/api/user/captcha":
                return captcha(p);
            case "/api/user/smscode":
                return smsCode(p);
            case "/api/user/checkcode":
                return checkCode(need(p, "telphone"), need(p, "valide_code"));
            case "/api/user/register":
                return register(p);
            case "/api/user/login": {
                JsonObject user = byPhone(need(p, "telphone"));
                if (user == null || !str(user, "password").equals(need(p, "password"))) throw new Failure("账号或密码错误");
                return ok("登录成功", userView(user));
            }
            case "/api/user/thirdlogin":
                return thirdLogin(p);
            case "/api/user/foundpwd":
                return foundPwd(p);
            case "/api/user/changepwd": {
                JsonObject user = user(need(p, "id"));
                if (!str(user, "password").equals(need(p, "oldpwd"))) throw new Failure("原密码错误");
                user.addProperty("password", samePasswords(p));
                return ok("密码修改成功", null);
            }
            case "/api/user/modify": {
                JsonObject user = user(need(p, "id"));
                String key = has(p, "name") ? "name" : has(p, "qq") ? "qq" : null;
                if (key == null) throw new Failure("缺少参数：name 或 qq");
                user.addProperty(key, need(p, key));
                return ok("修改成功", userView(user));
            }
            case "/api/user/region": {
                JsonObject user = user(need(p, "id"));
                for (String key : new String[]{"province_id", "city_id", "country_id"}) user.addProperty(key, need(p, key));
                setRegion(user, need(p, "region_name"));
                return ok("修改成功", userView(user));
            }
            case "/api/user/avatar":
                return avatar(user(need(p, "id")), p, files);
            case "/api/help":
                return ok("获取成功", app.get("help"));
            case "/api/feedback": {
                String uid = str(user(need(p, "uid")), "id");
                feedback.computeIfAbsent(uid, k -> new ArrayList<>()).add(need(p, "content"));
                return ok("感谢您的反馈", null);
            }
            default:
                return null;
        }
    }

    private JsonObject everyDay() {
        JsonArray all = app.getAsJsonArray("everyday");
        LocalDate today = LocalDate.now();
        JsonObject sentence = all.get(today.getDayOfYear() % all.size()).getAsJsonObject().deepCopy();
        sentence.addProperty("showtime", today.toString());
        JsonObject d = new JsonObject();
        d.add("everyDliog", sentence);
        return ok("获取成功", d);
    }

    private JsonObject hotSearch() {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : app.getAsJsonArray("hotsearch")) words.add(e.getAsJsonObject());
        words.sort(Comparator.comparingInt((JsonObject o) -> o.get("count").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        words.forEach(list::add);
        return ok("获取成功", list);
    }

    /** Finds the word in the dictionary data; each found word counts as a search in the hot list. */
    private JsonObject lookUp(String word) {
        JsonObject entry = find(dictionary, "f_fzhname", word);
        if (entry == null) throw new Failure("字典中暂未收录“" + word + "”");
        JsonArray hot = app.getAsJsonArray("hotsearch");
        JsonObject count = find(hot, "word", word);
        if (count == null) {
            count = new JsonObject();
            count.addProperty("id", String.valueOf(hot.size() + 1));
            count.addProperty("word", word);
            count.addProperty("count", 0);
            hot.add(count);
        }
        count.addProperty("count", count.get("count").getAsInt() + 1);
        return ok("获取成功", entry);
    }

    /** Non-local items are those of other regions; local items are those of region_id. */
    private JsonObject infoList(Map<String, String> p) {
        String type = need(p, "type");
        if (find(info.getAsJsonArray("types"), "id", type) == null) throw new Failure("资讯类型不存在");
        boolean local = "1".equals(p.get("is_local"));
        String region = p.getOrDefault("region_id", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : filter(info.getAsJsonArray("articles"), "type", type)) {
            if (local == (!region.isEmpty() && region.equals(str(e.getAsJsonObject(), "region_id")))) {
                list.add(pick(e.getAsJsonObject(), "id", "title", "abs", "pubtime", "img", "add_identy"));
            }
        }
        int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
        JsonObject reply = ok("获取成功", datalist(page(list, size, Integer.parseInt(p.getOrDefault("pageindex", "0")))));
        reply.addProperty("total", list.size());
        return reply;
    }

    private JsonObject infoDetail(Map<String, String> p) {
        String id = need(p, "id");
        JsonObject article = find(info.getAsJsonArray("articles"), "id", id);
        if (article == null) throw new Failure("资讯不存在");
        JsonObject d = pick(article, "title", "source", "pubtime", "content");
        d.addProperty("is_collection", has(p, "uid") && collection(p.get("uid"), "1").contains(id) ? 1 : 0);
        return ok("获取成功", d);
    }

    /** The first share of a type on a day earns share_score points; later ones earn none. */
    private JsonObject shareScore(JsonObject user, String type) {
        int gain = shares.add(str(user, "id") + "/" + type + "/" + LocalDate.now()) ? app.get("share_score").getAsInt() : 0;
        user.addProperty("coin", String.valueOf(Integer.parseInt(str(user, "coin")) + gain));
        JsonObject d = new JsonObject();
        d.addProperty("gain_score", String.valueOf(gain));
        d.addProperty("coin", str(user, "coin"));
        return ok("分享成功", d);
    }

    private JsonObject collect(Map<String, String> p) {
        String uid = str(user(need(p, "customer_id")), "id");
        String id = need(p, "collection_id");
        String type = need(p, "type");
        if (!"1".equals(type) || find(info.getAsJsonArray("articles"), "id", id) == null) throw new Failure("收藏的内容不存在");
        if (!collection(uid, type).add(id)) throw new Failure("您已收藏过了");
        return ok("收藏成功", null);
    }

    /** Without collection_id, clears every item of the type. */
    private JsonObject uncollect(Map<String, String> p) {
        Set<String> items = collection(str(user(need(p, "customer_id")), "id"), need(p, "type"));
        if (!has(p, "collection_id")) {
            items.clear();
            return ok("清空成功", null);
        }
        if (!items.remove(p.get("collection_id"))) throw new Failure("收藏不存在");
        return ok("取消收藏成功", null);
    }

    private JsonObject collectList(Map<String, String> p) {
        Set<String> items = collection(str(user(need(p, "c_id")), "id"), need(p, "type"));
        JsonArray list = new JsonArray();
        for (String id : items) {
            JsonObject item = pick(find(info.getAsJsonArray("articles"), "id", id), "title", "img");
            item.addProperty("collection_id", id);
            list.add(item);
        }
        int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
        JsonObject d = new JsonObject();
        d.add("return_data", page(list, size, Integer.parseInt(p.getOrDefault("pageindex", "0"))));
        JsonObject reply = ok("获取成功", d);
        reply.addProperty("total", list.size());
        return reply;
    }

    private JsonObject captcha(Map<String, String> p) {
        mobile(need(p, "telphone"));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        JsonObject item = new JsonObject();
        item.addProperty("valide_code", code.toString());
        JsonArray list = new JsonArray();
        list.add(item);
        return ok("获取成功", list);
    }

    /** type 1 asks for a code to register (phone must be new); no type asks for one to reset a password. */
    private JsonObject smsCode(Map<String, String> p) {
        String phone = mobile(need(p, "telphone"));
        boolean registered = byPhone(phone) != null;
        if ("1".equals(p.get("type")) && registered) throw new Failure("该手机号已注册");
        if (!"1".equals(p.get("type")) && !registered) throw new Failure("该手机号尚未注册");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        checkedPhones.remove(phone);
        return ok("验证码已发送", null);
    }

    private JsonObject checkCode(String phone, String code) {
        if (smsCodes.get(phone) == null) throw new Failure("请先获取验证码");
        if (!smsCodes.get(phone).equals(code)) throw new Failure("验证码错误");
        checkedPhones.add(phone);
        return ok("验证成功", null);
    }

    private JsonObject register(Map<String, String> p) {
        String phone = need(p, "telphone");
        JsonObject user = new JsonObject();
        user.addProperty("password", samePasswords(p));
        for (String key : new String[]{"name", "province_id", "city_id", "country_id"}) user.addProperty(key, need(p, key));
        setRegion(user, need(p, "region_name"));
        if (byPhone(phone) != null) throw new Failure("该手机号已注册");
        if (!checkedPhones.remove(phone)) throw new Failure("请先验证手机号");
        smsCodes.remove(phone);
        user.addProperty("telphone", phone);
        addUser(user);
        return ok("注册成功", null);
    }

    /** Finds the user of account on platform comefrom, or creates one from the platform's profile. */
    private JsonObject thirdLogin(Map<String, String> p) {
        String account = need(p, "account");
        String from = need(p, "comefrom");
        for (JsonObject user : users.values()) {
            if (account.equals(str(user, "account")) && from.equals(str(user, "comefrom"))) return ok("登录成功", userView(user));
        }
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("comefrom", from);
        user.addProperty("name", p.getOrDefault("nike_name", ""));
        user.addProperty("icon", p.getOrDefault("icon", ""));
        user.addProperty("sex", p.getOrDefault("sex", ""));
        user.addProperty("region", p.getOrDefault("address", ""));
        return ok("登录成功", userView(addUser(user)));
    }

    private JsonObject foundPwd(Map<String, String> p) {
        String phone = need(p, "telphone");
        String password = samePasswords(p);
        JsonObject user = byPhone(phone);
        if (user == null) throw new Failure("该手机号尚未注册");
        if (!checkedPhones.remove(phone)) throw new Failure("请先验证手机号");
        smsCodes.remove(phone);
        user.addProperty("password", password);
        return ok("密码修改成功", null);
    }

    /** Keeps the uploaded file as uploads/<id>_<time>.<ext>, served under MP3_URL + "fzhDictionary/". */
    private JsonObject avatar(JsonObject user, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        if (files.isEmpty()) throw new Failure("请选择头像图片");
        String field = files.keySet().iterator().next();
        String original = p.get(field);
        String name = str(user, "id") + "_" + System.currentTimeMillis()
                + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".png");
        Files.write(uploads.resolve(name), files.get(field));
        user.addProperty("icon", "uploads/" + name);
        JsonObject d = new JsonObject();
        d.addProperty("icon", "uploads/" + name);
        return ok("头像上传成功", d);
    }

    private JsonObject addUser(JsonObject user) {
        String id = String.valueOf(nextUserId++);
        user.addProperty("id", id);
        for (String key : new String[]{"name", "icon", "region", "telphone", "qq"}) {
            if (!user.has(key)) user.addProperty(key, "");
        }
        user.addProperty("coin", "0");
        user.addProperty("cart_count", "0");
        users.put(id, user);
        return user;
    }

    private JsonObject userView(JsonObject user) {
        JsonObject view = pick(user, USER_FIELDS);
        view.add("customservice", app.get("customservice"));
        return view;
    }

    /** Stores the region text and its province, city and area names, e.g. 福建省 / 福州市 / 鼓楼区. */
    private static void setRegion(JsonObject user, String region) {
        Matcher m = REGION.matcher(region);
        boolean split = m.matches();
        user.addProperty("region", region);
        user.addProperty("province_name", split ? m.group(1) : "");
        user.addProperty("city_name", split && m.group(2) != null ? m.group(2) : "");
        user.addProperty("area_name", split ? m.group(3) : "");
    }

    private static String samePasswords(Map<String, String> p) {
        String password = need(p, "password");
        if (!password.equals(need(p, "notpassword"))) throw new Failure("两次输入的密码不一致");
        return password;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(str(user, "telphone"))) return user;
        }
        return null;
    }

    private JsonObject user(String id) {
        JsonObject user = users.get(id);
        if (user == null) throw new Failure("用户不存在，请重新登录");
        return user;
    }

    private Set<String> collection(String uid, String type) {
        return collections.computeIfAbsent(uid + "/" + type, k -> new LinkedHashSet<>());
    }

    private static String mobile(String phone) {
        if (!MOBILE.matcher(phone).matches()) throw new Failure("手机号码格式不正确");
        return phone;
    }

    /** data is this page of list (pageindex counts from first); total is the size of list. */
    private static JsonObject paged(JsonArray list, Map<String, String> p, int first) {
        JsonObject reply = ok("获取成功", page(list, Integer.parseInt(need(p, "pagesize")),
                Integer.parseInt(need(p, "pageindex")) - first));
        reply.addProperty("total", list.size());
        return reply;
    }

    private static JsonArray page(JsonArray list, int size, int index) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(index, 0) * size; i < list.size() && i < (Math.max(index, 0) + 1) * size; i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject datalist(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("datalist", list);
        return d;
    }

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        JsonArray found = filter(list, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) out.add(key, o.get(key));
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key) {
        if (!has(p, key)) throw new Failure("缺少参数：" + key);
        return p.get(key).trim();
    }

    private static JsonObject ok(String message, JsonElement d) {
        JsonObject reply = envelope(1, message);
        if (d != null) reply.add("data", d);
        return reply;
    }

    /** codeState (1 = success) with the text under both names the app reads, message and retmsg. */
    private static JsonObject envelope(int codeState, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("codeState", codeState);
        reply.addProperty("message", message);
        reply.addProperty("retmsg", message);
        return reply;
    }

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Text parts go to p; a file part goes to files, and its file name to p under the same field. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                files.put(name.group(1), content);
                p.put(name.group(1), file.group(1));
            } else {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** Media under data/media and uploads, with or without the fzhDictionary/ prefix the avatar URLs use. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String rel = path.replaceFirst("^/+", "").replaceFirst("^fzhDictionary/", "");
        Path file = rel.startsWith("uploads/") ? uploads.resolve(rel.substring(8)).normalize() : data.resolve(rel).normalize();
        if (!(file.startsWith(data.resolve("media")) || file.startsWith(uploads)) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain;charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase();
        String type;
        switch (ext) {
            case "mp3": type = "audio/mpeg"; break;
            case "png": type = "image/png"; break;
            case "jpg": case "jpeg": type = "image/jpeg"; break;
            case "html": type = "text/html;charset=utf-8"; break;
            case "mp4": type = "video/mp4"; break;
            case "apk": type = "application/vnd.android.package-archive"; break;
            default: type = "application/octet-stream";
        }
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A rejected request; its message goes back in a failure envelope. */
    private static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }
}
