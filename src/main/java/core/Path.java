package core;

import java.util.Arrays;
import java.util.stream.Collectors;

import snapshot.ChildKey;

/**
 * A location in the data, as a sequence of child keys from the root.
 */
public class Path {

    private final ChildKey[] keys;

    public Path(ChildKey... keys) {
        this.keys = keys;
    }

    public static Path empty() {
        return new Path();
    }

    public boolean isEmpty() {
        return keys.length == 0;
    }

    /**
     * @return The first key, or {@code null} for the empty path
     */
    public ChildKey getFront() {
        return isEmpty() ? null : keys[0];
    }

    /**
     * @return This path without its first key
     */
    public Path popFront() {
        return new Path(Arrays.copyOfRange(keys, 1, keys.length));
    }

    @Override
    public String toString() {
        return Arrays.stream(keys).map(ChildKey::toString).collect(Collectors.joining("/", "/", ""));
    }
}
