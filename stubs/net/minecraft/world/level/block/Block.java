// Stand-in for Minecraft's class.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public record Block(float getExplosionResistance, TagKey<Block>... tags) {
}
