package com.prirevo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stands in for the app's backend database: named tables of JSON-like maps, seeded from seed.json
 * next to this class, changed in memory by the calls and read back by later calls.
 */
public class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            // counts changed by arithmetic stay whole numbers in the answers (5, not 5.0)
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (value, type, context) ->
                    new JsonPrimitive(value == Math.rint(value) && !value.isInfinite() ? (Number) value.longValue() : value))
            .create();
    static final String SEED = "stubs/server/com/prirevo/server/seed.json";

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(9000);

    /** Seeds from the server.seed property, else from seed.json under the project root (this or a parent directory). */
    public Store() {
        this(seedPath());
    }

    private static Path seedPath() {
        if (System.getProperty("server.seed") != null) {
            return Path.of(System.getProperty("server.seed"));
        }
        Path dir = Path.of("").toAbsolutePath();
        while (dir.getParent() != null && !Files.exists(dir.resolve(SEED))) {
            dir = dir.getParent();
        }
        return dir.resolve(SEED);
    }

    /** Reads the seed file, then each seed-*.json beside it (one an area), adding their rows. */
    public Store(Path seed) {
        read(seed);
        try (Stream<Path> more = Files.list(seed.toAbsolutePath().getParent())) {
            more.filter(path -> path.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(this::read);
        } catch (IOException e) {
            throw new IllegalStateException("seed folder not readable: " + seed.toAbsolutePath(), e);
        }
    }

    private void read(Path seed) {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> read = GSON.fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            read.forEach((name, rows) -> all(name).addAll(rows));
        } catch (IOException e) {
            throw new IllegalStateException("seed data not readable: " + seed.toAbsolutePath(), e);
        }
    }

    public synchronized List<Map<String, Object>> all(String table) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : all(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows whose field equals the value (compared as text); a blank value matches every row. */
    public List<Map<String, Object>> where(String table, String field, String value) {
        return where(table, row -> blank(value) || value.equals(text(row.get(field))));
    }

    public synchronized Map<String, Object> byId(String table, Object id) {
        for (Map<String, Object> row : all(table)) {
            if (text(row.get("id")).equals(text(id))) {
                return row;
            }
        }
        return null;
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", String.valueOf(nextId.incrementAndGet()));
        all(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Object id) {
        return all(table).removeIf(row -> text(row.get("id")).equals(text(id)));
    }

    public synchronized long newId() {
        return nextId.incrementAndGet();
    }

    public synchronized String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user.get("id")));
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized Map<String, Object> userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A time as "yyyy-MM-dd HH:mm:ss", the form the stand-in stores and the app parses. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The present time, as {@link #time(long)} writes it. */
    static String now() {
        return time(System.currentTimeMillis());
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the row with the given fields added or replaced (key, value, key, value…). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> with(Map<String, Object> row, Object... pairs) {
        Map<String, Object> copy = row == null ? new LinkedHashMap<>() : GSON.fromJson(GSON.toJson(row), LinkedHashMap.class);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            copy.put((String) pairs[i], pairs[i + 1]);
        }
        return copy;
    }

    static Map<String, Object> map(Object... pairs) {
        return with(null, pairs);
    }
}
