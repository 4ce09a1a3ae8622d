/*
 * Collects a stream into a presized map, keeping stream order when asked.
 */
package shz.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

/** 收集为 Map */
public final class ToMap {

    /** ordered 时保持流的顺序 */
    public static <T, K, V> Map<K, V> explicitCollect(Stream<T> stream, Function<T, K> keyMapper,
            Function<T, V> valueMapper, int size, int extra, boolean ordered) {
        // Room for size plus extra entries at load factor 0.75: 10 + 2 gives 12 / 0.75 = 16, plus
        // 1 = 17.
        int capacity = (int) ((size + extra) / 0.75f) + 1;
        Map<K, V> map = ordered ? new LinkedHashMap<>(capacity) : new HashMap<>(capacity);
        stream.forEach(t -> map.put(keyMapper.apply(t), valueMapper.apply(t)));
        return map;
    }

}
