/*
 * Builds a small range in a Level, fires one piercing ray along +x from the origin at y 0.5, z
 * 0.5, and prints each entity hit with its damage and the block that stops it; AdvRaycastFireTest
 * reuses block and mob to build its scenes.
 */
package net.mivenix.iglib.example;

import static net.mivenix.iglib.tagsreg.ModBlockTags.*;

import net.mivenix.iglib.util.AdvRaycastFire;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Does the game's and a gun mod's part: builds a range, fires and prints the hits. */
public class RangeExample {
	public static void main(String[] args) {
		var level = new Level();
		var shooter = mob(level, -0.3, "blue");
		block(level, 2, 0, BULLET_SOFT);
		block(level, 4, 0, BULLET_MEDIUM);
		block(level, 6, 6);
		block(level, 8, 0, BULLET_HARD);
		block(level, 12, 0, BULLET_IMPENETRABLE);
		mob(level, 3, null);
		mob(level, 5, "blue");
		mob(level, 10, null);
		// By the costs the tests expect, power 10 pays 0.5, 1.5, 0.6 and 3 for the blocks at 2, 4,
		// 6 and 8, so the teamless mobs at 3 and 10 take 20, the blue one at 5 is spared with
		// friendly fire off, and the impenetrable block at 12 stops the ray.
		AdvRaycastFire.firePiercingRay(level, shooter, new Vec3(0, 0.5, 0.5), new Vec3(1, 0, 0), 30, 5, false, false,
				0, 20, 2, 0.5f, 10, 30, 5, 10,
				(hit, damage) -> System.out.println("entity at x " + hit.getLocation().x + ", damage " + damage),
				hit -> System.out.println("stopped by " + hit.getBlockPos()));
	}

	@SafeVarargs
	public static void block(Level level, int x, float explosionResistance, TagKey<Block>... tags) {
		level.setBlock(new BlockPos(x, 0, 0), new BlockState(new Block(explosionResistance, tags)));
	}

	/** Two high, from x to x + 0.6, across a ray at y 0.5, z 0.5. */
	public static LivingEntity mob(Level level, double x, String team) {
		var mob = new LivingEntity(new AABB(x, 0, 0.2, x + 0.6, 2, 0.8), team);
		level.addFreshEntity(mob);
		return mob;
	}
}
