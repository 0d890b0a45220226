// A small stand-in for the shop's server (the one the app reaches through YunShopWebService at
// https://api.example/phone/), for running and testing the app here. It serves the app's endpoints
// over TLS on 127.0.0.1 from its own data (seed.json, see Shop), with the key that the build makes
// for api.example (target/tls); nothing of it goes into the app.
package stubserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Tests call {@link #start(int)} (once per JVM, later calls do nothing) and {@link #reset()}; the
 * start command runs {@link #main(String[])}. Every reply is a ResponseWrapper: status 200 with
 * data, 300 when the call needs a signed-in session and has none, 500 with msg when refused.
 */
public final class YunShopServer {

    private static final String PREFIX = "/phone/";
    private static final String COOKIE = "yunshop_session";
    /** Endpoints that need no session; every other one answers 300 without it. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "POST login", "POST smscode", "POST smsforget", "GET logout"));
    private static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "POST login", "POST smscode", "POST smsforget", "GET logout", "GET account",
            "GET product", "GET productcategory", "GET service", "GET commonused", "POST commonused",
            "GET cardandcoupon", "GET card/{id}", "GET discount/{id}", "GET depositcard/{id}",
            "GET otheraccount", "GET mechanic", "GET customer", "GET customer/{id}",
            "GET worklist", "POST worklist", "GET worklist/{id}", "PUT worklist/{id}", "POST worklistpay"));

    private static final Shop SHOP = new Shop();
    private static final Object HERE = new Object();
    private static HttpServer server;
    /** While true, every call is answered 503 with no body, as a server that is down; for tests. */
    private static volatile boolean down;
    /** Calls received per route ("POST login"), since the last reset; for tests. */
    private static final Map<String, Integer> CALLS = new java.util.concurrent.ConcurrentHashMap<>();

    private YunShopServer() {
    }

    /**
     * Starts serving HTTPS on 127.0.0.1:port with the seed data; does nothing if already started.
     * Its key is the PKCS12 file named by -Dstubserver.keystore (default target/tls/server.p12).
     */
    public static synchronized void start(int port) {
        if (server != null || inSystemCopy("start", port) != HERE) {
            return;
        }
        SHOP.reset();
        String keystore = System.getProperty("stubserver.keystore", "target/tls/server.p12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "stubpass".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "stubpass".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port + " with the key " + keystore, e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot use the key " + keystore, e);
        }
        server.createContext("/", YunShopServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "yunshop-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("[YunShopServer] stand-in shop server on https://127.0.0.1:" + port + PREFIX);
    }

    /** Reloads the seed data, ends every session and SMS code, and is up again. */
    public static void reset() {
        if (inSystemCopy("reset") == HERE) {
            SHOP.reset();
            CALLS.clear();
            down = false;
        }
    }

    /** Makes the server answer every call with 503 (true) or serve again (false). */
    public static void down(boolean isDown) {
        if (inSystemCopy("down", isDown) == HERE) {
            down = isDown;
        }
    }

    /** How many calls of this route ("POST login") came since the last reset. */
    public static int calls(String route) {
        Object shared = inSystemCopy("calls", route);
        return shared == HERE ? CALLS.getOrDefault(route, 0) : (Integer) shared;
    }

    /** The last SMS code made for this phone and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        Object shared = inSystemCopy("lastSmsCode", phone);
        return shared == HERE ? SHOP.lastSmsCode(phone) : (String) shared;
    }

    /**
     * Robolectric loads test classes, this one too, again in each sandbox's class loader. So that
     * a JVM has one server, such a copy calls the system class loader's copy of this class and
     * gets its result; HERE means this copy is that one (or there is none) and does the work.
     */
    private static Object inSystemCopy(String method, Object... args) {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (YunShopServer.class.getClassLoader() == system) {
            return HERE;
        }
        try {
            for (Method m : Class.forName(YunShopServer.class.getName(), true, system).getMethods()) {
                if (m.getName().equals(method)) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalStateException(method);
        } catch (ClassNotFoundException e) {
            return HERE;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in on port 443, or on the port given as the first argument. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port);
        System.out.println("[YunShopServer] seeded logins: 13800000001 / 123456 (收银), 13800000002 / 123456 (无收银权限)");
        System.out.println("[YunShopServer] the app's base URL https://api.example/phone/ reaches it when api.example resolves "
                + "to 127.0.0.1 (-Djdk.net.hosts.file=stubs/hosts), it listens on port 443 and the app's JVM trusts "
                + "target/tls/trust.p12 (-Djavax.net.ssl.trustStore)");
        System.out.println("[YunShopServer] SMS codes are printed here; every call is logged; Ctrl-C stops it");
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (down) {
            System.out.println("[YunShopServer] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 503 (down)");
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply;
        int http = 200;
        try {
            String body = read(ex.getRequestBody());
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(body));
            }
            String[] seg = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/") : new String[0];
            String route = seg.length == 1 ? method + " " + seg[0]
                    : seg.length == 2 ? method + " " + seg[0] + "/{id}" : "";
            CALLS.merge(route, 1, Integer::sum);
            if (!ROUTES.contains(route)) {
                http = 404;
                reply = Shop.m("status", 500, "msg", "接口不存在：" + method + " " + path);
            } else {
                String token = cookie(ex);
                Shop.User user = SHOP.user(token);
                if (user == null && !OPEN.contains(route)) {
                    reply = Shop.m("status", 300, "msg", "登录已过期，请重新登录");
                } else {
                    reply = Shop.m("status", 200, "msg", "成功",
                            "data", call(ex, route, seg.length == 2 ? seg[1] : null, p, body, user, token));
                }
            }
        } catch (Shop.Fail e) {
            reply = Shop.m("status", 500, "msg", e.getMessage());
        } catch (NumberFormatException e) {
            reply = Shop.m("status", 500, "msg", "参数格式错误");
        } catch (JsonParseException e) {
            reply = Shop.m("status", 500, "msg", "请求内容格式错误");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Shop.m("status", 500, "msg", "服务器内部错误：" + e);
        }
        System.out.println("[YunShopServer] " + method + " " + ex.getRequestURI() + " -> " + reply.get("status")
                + (reply.get("status").equals(200) ? "" : " " + reply.get("msg")));
        byte[] out = Shop.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object call(HttpExchange ex, String route, String id, Map<String, String> p, String body,
                               Shop.User user, String token) {
        switch (route) {
            case "POST login": {
                String newToken = SHOP.login(p.get("phone"), p.get("password"));
                // remember_on keeps the cookie for 30 days; otherwise it lasts the app's session
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newToken + "; Path=/; HttpOnly"
                        + ("true".equals(p.get("remember_on")) ? "; Max-Age=2592000" : ""));
                return SHOP.account(SHOP.user(newToken));
            }
            case "POST smscode":
                return SHOP.smsCode(p.get("phone"));
            case "POST smsforget":
                SHOP.changePassword(p.get("phone"), p.get("code"), p.get("password"), p.get("password_confirmation"));
                return null;
            case "GET logout":
                SHOP.logout(token);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                return Shop.m();
            case "GET account":
                return SHOP.account(user);
            case "GET product":
                return SHOP.products(number(p, "category_id"), number(p, "sub_category_id"), p.get("keyword"),
                        page(p), perpage(p));
            case "GET productcategory":
                return SHOP.productCategories();
            case "GET service":
                return SHOP.services(p.get("keyword"));
            case "GET commonused":
                return SHOP.commonItems();
            case "POST commonused":
                SHOP.setCommon(p.get("type"), required(p, "id"), "true".equals(p.get("set_on")));
                return null;
            case "GET cardandcoupon":
                return SHOP.cardsAndCoupons();
            case "GET card/{id}":
                return SHOP.cardDetail(Long.parseLong(id));
            case "GET discount/{id}":
                return SHOP.usableCards(Long.parseLong(id));
            case "GET depositcard/{id}":
                return SHOP.prepaidCards(Long.parseLong(id));
            case "GET otheraccount":
                return SHOP.otherAccounts();
            case "GET mechanic":
                return SHOP.mechanics();
            case "GET customer":
                return SHOP.customers(p.get("keyword"), p.get("car_number"), page(p), perpage(p));
            case "GET customer/{id}":
                return SHOP.customerDetail(Long.parseLong(id));
            case "GET worklist":
                return SHOP.works(p.get("keyword"), p.get("type"), page(p), perpage(p),
                        number(p, "date_from"), number(p, "date_to"));
            case "POST worklist":
                return SHOP.createWork(user, Shop.GSON.fromJson(body, Shop.WorkRequest.class));
            case "GET worklist/{id}":
                return SHOP.workDetail(Long.parseLong(id));
            case "PUT worklist/{id}":
                return SHOP.editWork(Long.parseLong(id), Shop.GSON.fromJson(body, Shop.WorkRequest.class));
            case "POST worklistpay":
                SHOP.pay(user, required(p, "id"), amount(p, "execute_amount"), number(p, "card_id"),
                        amount(p, "card_amount"), number(p, "other_account_id"), amount(p, "other_account_amount"),
                        amount(p, "cash_amount"), amount(p, "debt_amount"), p.get("debt_comment"));
                return null;
            default:
                throw new IllegalStateException(route);
        }
    }

    private static Long number(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() ? null : Long.valueOf(v);
    }

    private static long required(Map<String, String> p, String name) {
        Long v = number(p, name);
        if (v == null) {
            throw new Shop.Fail("缺少参数：" + name);
        }
        return v;
    }

    private static BigDecimal amount(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() ? null : new BigDecimal(v);
    }

    private static int page(Map<String, String> p) {
        Long v = number(p, "page");
        return v == null || v < 1 ? 1 : v.intValue();
    }

    private static int perpage(Map<String, String> p) {
        Long v = number(p, "perpage");
        return v == null || v < 1 ? 20 : v.intValue();
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE) && !kv[1].isEmpty()) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
