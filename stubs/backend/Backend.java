/*
 * Stand-in for the app's PHP backend, which can't be had here. Serves the four calls of
 * ApiInterface under /aiis2_android/ from data.txt beside this file, and appends each submitted
 * code to submitted.txt there. JDK only:  java stubs/backend/Backend.java PORT [DATA_FILE]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    private static final String BASE = "/aiis2_android/api/";
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, String> passwords = new HashMap<>();
    private static final List<String[]> bukti = new ArrayList<>();
    private static final List<String[]> barang = new ArrayList<>();
    private static Path submitted;

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/backend/data.txt");
        for (String line : Files.readAllLines(data)) {
            String[] f = line.trim().split("\\s+", 3);
            if (f.length < 3 || f[0].startsWith("#")) {
                continue;
            }
            switch (f[0]) {
                case "user": passwords.put(f[1], f[2]); break;
                case "bukti": bukti.add(new String[]{f[1], f[2]}); break;
                case "barang": barang.add(new String[]{f[1], f[2]}); break;
                default: break;
            }
        }
        submitted = data.resolveSibling("submitted.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext(BASE + "user/login.php", ex -> answer(ex, login(body(ex))));
        server.createContext(BASE + "barang_keluar/getBukti.php", ex -> answer(ex, records(bukti, query(ex).get("usex"))));
        server.createContext(BASE + "barang_keluar/getBarang.php", ex -> answer(ex, records(barang, query(ex).get("bukti"))));
        server.createContext(BASE + "barang_code/create.php", ex -> answer(ex, create(body(ex))));
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + args[0] + "/aiis2_android/ with " + data);
    }

    private static String login(Map<String, String> request) {
        String user = request.getOrDefault("username", "");
        String password = passwords.get(user);
        if (password == null) {
            return "{\"valid_login\":false,\"status_message\":\"User " + json(user) + " tidak terdaftar\"}";
        }
        if (!password.equals(request.get("password"))) {
            return "{\"valid_login\":false,\"status_message\":\"Password salah\"}";
        }
        return "{\"username\":\"" + json(user) + "\",\"valid_login\":true,\"status_message\":\"Login berhasil\"}";
    }

    /** The second value of each row whose first value is key. */
    private static String records(List<String[]> rows, String key) {
        StringBuilder out = new StringBuilder("{\"records\":[");
        for (String[] row : rows) {
            if (row[0].equals(key)) {
                out.append(out.charAt(out.length() - 1) == '[' ? "" : ",").append("{\"item\":\"").append(json(row[1])).append("\"}");
            }
        }
        return out.append("]}").toString();
    }

    private static synchronized String create(Map<String, String> request) throws IOException {
        String usex = request.getOrDefault("usex", ""), bukti = request.getOrDefault("bukti", ""), code = request.getOrDefault("code", "");
        if (bukti.isEmpty() || code.isEmpty()) {
            return "{\"message\":\"Bukti dan kode wajib diisi\"}";
        }
        Files.writeString(submitted, usex + "\t" + bukti + "\t" + code + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "{\"message\":\"Kode " + json(code) + " tersimpan di bukti " + json(bukti) + " oleh " + json(usex) + "\"}";
    }

    /** The string fields of a flat JSON object, as Gson writes the app's requests. */
    private static Map<String, String> body(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            StringBuilder value = new StringBuilder();
            String raw = m.group(2);
            for (int i = 0; i < raw.length(); i++) {
                char c = raw.charAt(i);
                if (c != '\\') {
                    value.append(c);
                } else if (raw.charAt(++i) == 'u') {
                    value.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    char e = raw.charAt(i);
                    value.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
                }
            }
            fields.put(m.group(1), value.toString());
        }
        return fields;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String json(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.toString();
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
