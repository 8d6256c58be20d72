/*
 * Defines four block tag keys in the iglib namespace that sort blocks by how hard they are for
 * bullets to pass through. The raycast code checks them in the order impenetrable, soft, medium,
 * hard to pick a penetration cost.
 */
package net.mivenix.iglib.tagsreg;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {
    public static final TagKey<Block> BULLET_SOFT = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.parse("iglib:bullet_soft")
    );
    public static final TagKey<Block> BULLET_MEDIUM = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.parse("iglib:bullet_medium")
    );
    public static final TagKey<Block> BULLET_HARD = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.parse("iglib:bullet_hard")
    );
    /**
     * A block in this tag always stops a ray, whatever penetration power remains.
     */
    public static final TagKey<Block> BULLET_IMPENETRABLE = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.parse("iglib:bullet_impenetrable")
    );
}
