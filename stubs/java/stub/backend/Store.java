package stub.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The backend stand-in's in-memory store: named tables of records, shared by all routes. */
public final class Store {

    private static final Map<String, Map<String, Map<String, Object>>> TABLES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(10000);

    private Store() {
    }

    /** A table by name, created on first use; records are keyed by a string id. */
    public static Map<String, Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** A new unique id. */
    public static long nextId() {
        return IDS.incrementAndGet();
    }

    /** Empties every table (tests start from a clean store). */
    public static void clear() {
        TABLES.clear();
    }
}
