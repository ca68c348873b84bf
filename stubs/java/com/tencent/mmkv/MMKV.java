// Stand-in for MMKV (com.tencent:mmkv), whose served AAR loads only Android native code: a key-value
// store kept in memory and written through to one file per store id under <files dir>/mmkv.
package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * MMKV here does not implement SharedPreferences or SharedPreferences.Editor, as the library's
 * MMKV does. It also keeps its own file format, rewritten whole through a temporary file on every
 * change, where the library appends changes to a memory-mapped file.
 */
public class MMKV {

    private static final byte TYPE_BYTES = 1;
    private static final byte TYPE_STRING = 2;
    private static final byte TYPE_INT = 3;
    private static final byte TYPE_LONG = 4;
    private static final byte TYPE_FLOAT = 5;
    private static final byte TYPE_BOOLEAN = 6;
    private static final byte TYPE_STRING_SET = 7;

    private static String rootDir;
    /** Write count per store file, so that an instance sees what another instance of the same id wrote. */
    private static final Map<String, Integer> GENERATIONS = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private int generation = -1;

    private MMKV(File file) {
        this.file = file;
        refresh();
    }

    /** Sets the directory the stores live in (<files dir>/mmkv) and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /** Opens the store with this id, reading what an earlier instance wrote. */
    public static MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(new File(rootDir, mmapID));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public synchronized byte[] decodeBytes(String key) {
        refresh();
        Object value = values.get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    public synchronized String getString(String key, String defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized int getInt(String key, int defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized long getLong(String key, long defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public synchronized float getFloat(String key, float defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defaultValue) {
        refresh();
        Object value = values.get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defaultValue;
    }

    public synchronized Map<String, ?> getAll() {
        refresh();
        return new HashMap<>(values);
    }

    public synchronized boolean contains(String key) {
        refresh();
        return values.containsKey(key);
    }

    /**
     * In this stub remove returns nothing. The library's remove comes from
     * SharedPreferences.Editor and returns the editor.
     */
    public synchronized void remove(String key) {
        refresh();
        if (values.remove(key) != null) {
            save();
        }
    }

    /**
     * In this stub clear returns nothing and goes through put's write-through path rather than a
     * separate call. The library's clear, from SharedPreferences.Editor, returns the editor.
     */
    public synchronized void clear() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, Object value) {
        refresh();
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void refresh() {
        int current;
        synchronized (GENERATIONS) {
            current = GENERATIONS.getOrDefault(file.getPath(), 0);
        }
        if (current != generation) {
            values.clear();
            load();
            generation = current;
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                byte type = in.readByte();
                switch (type) {
                    case TYPE_BYTES:
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        values.put(key, bytes);
                        break;
                    case TYPE_STRING:
                        values.put(key, readString(in));
                        break;
                    case TYPE_INT:
                        values.put(key, in.readInt());
                        break;
                    case TYPE_LONG:
                        values.put(key, in.readLong());
                        break;
                    case TYPE_FLOAT:
                        values.put(key, in.readFloat());
                        break;
                    case TYPE_BOOLEAN:
                        values.put(key, in.readBoolean());
                        break;
                    case TYPE_STRING_SET:
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < size; j++) {
                            set.add(readString(in));
                        }
                        values.put(key, set);
                        break;
                    default:
                        throw new IOException("unknown type " + type);
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean save() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(buffer)) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    out.writeByte(TYPE_BYTES);
                    out.writeInt(((byte[]) value).length);
                    out.write((byte[]) value);
                } else if (value instanceof String) {
                    out.writeByte(TYPE_STRING);
                    writeString(out, (String) value);
                } else if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeByte(TYPE_FLOAT);
                    out.writeFloat((Float) value);
                } else if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else {
                    Set<String> set = (Set<String>) value;
                    out.writeByte(TYPE_STRING_SET);
                    out.writeInt(set.size());
                    for (String item : set) {
                        writeString(out, item);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(buffer.toByteArray());
        } catch (IOException e) {
            return false;
        }
        if (!temp.renameTo(file)) {
            return false;
        }
        synchronized (GENERATIONS) {
            generation = GENERATIONS.getOrDefault(file.getPath(), 0) + 1;
            GENERATIONS.put(file.getPath(), generation);
        }
        return true;
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
