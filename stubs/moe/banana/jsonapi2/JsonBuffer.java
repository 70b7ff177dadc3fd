// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a JSON value kept as raw bytes (meta, links),
// read later with any Moshi adapter.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import okio.Buffer;

public class JsonBuffer<T> implements Serializable {

    private final byte[] buffer;

    JsonBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public <R extends T> R get(JsonAdapter<R> adapter) {
        try {
            return adapter.fromJson(new Buffer().write(buffer));
        } catch (IOException e) {
            throw new RuntimeException("JsonBuffer failed to deserialize value with [" + adapter.getClass() + "]", e);
        }
    }

    public static <T> JsonBuffer<T> create(JsonAdapter<T> adapter, T value) {
        Buffer buffer = new Buffer();
        try {
            adapter.toJson(buffer, value);
        } catch (IOException e) {
            throw new RuntimeException("JsonBuffer failed to serialize value with [" + adapter.getClass() + "]", e);
        }
        return new JsonBuffer<>(buffer.readByteArray());
    }

    byte[] bytes() {
        return buffer;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof JsonBuffer && Arrays.equals(buffer, ((JsonBuffer<?>) o).buffer);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(buffer);
    }
}
