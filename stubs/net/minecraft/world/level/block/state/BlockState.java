// Stand-in for Minecraft's class.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
    /**
     * Checks the tags given to the block's constructor, not Minecraft's registry-loaded tags.
     */
    public boolean is(TagKey<Block> tag) { return List.of(getBlock.tags()).contains(tag); }
}
