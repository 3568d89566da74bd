// Stands in for Guava's obfuscated immutable map and its builder; both hand on to Guava's ImmutableMap.
package com.google.common.collect;

import java.util.Map;

public final class s_2<K, V> extends ForwardingMap<K, V> {
    private final ImmutableMap<K, V> map;

    s_2(ImmutableMap<K, V> map) {
        this.map = map;
    }

    @Override
    protected Map<K, V> delegate() {
        return map;
    }

    public static final class a_2<K, V> {
        private final ImmutableMap.Builder<K, V> builder;

        public a_2(int expectedSize) {
            builder = ImmutableMap.builderWithExpectedSize(expectedSize);
        }

        public a_2<K, V> d(K key, V value) {
            builder.put(key, value);
            return this;
        }

        // A key given twice throws IllegalArgumentException, as ImmutableMap.Builder does.
        public s_2<K, V> b() {
            return new s_2<>(builder.buildOrThrow());
        }
    }
}
