/*
 * Stand-in for the app's back-end server: the HTTP API under worker/... (form or multipart POSTs,
 * replies {code, msg, data}) and the order hall's websocket. State lives in memory, seeded from the
 * plain files in stubs/server/data; uploads are stored in a temp folder and served under /files/.
 * Codes: 200 ok, 99 token not valid, 101 not authenticated (grab), 206 cancel refused (see_start).
 * Run alone: main (HTTP 8090, websocket 8091, or the ports given as arguments), 127.0.0.1 only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {

    /** A worker account. Passwords are kept as sent by the app (MD5 hex). */
    public static class User {
        public int id, isReal, cityId, lastRead;
        public String mobile, password, name, typeIds, money, realName, payPass;
        public String token = "", rtok = "", img = "", realNum = "", realMobile = "", realProject = "";
        public List<String> realFiles = new ArrayList<>();
    }

    /** A customer's order: per work type, how many workers it needs. */
    public static class Order {
        public int id, cityId, day;
        public boolean open;
        public String orderNo, uid, name, mobile, localAddr, detail, lat, lon, workMin, price, content;
        public Map<Integer, Integer> needs = new LinkedHashMap<>();
        public List<String> pictures = new ArrayList<>();

        /** The work day: day is counted from today, so seeded orders stay in the future. */
        public LocalDate date() {
            return LocalDate.now().plusDays(day);
        }

        public LocalDateTime start() {
            return date().atTime(LocalTime.parse(workMin));
        }
    }

    /** One work type of an order taken by a worker ("my order"). */
    public static class Grab {
        public int id, orderId, userId, typeId;
        public String sra, status, cancelRef, grabTime;
        public List<String> pictures = new ArrayList<>();
    }

    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int PAGE = 10;

    final Path data = Paths.get("stubs", "server", "data");
    final Path files;
    final Map<Integer, String[]> regions = new LinkedHashMap<>(), types = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Grab> grabs = new ArrayList<>();
    final List<String[]> messages = new ArrayList<>();
    final Properties settings = new Properties();
    final Map<String, String[]> codes = new HashMap<>();
    final Random random = new Random();
    private HttpServer http;
    private Hall hall;
    private ScheduledExecutorService repush;

    public StubServer() {
        try {
            files = Files.createTempDirectory("stubserver");
            for (String[] r : rows("regions.txt")) regions.put(i(r[0]), new String[]{r[1], r[2]});
            for (String[] r : rows("types.txt")) types.put(i(r[0]), new String[]{r[1], r[2]});
            for (String[] r : rows("users.txt")) {
                User u = new User();
                u.id = i(r[0]); u.mobile = r[1]; u.password = r[2]; u.name = r[3]; u.isReal = i(r[4]);
                u.cityId = i(r[5]); u.typeIds = r[6]; u.money = r[7]; u.realName = r[8]; u.payPass = r[9];
                users.add(u);
            }
            for (String[] r : rows("orders.txt")) {
                Order o = new Order();
                o.id = i(r[0]); o.orderNo = r[1]; o.uid = r[2]; o.name = r[3]; o.mobile = r[4]; o.cityId = i(r[5]);
                o.localAddr = r[6]; o.detail = r[7]; o.lat = r[8]; o.lon = r[9]; o.day = i(r[10]); o.workMin = r[11];
                o.price = r[12]; o.content = r[13]; o.open = r[16].equals("1");
                for (String n : r[14].split(",")) o.needs.put(i(n.split(":")[0]), i(n.split(":")[1]));
                o.pictures = pictures("order" + o.id, i(r[15]));
                orders.add(o);
            }
            for (String[] r : rows("grabs.txt")) {
                Grab g = new Grab();
                g.id = i(r[0]); g.orderId = i(r[1]); g.userId = i(r[2]); g.typeId = i(r[3]); g.sra = r[4];
                g.status = r[5]; g.cancelRef = r[6]; g.pictures = pictures("grab" + g.id, i(r[7]));
                g.grabTime = order(g.orderId).start().minusDays(2).format(MINUTE);
                grabs.add(g);
            }
            messages.addAll(rows("messages.txt"));
            try (Reader in = Files.newBufferedReader(data.resolve("settings.properties"))) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? i(args[0]) : 8090, args.length > 1 ? i(args[1]) : 8091);
        System.out.println("[stubserver] http://127.0.0.1:" + server.httpPort() + "/  ws://127.0.0.1:" + server.wsPort() + "/");
    }

    // ---- Java API (tests, tries) ----

    /** Starts both servers on 127.0.0.1; 0 picks a free port. */
    public void start(int httpPort, int wsPort) throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        hall = new Hall(wsPort);
        hall.start();
        if (!hall.started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket did not start");
        // Like the real back end, each connection's hall is pushed again at an interval, besides on changes.
        long every = Long.parseLong(settings.getProperty("hall_push_seconds"));
        repush = Executors.newSingleThreadScheduledExecutor();
        repush.scheduleWithFixedDelay(() -> {
            try {
                pushAll();
            } catch (RuntimeException e) {
                System.out.println("[stubserver] push: " + e);
            }
        }, every, every, TimeUnit.SECONDS);
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return hall.getPort();
    }

    public void stop() throws InterruptedException {
        repush.shutdownNow();
        http.stop(0);
        hall.stop(1000);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[1];
    }

    /** The back office's real-name review: 1 approved, 2 to redo (also 0, 3). */
    public synchronized void setReal(String phone, int isReal) {
        user(phone).isReal = isReal;
        pushAll();
    }

    public synchronized User user(String phone) {
        return users.stream().filter(u -> u.mobile.equals(phone)).findFirst().orElse(null);
    }

    public synchronized Grab grab(int id) {
        return grabs.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    public synchronized Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    /** A customer posts a new order (one work type) in a city; the hall is pushed again. */
    public synchronized int addOrder(int cityId, int typeId, int count, String price, int day, String content) {
        Order o = new Order();
        o.id = orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.orderNo = "DD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.uid = "c" + o.id; o.name = "新客户"; o.mobile = "13900000000"; o.cityId = cityId; o.localAddr = "";
        o.detail = ""; o.lat = ""; o.lon = ""; o.day = day; o.workMin = "08:00"; o.price = price; o.content = content;
        o.open = true;
        o.needs.put(typeId, count);
        orders.add(o);
        pushAll();
        return o.id;
    }

    /** The back office decides a cancel request: approved frees the place, refused keeps the order. */
    public synchronized void decideCancel(int grabId, boolean approve, String reason) {
        Grab g = grab(grabId);
        g.status = approve ? "已取消" : "已拒绝";
        g.cancelRef = reason;
        pushAll();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (this) {
                if (path.startsWith("files/") && Files.isRegularFile(files.resolve(path.substring(6)))) {
                    out = Files.readAllBytes(files.resolve(path.substring(6)));
                    type = "image/png";
                } else if (path.startsWith("msg/")) {
                    String[] m = messages.stream().filter(x -> x[0].equals(path.substring(4))).findFirst().orElseThrow();
                    out = ("<html><body><h3>" + m[1] + "</h3><p>" + m[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    Object reply = api(path, new Req(ex));
                    if (reply == null) throw new IllegalArgumentException("no such call: " + path);
                    out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            System.out.println("[stubserver] " + path + ": " + e);
            status = 404;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A request's fields and uploaded files (form-urlencoded or multipart), and its base URL. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> f = new HashMap<>();
        final String base;

        Req(HttpExchange ex) throws IOException {
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes;
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            String body = new String(bytes, StandardCharsets.ISO_8859_1);
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/") && b.find()) {
                for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0) continue;
                    String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (!name.find()) continue;
                    if (head.contains("filename=")) {
                        String file = UUID.randomUUID().toString().replace("-", "") + ".png";
                        Files.write(files.resolve(file), value.getBytes(StandardCharsets.ISO_8859_1));
                        f.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add("files/" + file);
                    } else {
                        p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                for (String kv : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                    if (kv.isEmpty()) continue;
                    String[] a = kv.split("=", 2);
                    p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
                }
            }
        }

        String s(String key) {
            return p.getOrDefault(key, "");
        }

        List<String> files(String key) {
            return f.getOrDefault(key, new ArrayList<>());
        }

        String url(String path) {
            return path.isEmpty() ? "" : base + path;
        }

        List<String> urls(List<String> paths) {
            return paths.stream().map(this::url).collect(Collectors.toList());
        }
    }

    private Object api(String path, Req r) {
        User me = r.s("token").isEmpty() ? null
                : users.stream().filter(u -> u.token.equals(r.s("token"))).findFirst().orElse(null);
        switch (path) {
            case "worker/Login/send_code": {
                String mobile = r.s("mobile"), type = r.s("type");
                if (!mobile.matches("1\\d{10}")) return reply(0, "请输入正确的手机号", null);
                if (!type.equals("1") && user(mobile) != null) return reply(0, "该手机号已注册", null);
                if (type.equals("1") && user(mobile) == null) return reply(0, "该手机号未注册", null);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, new String[]{type, code});
                System.out.println("[stubserver] SMS code for " + mobile + " (type " + type + "): " + code);
                return reply(200, "成功", null);
            }
            case "worker/Login/reg": {
                String mobile = r.s("mobile");
                if (user(mobile) != null) return reply(0, "该手机号已注册", null);
                if (!r.s("password").equals(r.s("repassword"))) return reply(0, "两次密码不一致", null);
                if (!useCode(mobile, "0", r.s("code"))) return reply(0, "验证码错误", null);
                User u = new User();
                u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                u.mobile = mobile; u.password = r.s("password"); u.name = "用户" + mobile.substring(7); u.typeIds = "";
                u.money = "0.00"; u.realName = ""; u.payPass = "";
                users.add(u);
                return reply(200, "注册成功", null);
            }
            case "worker/Login/code_login": {
                User u = user(r.s("mobile"));
                if (u == null) return reply(0, "该手机号未注册", null);
                if (!useCode(u.mobile, "1", r.s("code"))) return reply(0, "验证码错误", null);
                return reply(200, "登录成功", login(u));
            }
            case "worker/Login/login": {
                User u = user(r.s("mobile"));
                if (u == null) return reply(0, "该手机号未注册", null);
                if (!u.password.equals(r.s("password"))) return reply(0, "密码错误", null);
                return reply(200, "登录成功", login(u));
            }
            case "worker/Login/protocol":
                return reply(200, "成功", map("str", text("agreement_user.html"), "ste", text("agreement_privacy.html")));
            case "worker/Login/cate":
            case "worker/Index/cate":
                return reply(200, "成功", types.entrySet().stream().filter(e -> e.getValue()[1].equals("0"))
                        .map(e -> map("id", e.getKey(), "name", e.getValue()[0])).collect(Collectors.toList()));
            case "worker/Login/filters":
            case "worker/Index/filters":
                return reply(200, "成功", types.entrySet().stream().filter(e -> !e.getValue()[1].equals("0") && e.getValue()[1].equals(r.s("pid")))
                        .map(e -> map("id", e.getKey(), "t_name", e.getValue()[0])).collect(Collectors.toList()));
            case "worker/Index/city": {
                String parent = r.s("type").equals("0") ? "0" : r.s("parent_id");
                return reply(200, "成功", regions.keySet().stream().filter(id -> regions.get(id)[1].equals(parent))
                        .map(this::region).collect(Collectors.toList()));
            }
            case "worker/Index/search_city":
                return reply(200, "成功", regions.keySet().stream().filter(id -> !regions.get(id)[1].equals("0")
                        && !r.s("name").isEmpty() && regions.get(id)[0].contains(r.s("name")))
                        .map(this::region).collect(Collectors.toList()));
            case "worker/Index/image_name": {
                Order o = orders.stream().filter(x -> x.uid.equals(r.s("uid"))).findFirst().orElse(null);
                return o == null ? reply(0, "用户不存在", null) : reply(200, "成功", map("name", o.name));
            }
            case "worker/Login/real_name": {
                User u = user(r.s("mobile"));
                if (u == null) return reply(0, "该手机号未注册", null);
                if (r.s("real_name").isEmpty() || r.s("real_num").isEmpty() || r.files("real_user").isEmpty()
                        || r.files("real_country").isEmpty() || r.files("real_person").isEmpty()) {
                    return reply(0, "请完善认证信息", null);
                }
                u.realName = r.s("real_name"); u.realNum = r.s("real_num"); u.realMobile = r.s("real_mobile");
                u.realProject = r.s("real_project"); u.cityId = i(r.s("real_city")); u.typeIds = r.s("real_type");
                u.realFiles.clear();
                for (String k : new String[]{"real_user", "real_country", "real_person", "real_profess[]"}) {
                    u.realFiles.addAll(r.files(k));
                }
                u.isReal = 3;
                return reply(200, "提交成功", u.token.isEmpty() ? login(u) : loginData(u));
            }
        }
        if (path.equals("worker/Grab/detail") || path.equals("worker/Grab/my_detail")) {
            if (me == null) return map("code", "99", "msg", "登录失效，请重新登录");
            Grab g = path.endsWith("my_detail") ? mine(me, r) : null;
            Order o = g != null ? order(g.orderId) : order(i(r.s("id")));
            if (o == null) return map("code", "0", "msg", "订单不存在");
            if (g == null) {
                g = grabs.stream().filter(x -> x.orderId == o.id && x.userId == me.id && active(x)).findFirst().orElse(null);
            }
            return map("code", "200", "msg", "成功", "data", detail(o, g, me, r));
        }
        if (me == null) return reply(99, "登录失效，请重新登录", null);
        switch (path) {
            case "worker/User/index":
                return reply(200, "成功", map("token", me.token, "name", me.name, "mobile", me.mobile, "img", r.url(me.img),
                        "number", String.format("NO%05d", me.id), "money", me.money, "k_id", settings.getProperty("k_id"),
                        "server_phone", settings.getProperty("server_phone"), "set_pass", me.payPass.isEmpty() ? "0" : "1",
                        "read_time", messages.stream().filter(m -> i(m[0]) > me.lastRead).count(), "is_real", me.isReal,
                        "province_id", province(me.cityId), "province", name(province(me.cityId)),
                        "city_id", me.cityId == 0 ? "" : "" + me.cityId, "city", name("" + me.cityId),
                        "type_id", me.typeIds, "type", typeNames(me.typeIds)));
            case "worker/User/info":
                return reply(200, "成功", map("img", r.url(me.img), "name", me.name, "mobile", me.mobile,
                        "real_name", me.realName, "real_type", typeNames(me.typeIds),
                        "address", name(province(me.cityId)) + name("" + me.cityId), "set_pass", me.payPass.isEmpty() ? "0" : "1"));
            case "worker/User/update_info":
                if (r.files("img").isEmpty()) return reply(0, "请选择头像", null);
                me.img = r.files("img").get(0);
                return reply(200, "修改成功", null);
            case "worker/User/set_pass":
                if (r.s("pass").isEmpty()) return reply(0, "请输入提现密码", null);
                me.payPass = r.s("pass");
                return reply(200, "设置成功", null);
            case "worker/User/change_pay_pass":
                if (!me.payPass.equals(r.s("oldpass"))) return reply(0, "原提现密码错误", null);
                me.payPass = r.s("newpass");
                return reply(200, "修改成功", null);
            case "worker/User/change_password":
                if (!me.password.equals(r.s("oldpass"))) return reply(0, "原密码错误", null);
                me.password = r.s("newpass");
                return reply(200, "修改成功", null);
            case "worker/User/change_city": {
                String[] city = regions.get(i(r.s("city_id")));
                if (city == null || city[1].equals("0") || !city[1].equals(r.s("province_id"))) return reply(0, "城市不存在", null);
                me.cityId = i(r.s("city_id"));
                return reply(200, "修改成功", null);
            }
            case "worker/User/update_name":
                if (r.s("name").trim().isEmpty()) return reply(0, "请输入姓名", null);
                me.name = r.s("name").trim();
                return reply(200, "修改成功", null);
            case "worker/User/change_phone":
                if (user(r.s("mobile")) != null) return reply(0, "该手机号已注册", null);
                if (!useCode(r.s("mobile"), "2", r.s("code"))) return reply(0, "验证码错误", null);
                me.mobile = r.s("mobile");
                return reply(200, "修改成功", null);
            case "worker/User/change_type": {
                List<String> ids = Arrays.asList(r.s("type_ids").split(","));
                if (ids.size() > 5 || ids.stream().anyMatch(t -> !types.containsKey(i(t)) || types.get(i(t))[1].equals("0"))) {
                    return reply(0, "请选择1至5个工种", null);
                }
                me.typeIds = r.s("type_ids");
                return reply(200, "修改成功", null);
            }
            case "worker/User/message":
                me.lastRead = messages.stream().mapToInt(m -> i(m[0])).max().orElse(0);
                return reply(200, "成功", messages.stream().map(m -> map("title", m[1], "des", m[2],
                        "urll", m[3].equals("1") ? r.url("msg/" + m[0]) : "")).collect(Collectors.toList()));
            case "worker/Grab/grab": {
                Order o = order(i(r.s("id")));
                int type = i(r.s("type"));
                if (me.isReal != 1) return reply(101, "请先完成实名认证", null);
                if (o == null || !o.open) return reply(0, "订单不存在", null);
                if (!Arrays.asList(me.typeIds.split(",")).contains(r.s("type"))) return reply(0, "您没有该工种", null);
                if (grabs.stream().anyMatch(g -> g.orderId == o.id && g.userId == me.id && active(g))) return reply(0, "您已抢过该订单", null);
                if (left(o, type) <= 0) return reply(0, "该工种人数已满", null);
                Grab g = new Grab();
                g.id = grabs.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                g.orderId = o.id; g.userId = me.id; g.typeId = type; g.sra = "0"; g.status = "已接单"; g.cancelRef = "";
                g.grabTime = LocalDateTime.now().format(MINUTE);
                grabs.add(g);
                pushAll();
                return reply(200, "抢单成功", null);
            }
            case "worker/Grab/my_order": {
                String state = r.s("state");
                List<Map<String, Object>> list = grabs.stream().filter(g -> g.userId == me.id
                        && (state.equals("1") ? Arrays.asList("已接单", "已拒绝", "审核中").contains(g.status)
                        : !state.equals("3") || g.status.equals("已完成") || g.status.isEmpty()))
                        .sorted(Comparator.comparingInt((Grab g) -> g.id).reversed())
                        .skip((long) (Math.max(i(r.s("page")), 1) - 1) * PAGE).limit(PAGE)
                        .map(g -> myOrder(g)).collect(Collectors.toList());
                return reply(200, "成功", list);
            }
            case "worker/Grab/start": {
                Grab g = mine(me, r);
                if (g == null || !Arrays.asList("已接单", "已拒绝").contains(g.status) || !g.sra.equals("0")) {
                    return reply(0, "该订单不能开始服务", null);
                }
                g.sra = "1";
                g.status = "已接单";
                return reply(200, "开始服务", null);
            }
            case "worker/Grab/see_start": {
                Grab g = mine(me, r);
                if (g == null || !g.status.equals("已接单") || !g.sra.equals("0")) return reply(0, "该订单不能取消", null);
                if (late(g)) return reply(206, "距开工不足24小时，不能取消订单", null);
                return reply(200, "可以取消", null);
            }
            case "worker/Grab/cancel": {
                Grab g = mine(me, r);
                if (g == null || !g.status.equals("已接单") || !g.sra.equals("0")) return reply(0, "该订单不能取消", null);
                if (late(g)) return reply(206, "距开工不足24小时，不能取消订单", null);
                if (r.s("reason").trim().isEmpty()) return reply(0, "请填写取消原因", null);
                g.status = "审核中";
                g.cancelRef = r.s("reason").trim();
                return reply(200, "已提交，等待审核", null);
            }
            case "worker/Grab/confirm": {
                Grab g = grabs.stream().filter(x -> x.id == i(r.s("order_id")) && x.userId == me.id).findFirst().orElse(null);
                if (g == null || !g.status.equals("已接单") || !g.sra.equals("1")) return reply(0, "该订单未在服务中", null);
                g.pictures.addAll(r.files("img[]"));
                g.status = "已完成";
                return reply(200, "提交成功", null);
            }
        }
        return null;
    }

    private Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private boolean useCode(String mobile, String type, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(type) || !c[1].equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    private Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.rtok = "rtok-" + u.id + "-" + u.token.substring(0, 8);
        return loginData(u);
    }

    private Map<String, Object> loginData(User u) {
        return map("token", u.token, "rtok", u.rtok, "is_real", u.isReal, "province_id", province(u.cityId),
                "province", name(province(u.cityId)), "city_id", u.cityId == 0 ? "" : "" + u.cityId,
                "city", name("" + u.cityId), "type_id", u.typeIds);
    }

    private Grab mine(User me, Req r) {
        return grabs.stream().filter(g -> g.id == i(r.s("id")) && g.userId == me.id).findFirst().orElse(null);
    }

    /** Cancelling is refused from 24 hours before the work starts. */
    private boolean late(Grab g) {
        return Duration.between(LocalDateTime.now(), order(g.orderId).start()).toHours() < 24;
    }

    private static boolean active(Grab g) {
        return !g.status.equals("已取消");
    }

    private int left(Order o, int type) {
        return o.needs.getOrDefault(type, 0)
                - (int) grabs.stream().filter(g -> g.orderId == o.id && g.typeId == type && active(g)).count();
    }

    private Map<String, Object> detail(Order o, Grab g, User me, Req r) {
        List<String> names = new ArrayList<>(), status = new ArrayList<>(), num = new ArrayList<>(), sum = new ArrayList<>();
        for (Map.Entry<Integer, Integer> n : o.needs.entrySet()) {
            boolean mine = grabs.stream().anyMatch(x -> x.orderId == o.id && x.typeId == n.getKey() && x.userId == me.id && active(x));
            names.add(types.get(n.getKey())[0]);
            status.add(mine ? "1" : left(o, n.getKey()) <= 0 ? "2" : "0");
            num.add("" + left(o, n.getKey()));
            sum.add("" + n.getValue());
        }
        return map("status", g == null ? "待接单" : g.status,
                "detail", map("uid", o.uid, "name", o.name, "mobile", o.mobile, "order_no", o.orderNo,
                        "address", name(province(o.cityId)) + name("" + o.cityId), "local_addr", o.localAddr,
                        "detail", o.detail, "lat", o.lat, "lon", o.lon, "work_time", o.start().format(MINUTE),
                        "work_content", o.content, "price", o.price, "work_img", r.urls(o.pictures),
                        "end_img", g == null ? new ArrayList<>() : r.urls(g.pictures)),
                "orders", map("name", names, "status", status, "num", num, "sum", sum));
    }

    private Map<String, Object> myOrder(Grab g) {
        Order o = order(g.orderId);
        return map("id", g.id, "p_id", "" + o.id, "type", "" + g.typeId, "order_no", o.orderNo,
                "work_time", o.date().format(DAY), "work_min", o.workMin, "address", name(province(o.cityId)) + name("" + o.cityId),
                "price", o.price, "grab_time", g.grabTime, "status", g.status, "sra", g.sra, "cancel_ref", g.cancelRef,
                "users", grabs.stream().filter(x -> x.orderId == o.id && active(x))
                        .map(x -> users.stream().filter(u -> u.id == x.userId).findFirst().get().name).collect(Collectors.joining(",")));
    }

    // ---- the order hall's websocket ----

    class Hall extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Hall(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            conn.setAttachment(gson.fromJson(message, new TypeToken<Map<String, String>>() { }.getType()));
            push(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[stubserver] websocket: " + ex);
        }
    }

    private void pushAll() {
        if (hall != null) hall.getConnections().forEach(this::push);
    }

    /** Sends a connection the open orders for the filters it sent: SocketDataBean {data, max, is_real}. */
    private synchronized void push(WebSocket conn) {
        Map<String, String> f = conn.getAttachment();
        if (f == null || !conn.isOpen()) return;
        User me = users.stream().filter(u -> !u.token.isEmpty() && u.token.equals(f.get("token"))).findFirst().orElse(null);
        String city = f.getOrDefault("city", ""), type = f.getOrDefault("type", "");
        String time = f.getOrDefault("work_time", ""), price = f.getOrDefault("price", "");
        Comparator<Order> sort = !time.isEmpty() ? Comparator.comparing(Order::start)
                : !price.isEmpty() ? Comparator.comparingDouble(o -> Double.parseDouble(o.price))
                : Comparator.comparingInt((Order o) -> o.id).reversed();
        if (time.equals("1") || (time.isEmpty() && price.equals("1"))) sort = sort.reversed();
        List<Order> list = orders.stream().filter(o -> o.open && (city.isEmpty() || city.equals("" + o.cityId))
                && (type.isEmpty() ? o.needs.keySet().stream().anyMatch(t -> left(o, t) > 0) : left(o, i(type)) > 0)
                && (me == null || grabs.stream().noneMatch(g -> g.orderId == o.id && g.userId == me.id && active(g))))
                .sorted(sort).collect(Collectors.toList());
        List<Map<String, Object>> rows = list.stream().map(o -> map("id", "" + o.id, "order_no", o.orderNo,
                "work_time", o.date().format(DAY), "work_min", o.workMin, "price", o.price, "work_content", o.content,
                "need", o.needs.keySet().stream().filter(t -> left(o, t) > 0).map(t -> types.get(t)[0] + left(o, t) + "人")
                        .collect(Collectors.joining("、")))).collect(Collectors.toList());
        conn.send(gson.toJson(map("data", rows, "max", list.stream().mapToInt(o -> o.id).max().orElse(0),
                "is_real", me == null ? "0" : "" + me.isReal)));
    }

    // ---- helpers ----

    private Map<String, Object> region(int id) {
        String parent = regions.get(id)[1];
        return map("id", id, "name", regions.get(id)[0], "parent_id", i(parent), "parent_name", name(parent));
    }

    private String province(int cityId) {
        return regions.containsKey(cityId) ? regions.get(cityId)[1] : "";
    }

    private String name(String regionId) {
        String[] r = regions.get(i(regionId));
        return r == null ? "" : r[0];
    }

    private String typeNames(String ids) {
        return Arrays.stream(ids.split(",")).filter(t -> types.containsKey(i(t)))
                .map(t -> types.get(i(t))[0]).collect(Collectors.joining(","));
    }

    private List<String[]> rows(String file) throws IOException {
        return Files.readAllLines(data.resolve(file)).stream().filter(l -> !l.isBlank() && !l.startsWith("#"))
                .map(l -> l.split("\\|", -1)).collect(Collectors.toList());
    }

    private String text(String file) {
        try {
            return Files.readString(data.resolve(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seed pictures: n small coloured PNGs written to the upload folder. */
    private List<String> pictures(String prefix, int n) throws IOException {
        List<String> list = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(60 + 40 * k, 120, 200 - 30 * k));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ImageIO.write(image, "png", new File(files.toFile(), prefix + "_" + k + ".png"));
            list.add("files/" + prefix + "_" + k + ".png");
        }
        return list;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static int i(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
