// Stand-in for the hjq GsonFactory library (not served): one shared Gson that tolerates mismatched JSON types.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

public final class GsonFactory {

    private static volatile Gson singletonGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    singletonGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new TolerantTypeAdapterFactory())
                            .create();
                }
            }
        }
        return singletonGson;
    }

    /**
     * A value of the wrong JSON type reads as null (so a primitive field keeps its default) instead of failing
     * the whole response: "" or "abc" for a number, an object for a string, a string for a list or object.
     * Numbers read as booleans (non-zero is true), and "1"/"0" too.
     */
    private static final class TolerantTypeAdapterFactory implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw == String.class) {
                return (TypeAdapter<T>) new StringAdapter();
            }
            if (raw == Boolean.class || raw == boolean.class) {
                return (TypeAdapter<T>) new BooleanAdapter();
            }
            if (isNumber(raw)) {
                return (TypeAdapter<T>) new NumberAdapter(raw);
            }
            if (raw.isPrimitive() || raw.isEnum() || raw == Object.class || isPlatformValue(raw)) {
                return null;
            }
            // Lists, maps and the app's own beans: anything but an object/array/null is skipped.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final boolean expectsArray = raw.isArray() || Collection.class.isAssignableFrom(raw);
            final boolean expectsObject = Map.class.isAssignableFrom(raw) || !expectsArray;
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if ((token == JsonToken.BEGIN_ARRAY && expectsArray)
                            || (token == JsonToken.BEGIN_OBJECT && expectsObject)
                            || token == JsonToken.NULL) {
                        return delegate.read(in);
                    }
                    in.skipValue();
                    return null;
                }
            };
        }

        private static boolean isNumber(Class<?> raw) {
            return raw == Integer.class || raw == int.class || raw == Long.class || raw == long.class
                    || raw == Double.class || raw == double.class || raw == Float.class || raw == float.class
                    || raw == Short.class || raw == short.class || raw == Byte.class || raw == byte.class
                    || raw == BigDecimal.class;
        }

        private static boolean isPlatformValue(Class<?> raw) {
            // Platform and Gson types other than collections and maps (Date, JsonElement, ...) keep their own adapters.
            String name = raw.getName();
            boolean platform = name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("kotlin.") || name.startsWith("com.google.gson.") || name.startsWith("org.json.");
            return platform && !Collection.class.isAssignableFrom(raw) && !Map.class.isAssignableFrom(raw);
        }
    }

    private static final class StringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case STRING:
                case NUMBER:
                    return in.nextString();
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    return null;
            }
        }
    }

    private static final class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextDouble() != 0;
                case STRING:
                    String text = in.nextString().trim();
                    if ("1".equals(text)) {
                        return true;
                    }
                    if ("0".equals(text)) {
                        return false;
                    }
                    return Boolean.parseBoolean(text);
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    return null;
            }
        }
    }

    private static final class NumberAdapter extends TypeAdapter<Object> {
        private final Class<?> type;

        NumberAdapter(Class<?> type) {
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value((Number) value);
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return null;
            }
            String text = in.nextString().trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                BigDecimal number = new BigDecimal(text);
                if (type == Integer.class || type == int.class) {
                    return number.intValue();
                } else if (type == Long.class || type == long.class) {
                    return number.longValue();
                } else if (type == Double.class || type == double.class) {
                    return number.doubleValue();
                } else if (type == Float.class || type == float.class) {
                    return number.floatValue();
                } else if (type == Short.class || type == short.class) {
                    return number.shortValue();
                } else if (type == Byte.class || type == byte.class) {
                    return number.byteValue();
                }
                return number;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
