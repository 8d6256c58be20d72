// Stand-in for Minecraft's class.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(Class<T> registry, ResourceLocation location) {
    /**
     * This builds a fresh record on each call, whereas Minecraft interns keys.
     */
    public static <T> TagKey<T> create(Class<T> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
}
