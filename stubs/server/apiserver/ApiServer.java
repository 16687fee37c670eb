// Stands in for the app's HTTP API server: loopback HTTP, state in memory seeded from seed.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvizo.network.util.SignUtil;
import com.talvizo.network.common.ApiConstant;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset ISO = Charset.forName("ISO-8859-1");
    /** "@-3" is the day three days ago, "@-3 10:00:00" a time on it. */
    private static final Pattern DAY = Pattern.compile("@(-?\\d+)( \\d\\d:\\d\\d:\\d\\d)?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static ApiServer instance;

    /** The server's own appid and sign key, as it was given them when it started. */
    private final String appId = ApiConstant.APP_ID, key = ApiConstant.signKey;
    private final HttpServer http;
    private final JsonObject state;
    private final Area[] areas = {new UserApi(), new MemberApi(), new ShopperApi(), new BaseApi(), new OverviewApi()};
    /** Plain SMS codes by mobile, for the login check and for tests. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** Uploaded file parts by their stored name, served back under /upload/. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** File parts of the request being handled. */
    Map<String, byte[]> files = new HashMap<String, byte[]>();

    /** Starts the server once per JVM (until stop) and gives it. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** The live state: tables by name (members, sellers, goldCodes, ...); lock on it to change it while requests run. */
    public JsonObject state() {
        return state;
    }

    /** The last code sent by SMS to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        state = dates(JsonParser.parseReader(new InputStreamReader(in, UTF8))).getAsJsonObject();
        in.close();
        for (Area area : areas) {
            area.server = this;
            area.state = state;
        }
        int port = URI.create(ApiConstant.BASE_URL).getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port < 0 ? 80 : port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(dates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, dates(a.get(k)));
            }
        } else if (e.getAsJsonPrimitive().isString()) {
            Matcher m = DAY.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(Area.day(Integer.parseInt(m.group(1))) + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return e;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/")) {
            Map<String, String> p = params(ex);
            JsonObject out;
            synchronized (state) {
                out = call(path.replaceFirst("^/api(/v1)?", ""), p);
            }
            send(ex, "application/json;charset=utf-8", out.toString().getBytes(UTF8));
        } else {
            page(ex, path);
        }
    }

    /** Checks appid and sign, then asks each area; every answer is the app's envelope. */
    JsonObject call(String path, Map<String, String> p) {
        JsonObject out = new JsonObject();
        try {
            String sign = p.remove("sign");
            if (!appId.equals(p.get("appid"))) {
                throw new Area.Fail("40001", "appid 无效");
            }
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
                text.append(e.getKey()).append(e.getValue());
            }
            if (sign == null || !sign.equals(SignUtil.md5(text.append(key).toString().toUpperCase()))) {
                throw new Area.Fail("40001", "签名错误");
            }
            Object data = null;
            for (int k = 0; data == null && k < areas.length; k++) {
                data = areas[k].handle(path, p);
            }
            if (data == null) {
                throw new Area.Fail("40404", "接口不存在");
            }
            out.addProperty("code", "10000");
            out.addProperty("msg", data instanceof String ? (String) data : "成功");
            if (data instanceof JsonElement) {
                out.add("data", (JsonElement) data);
            }
        } catch (Area.Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", "50000");
            out.addProperty("msg", "服务器错误");
        }
        return out;
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        files = new HashMap<String, byte[]>();
        decode(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String all = new String(body, ISO);
            for (String part : all.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (n.find()) {
                    byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO);
                    if (part.substring(0, h).contains("filename=")) {
                        files.put(n.group(1), value);
                    } else {
                        p.put(n.group(1), new String(value, UTF8));
                    }
                }
            }
        } else {
            decode(new String(body, UTF8), p);
        }
        return p;
    }

    /** Percent-decoding only: the app encodes a '+' in a value as %2B, so a bare '+' stays a plus. */
    private static void decode(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k.replace("+", "%2B"), "UTF-8"), URLDecoder.decode(v.replace("+", "%2B"), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Web pages, images, uploads and the update APK under BASE_URL. */
    private void page(HttpExchange ex, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String type = "text/html;charset=utf-8";
        // The .apk is a zip holding only the version JSON under the manifest's name, not the
        // binary manifest and code an installable APK carries.
        if (path.endsWith(".apk")) {
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(state.getAsJsonObject("version").toString().getBytes(UTF8));
            zip.close();
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            out.write(uploads.get(path.substring(8)));
            type = "application/octet-stream";
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
            // Every image path, .jpg included, gets the same all-black 8x8 PNG here rather than a
            // stored picture.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            type = "image/png";
        } else {
            String title;
            String text;
            synchronized (state) {
                JsonObject gift = null;
                String id = String.valueOf(ex.getRequestURI().getQuery()).replaceAll(".*id=(\\d*).*", "$1");
                for (JsonElement g : path.equals("/gift/detail") ? state.getAsJsonArray("gifts") : new JsonArray()) {
                    gift = id.equals(Area.getString(g.getAsJsonObject(), "GiftID")) ? g.getAsJsonObject() : gift;
                }
                JsonObject pages = state.getAsJsonObject("pages");
                title = gift != null ? Area.getString(gift, "GiftName") : pages.has(path) ? pages.get(path).getAsString() : "导购助手";
                text = gift != null ? Area.getString(gift, "Description") + "<p>" + Area.getString(gift, "Gold") + " 金币</p>" : path;
            }
            out.write(("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + text + "</p></body></html>").getBytes(UTF8));
        }
        send(ex, type, out.toByteArray());
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
