// Stand-in for the SDK's servers, for local runs and tests. Binds to 127.0.0.1 only and contacts no other address.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Local HTTP stand-in for the SDK's servers. Every request is recorded; tests can read the records,
 * wait for a request, force failures and change the answers at run time.
 * To add an endpoint: add one {@code route(...)} line in {@link #routes()} and one handler method.
 */
public final class StubServer {

    /** An answer: HTTP status and a JSON value for the body. */
    record Reply(int status, Object json) {}

    interface Handler { Reply handle(Recorded req, Matcher path); }

    record Route(String method, Pattern path, Handler handler) {}

    private record Failure(String prefix, int status) {}

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> data;
    private final List<Route> routes = new ArrayList<>();
    private final List<Recorded> recorded = new ArrayList<>(); // guarded by itself
    private final List<Failure> failures = new ArrayList<>();  // guarded by itself
    private volatile Map<String, Object> sdkConfig;
    private volatile String userId;
    private volatile boolean verbose;
    private volatile long clockSkewMillis;
    private final DatagramSocket ntp;
    private final java.util.concurrent.atomic.AtomicLong adCount = new java.util.concurrent.atomic.AtomicLong();

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        route("GET", "/api/v1/sdk-config/([^/]+)", this::sdkConfig);
        route("POST", "/api/v1/user/info", this::userInfo);
        route("POST", "/api/v1/error-report/envelope", this::errorReport);
        route("GET", "/api/v1/ad-network-app/enabled/([^/]+)", this::enabledAdNetworks);
        route("POST", "/api/v1/waterfall/zone/([^/]+)", this::zoneWaterfall);
        route("POST", "/api/v1/waterfall/default/([^/]+)", this::defaultWaterfalls);
        route("POST", "/api/v1/report/([^/]+)", this::report);
        route("POST", "/api/v1/analytics/parcel", this::analyticsParcel);
        route("GET", "/api/v1/configs/([^/]+)", this::billboardConfig);
        route("POST", "/api/v1/ad/load/single/gzip", this::billboardAd);
        route("POST", "/api/v1/ad/load/multiple", this::billboardAds);
        route("POST", "/api/v1/ad/events/gzip", this::jsonArray);
        route("POST", "/api/v1/callback/report/gzip", this::jsonArray);
        route("GET", "/billboard/callback/([^/]+)", this::billboardCallback);
        route("GET", "/billboard/([^/]+\\.(?:mp4|png|html))", this::billboardMedia);
    }

    /** POST /api/v1/analytics/parcel: {"parcelId", "messages": [{"type", "id", ...}], stamps...}; answers {}. */
    private Reply analyticsParcel(Recorded req, Matcher path) {
        try {
            if (!(req.json() instanceof Map<?, ?> parcel) || !(parcel.get("messages") instanceof List<?> messages)) {
                return error(400, "a parcel with a messages array expected");
            }
            for (Object message : messages) {
                if (!(message instanceof Map<?, ?> m) || m.get("type") == null || m.get("id") == null) {
                    return error(400, "each message needs a type and an id");
                }
            }
        } catch (IllegalArgumentException e) {
            return error(400, "body is not JSON");
        }
        return new Reply(200, Map.of());
    }

    /** GET /api/v1/ad-network-app/enabled/{appId}: {"adNets": the data file's "adNetworks"}. */
    private Reply enabledAdNetworks(Recorded req, Matcher path) {
        Object adNets = data.get("adNetworks");
        return new Reply(200, Map.of("adNets", adNets instanceof List ? adNets : List.of()));
    }

    /** POST /api/v1/waterfall/zone/{zoneId} (headers app-id, request-id): the zone's waterfall; 404 for an unknown zone. */
    private Reply zoneWaterfall(Recorded req, Matcher path) {
        if (req.header("app-id") == null || req.header("request-id") == null) return error(400, "missing app-id or request-id header");
        Map<?, ?> zone = zone(path.group(1));
        return zone == null ? error(404, "unknown zone") : new Reply(200, waterfall(zone));
    }

    /** POST /api/v1/waterfall/default/{appId}: {zoneId: waterfall} for each zone whose "default" is not false. */
    private Reply defaultWaterfalls(Recorded req, Matcher path) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<?, ?> zone : zones()) {
            if (!Boolean.FALSE.equals(zone.get("default"))) out.put(String.valueOf(zone.get("id")), waterfall(zone));
        }
        return new Reply(200, out);
    }

    /** POST /api/v1/report/{appId}: a JSON array of reports; answers {}. */
    private Reply report(Recorded req, Matcher path) {
        try {
            if (!(req.json() instanceof List)) return error(400, "a JSON array of reports expected");
        } catch (IllegalArgumentException e) {
            return error(400, "body is not JSON");
        }
        return new Reply(200, Map.of());
    }

    // ---------------------------------------------------------------- the SDK's own ad network ("billboard")

    /** GET /api/v1/configs/{appId}: the data file's "billboardConfig" object. */
    private Reply billboardConfig(Recorded req, Matcher path) {
        Object config = data.get("billboardConfig");
        return new Reply(200, config instanceof Map ? config : Map.of());
    }

    /**
     * POST /api/v1/ad/load/single/gzip, body {"request":{"type","zoneId",...},"appId","deviceInfo"}:
     * the ad that the zone's "billboardAd" names in the data file's "billboardAds", with a fresh
     * "suggestionId"; 404 for a zone with no ad.
     */
    private Reply billboardAd(Recorded req, Matcher path) {
        Map<?, ?> ad = billboardAdFor(req);
        return ad == null ? error(404, "no ad for this zone") : new Reply(200, ad);
    }

    /** POST /api/v1/ad/load/multiple?count=N: as the single load, N ads; 404 for a zone with no ad. */
    private Reply billboardAds(Recorded req, Matcher path) {
        Matcher count = Pattern.compile("(?:^|&)count=(\\d+)").matcher(req.query());
        if (!count.find()) return error(400, "count query parameter expected");
        List<Object> ads = new ArrayList<>();
        for (int i = Integer.parseInt(count.group(1)); i > 0; i--) {
            Map<?, ?> ad = billboardAdFor(req);
            if (ad == null) return error(404, "no ad for this zone");
            ads.add(ad);
        }
        return new Reply(200, ads);
    }

    private Map<?, ?> billboardAdFor(Recorded req) {
        Object body;
        try { body = req.json(); } catch (IllegalArgumentException e) { return null; }
        Object request = body instanceof Map ? ((Map<?, ?>) body).get("request") : null;
        Object zoneId = request instanceof Map ? ((Map<?, ?>) request).get("zoneId") : null;
        Map<?, ?> zone = zoneId == null ? null : zone(zoneId.toString());
        Object ads = data.get("billboardAds");
        Object ad = zone == null || !(ads instanceof Map) ? null : ((Map<?, ?>) ads).get(zone.get("billboardAd"));
        if (!(ad instanceof Map)) return null;
        // The ad's callback URLs point at this server: "{base}" is its base URL.
        Map<String, Object> out = (Map<String, Object>) Json.parse(Json.write(ad).replace("{base}", baseUrl()));
        out.put("suggestionId", zoneId + "-" + adCount.incrementAndGet());
        return out;
    }

    /** POST of a JSON array (the billboard's events and callback reports); answers {}. */
    private Reply jsonArray(Recorded req, Matcher path) {
        try {
            if (!(req.json() instanceof List)) return error(400, "a JSON array expected");
        } catch (IllegalArgumentException e) {
            return error(400, "body is not JSON");
        }
        return new Reply(200, Map.of());
    }

    /** GET /billboard/callback/{name}: an ad's callback URL; answers {}. */
    private Reply billboardCallback(Recorded req, Matcher path) {
        return new Reply(200, Map.of());
    }

    /** An answer served as it is, not as JSON: a file of the billboard's ads. */
    record Raw(String type, byte[] body) {}

    /** GET /billboard/{file}: a file of the ads' media (video, image, web page) from stubs/server/billboard; 404 for none. */
    private Reply billboardMedia(Recorded req, Matcher path) {
        Path file = Path.of("stubs/server/billboard", path.group(1));
        String name = file.getFileName().toString();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        try {
            return new Reply(200, new Raw(type, Files.readAllBytes(file)));
        } catch (IOException e) {
            return error(404, "no such file");
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> zones() {
        Object zones = data.get("zones");
        return zones instanceof List ? (List<Map<?, ?>>) zones : List.of();
    }

    private Map<?, ?> zone(String id) {
        for (Map<?, ?> zone : zones()) if (id.equals(zone.get("id"))) return zone;
        return null;
    }

    /** A zone as the SDK reads a waterfall: {"adType","waterfallId","waterfall":[...]}; gapTime and timeout in milliseconds. */
    private static Map<String, Object> waterfall(Map<?, ?> zone) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("adType", zone.get("adType"));
        Object id = zone.get("waterfallId");
        out.put("waterfallId", id != null ? id : "waterfall-" + zone.get("id"));
        out.put("waterfall", zone.get("waterfall") instanceof List ? zone.get("waterfall") : List.of());
        return out;
    }

    /** POST /api/v1/error-report/envelope: three JSON lines, the first with an event_id. */
    private Reply errorReport(Recorded req, Matcher path) {
        String[] lines = req.body().split("\n");
        try {
            if (lines.length != 3 || !(Json.parse(lines[0]) instanceof Map<?, ?> header) || header.get("event_id") == null) {
                return error(400, "envelope of three JSON lines expected");
            }
            for (String line : lines) Json.parse(line);
        } catch (IllegalArgumentException e) {
            return error(400, "envelope line is not JSON");
        }
        return new Reply(200, Map.of());
    }

    /** GET /api/v1/sdk-config/{appId}: the "sdkConfig" object. */
    private Reply sdkConfig(Recorded req, Matcher path) {
        return new Reply(200, sdkConfig);
    }

    /** POST /api/v1/user/info: needs header app-id and body {"deviceInfo":{"deviceOs":...}}; answers {"userId":...}. */
    private Reply userInfo(Recorded req, Matcher path) {
        String appId = req.header("app-id");
        if (appId == null || appId.isBlank()) return error(400, "missing app-id header");
        Object body;
        try { body = req.json(); } catch (IllegalArgumentException e) { return error(400, "body is not JSON"); }
        Object info = body instanceof Map ? ((Map<?, ?>) body).get("deviceInfo") : null;
        if (!(info instanceof Map) || ((Map<?, ?>) info).get("deviceOs") == null) {
            return error(400, "deviceInfo with deviceOs required");
        }
        String id = userId;
        if (id == null || id.isEmpty()) {
            Object androidId = ((Map<?, ?>) info).get("androidId");
            String seed = androidId != null ? androidId.toString() : Json.write(info);
            id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return new Reply(200, Map.of("userId", id));
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1:port (0 = any free port) with the default data file. */
    public static StubServer start(int port) throws IOException {
        String prop = System.getProperty("stubserver.data");
        return start(port, Path.of(prop != null ? prop : "stubs/server/data.json"));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the given data file. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(port, dataFile);
        s.http.start();
        return s;
    }

    /** e.g. {@code http://127.0.0.1:54321/} */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        ntp.close();
        http.stop(0);
        pool.shutdownNow();
    }

    /** All requests received so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (recorded) { return List.copyOf(recorded); }
    }

    /** Requests whose path starts with the prefix, oldest first. */
    public List<Recorded> requests(String pathPrefix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) if (r.path().startsWith(pathPrefix)) out.add(r);
        return out;
    }

    /** Forgets all recorded requests. */
    public void clearRequests() {
        synchronized (recorded) { recorded.clear(); }
    }

    /** The next request whose path starts with the prefix gets this status and body {}. Calls stack up. */
    public void failNext(String pathPrefix, int status) {
        synchronized (failures) { failures.add(new Failure(pathPrefix, status)); }
    }

    /** Replaces the object served by GET /api/v1/sdk-config/{appId}. */
    public void setSdkConfig(Map<String, Object> config) {
        sdkConfig = new LinkedHashMap<>(config);
    }

    /** The id POST /api/v1/user/info answers; null = derive it from deviceInfo.androidId. */
    public void setUserId(String id) {
        userId = id;
    }

    /** Runs standalone: args[0] = port (default 8080), args[1] = data file (optional). Prints each request. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        s.verbose = true;
        System.out.println("stub server listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- plumbing

    @SuppressWarnings("unchecked")
    private StubServer(int port, Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) throw new IOException("stub data file not found: " + dataFile.toAbsolutePath());
        Object parsed = Json.parse(Files.readString(dataFile, StandardCharsets.UTF_8));
        if (!(parsed instanceof Map)) throw new IOException("stub data file is not a JSON object: " + dataFile);
        data = (Map<String, Object>) parsed;
        Object cfg = data.get("sdkConfig");
        sdkConfig = cfg instanceof Map ? (Map<String, Object>) cfg : new LinkedHashMap<>();
        userId = data.get("userId") instanceof String ? (String) data.get("userId") : null;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        ntp = new DatagramSocket(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), http.getAddress().getPort()));
        pool.execute(this::serveTime);
    }

    /** SNTP on the same port number, over UDP: answers each request with this machine's clock plus the skew. */
    private void serveTime() {
        byte[] buffer = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                ntp.receive(request);
                long now = System.currentTimeMillis() + clockSkewMillis;
                byte[] reply = new byte[48];
                reply[0] = 0x1C; // no leap warning, version 3, server mode
                reply[1] = 1;    // stratum 1
                System.arraycopy(buffer, 40, reply, 24, 8); // the client's transmit time as originate time
                writeNtpTime(reply, 32, now);
                writeNtpTime(reply, 40, now);
                ntp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (ntp.isClosed()) return;
            }
        }
    }

    private static void writeNtpTime(byte[] data, int at, long millis) {
        long seconds = millis / 1000 + 2_208_988_800L;
        long fraction = (millis % 1000) * 0x1_0000_0000L / 1000;
        for (int i = 0; i < 4; i++) data[at + i] = (byte) (seconds >> (24 - 8 * i));
        for (int i = 0; i < 4; i++) data[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
    }

    /** The time server's clock runs this many milliseconds ahead of this machine's. */
    public void setClockSkew(long millis) {
        clockSkewMillis = millis;
    }

    private void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private static Reply error(int status, String message) {
        return new Reply(status, Map.of("error", message));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Recorded req = new Recorded(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), readBody(ex));
            synchronized (recorded) {
                recorded.add(req);
                recorded.notifyAll();
            }
            Reply reply;
            try {
                reply = answer(req);
            } catch (RuntimeException e) {
                reply = error(500, String.valueOf(e));
            }
            Raw raw = reply.json() instanceof Raw r ? r : null;
            byte[] out = raw != null ? raw.body() : Json.write(reply.json()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", raw != null ? raw.type() : "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status(), out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
            if (verbose) System.out.println(req + "  -> " + reply.status() + " " + (raw != null ? raw.type() : Json.write(reply.json())));
        }
    }

    private Reply answer(Recorded req) {
        synchronized (failures) {
            for (Iterator<Failure> it = failures.iterator(); it.hasNext(); ) {
                Failure f = it.next();
                if (req.path().startsWith(f.prefix())) {
                    it.remove();
                    return new Reply(f.status(), Map.of());
                }
            }
        }
        for (Route r : routes) {
            Matcher m = r.path().matcher(req.path());
            if (r.method().equalsIgnoreCase(req.method()) && m.matches()) return r.handler().handle(req, m);
        }
        return error(404, "not found");
    }

    private static String readBody(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (raw.length > 0 && enc != null && enc.toLowerCase().contains("gzip")) {
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(raw))) { raw = gz.readAllBytes(); }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }
}
