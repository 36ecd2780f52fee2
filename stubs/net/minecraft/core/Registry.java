// Stand-in for Minecraft's registry: values made by the factory on first lookup (null: none).
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Function<String, T> factory;

    public Registry(Function<String, T> factory) {
        this.factory = factory;
    }

    /**
     * An unknown id gets a new value made here; Minecraft's registries are fixed.
     */
    public T getValue(Identifier id) {
        return values.computeIfAbsent(id, key -> factory.apply(key.getPath()));
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(getValue(key.location())).map(value -> new Holder.Reference<>(key, value));
    }
}
