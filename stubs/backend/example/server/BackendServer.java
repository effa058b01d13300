// Stand-in for the app's own backend server: a small in-memory replacement
// for the real service, which is not available here. It keeps per-device
// state (referral codes, points, rewarded videos per day, shares per month).
package example.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final int DAILY_VIDEO_LIMIT = 30;
    static final int MONTHLY_SHARE_LIMIT = 30;

    private static final class Device {
        String code;
        String token;
        long totalPoints;
        long newPoints;
        final Map<LocalDate, Integer> videos = new HashMap<>();
        final Map<YearMonth, Integer> shares = new HashMap<>();
        boolean submittedCode;
        String friendCode;
    }

    private static final Map<String, Device> devices = new HashMap<>();
    private static final Map<String, String> codeOwners = new HashMap<>();
    private static boolean started;

    private BackendServer() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            setup(http);
            String keystore = System.getProperty("backend.keystore");
            HttpsServer https = null;
            if (keystore != null) {
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                setup(https);
            }
            HttpsServer secure = https;
            // the dispatcher threads inherit daemon status from the thread that starts them
            Thread starter = new Thread(() -> {
                http.start();
                if (secure != null) {
                    secure.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
        } catch (BindException e) {
            // another copy already serves the port
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void setup(HttpServer server) {
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    private static SSLContext sslContext(String path) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Sets the JDK's TLS up now: once Robolectric has put Conscrypt first among the providers,
        // the JDK's TLS classes fail to initialise on its EC parameters.
        ctx.createSSLEngine();
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> f = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answer(name, f);
            byte[] body = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(key, value);
        }
        return fields;
    }

    private static synchronized String answer(String name, Map<String, String> f) {
        String id = f.getOrDefault("deviceid", "");
        Device d = devices.get(id);
        switch (name) {
            case "referal_code_server.php":
                return referral(id, d, f.getOrDefault("code", ""), f.getOrDefault("whosubmit", ""),
                        f.getOrDefault("firebaseToken", ""));
            case "addCredit.php":
                if (d == null) {
                    return "Unknown device.";
                }
                long points;
                try {
                    points = Long.parseLong(f.getOrDefault("points", ""));
                } catch (NumberFormatException e) {
                    points = 0;
                }
                if (points <= 0) {
                    return "Points must be a positive number.";
                }
                d.newPoints += points;
                if ("1".equals(f.get("fbcount"))) {
                    d.shares.merge(YearMonth.now(), 1, Integer::sum);
                }
                return "credit ok";
            case "getCredit.php":
                if (d == null) {
                    return "Unknown device.";
                }
                String json = "[{\"totalpoints\": " + d.totalPoints + ", \"newpoint\": " + d.newPoints
                        + ", \"image\": \"ok.png\"}]";
                d.totalPoints += d.newPoints;
                d.newPoints = 0;
                return json;
            case "getShowtime.php":
                int count = d == null ? 0 : d.videos.getOrDefault(LocalDate.now(), 0);
                return count == 0 ? "zero" : count < DAILY_VIDEO_LIMIT ? "yes" : "no";
            case "setShowtime.php":
                devices.computeIfAbsent(id, k -> new Device()).videos.merge(LocalDate.now(), 1, Integer::sum);
                return "time_credit ok";
            case "getFbcount.php":
                if (d == null) {
                    return "Unknown device.";
                }
                return d.shares.getOrDefault(YearMonth.now(), 0) < MONTHLY_SHARE_LIMIT ? "canshare" : "limit";
            default:
                return null;
        }
    }

    private static String referral(String id, Device d, String code, String whosubmit, String token) {
        if ("noreferral".equals(whosubmit)) {
            String owner = codeOwners.get(code);
            if (code.isEmpty() || (owner != null && !owner.equals(id))) {
                return "This referral code is already taken.";
            }
            if (d == null) {
                d = new Device();
                devices.put(id, d);
            }
            if (d.code != null && !d.code.equals(code)) {
                codeOwners.remove(d.code);
            }
            d.code = code;
            d.token = token;
            codeOwners.put(code, id);
            return "token ok";
        }
        if (d == null) {
            return "Unknown device.";
        }
        if (!codeOwners.containsKey(code)) {
            return "This referral code does not exist.";
        }
        if (code.equals(d.code) || code.equals(whosubmit)) {
            return "You cannot use your own referral code.";
        }
        if (d.submittedCode) {
            return "You have already submitted a referral code.";
        }
        d.submittedCode = true;
        d.friendCode = code;
        return "Referral code accepted";
    }
}
