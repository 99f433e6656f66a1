// Stand-in for MMKV (its native library cannot load on the JVM): a typed key-value store kept in memory and in a file.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each store is one file, root/&lt;id&gt;, a java.util.Properties file whose values carry a type tag
 * (i: int, l: long, b: boolean, d: double, s: string, S: string set as a JSON array, p: marshalled Parcelable).
 * Every write rewrites the file (through a temporary file), so values survive a restart.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;

    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the root folder to filesDir/mmkv and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.exists() && !root.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create " + root);
        }
        synchronized (instances) {
            String path = root.getAbsolutePath();
            if (!path.equals(rootDir)) {
                // A new root (another app data folder) reloads every store from its files there.
                rootDir = path;
                instances.clear();
            }
        }
        return rootDir;
    }

    /**
     * The default store. As with MMKV, the second argument is an encryption key, not a store name, so every
     * caller shares the one default store; this stand-in does not encrypt.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        // The mode argument is ignored here: the store is shared only within this process, through
        // this class's own locking. MMKV, given MULTI_PROCESS_MODE, also guards its file across
        // processes. The cryptKey argument is likewise unused.
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(DEFAULT_ID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, DEFAULT_ID));
                instances.put(DEFAULT_ID, kv);
            }
            return kv;
        }
    }

    // ---- writes ----

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    /** A null string removes the key. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    /** A null set removes the key. */
    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    /** Stores the Parcelable's marshalled bytes; null removes the key. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, new ParcelBytes(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    public MMKV putBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public void clearAll() {
        synchronized (this) {
            values.clear();
            save();
        }
    }

    // ---- reads ----

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** A copy of the stored set, or null when the key holds none. */
    public Set<String> decodeStringSet(String key) {
        Object value = get(key);
        if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            return new HashSet<>(set);
        }
        return null;
    }

    /** Rebuilds the stored Parcelable through tClass's CREATOR; null when absent or unreadable. */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object value = get(key);
        if (!(value instanceof ParcelBytes) || tClass == null) {
            return null;
        }
        byte[] bytes = ((ParcelBytes) value).bytes;
        Parcel parcel = Parcel.obtain();
        try {
            Object creator = tClass.getField("CREATOR").get(null);
            if (!(creator instanceof Parcelable.Creator)) {
                return null;
            }
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Object result = ((Parcelable.Creator<?>) creator).createFromParcel(parcel);
            return tClass.isInstance(result) ? tClass.cast(result) : null;
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    // ---- storage ----

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized boolean put(String key, Object value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            if (values.remove(key) == null) {
                return true;
            }
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return;
        }
        for (String key : properties.stringPropertyNames()) {
            Object value = decodeEntry(properties.getProperty(key));
            if (value != null) {
                values.put(key, value);
            }
        }
    }

    private boolean save() {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            properties.setProperty(entry.getKey(), encodeEntry(entry.getValue()));
        }
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            properties.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return temp.renameTo(file);
    }

    private static String encodeEntry(Object value) {
        if (value instanceof Integer) {
            return "i:" + value;
        } else if (value instanceof Long) {
            return "l:" + value;
        } else if (value instanceof Boolean) {
            return "b:" + value;
        } else if (value instanceof Double) {
            return "d:" + value;
        } else if (value instanceof Set) {
            JSONArray array = new JSONArray();
            for (Object item : (Set<?>) value) {
                array.put(item);
            }
            return "S:" + array;
        } else if (value instanceof ParcelBytes) {
            return "p:" + Base64.getEncoder().encodeToString(((ParcelBytes) value).bytes);
        }
        return "s:" + value;
    }

    private static Object decodeEntry(String text) {
        if (text == null || text.length() < 2 || text.charAt(1) != ':') {
            return null;
        }
        String body = text.substring(2);
        try {
            switch (text.charAt(0)) {
                case 'i':
                    return Integer.parseInt(body);
                case 'l':
                    return Long.parseLong(body);
                case 'b':
                    return Boolean.parseBoolean(body);
                case 'd':
                    return Double.parseDouble(body);
                case 's':
                    return body;
                case 'S':
                    JSONArray array = new JSONArray(body);
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                    return set;
                case 'p':
                    return new ParcelBytes(Base64.getDecoder().decode(body));
                default:
                    return null;
            }
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static final class ParcelBytes {
        final byte[] bytes;

        ParcelBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
