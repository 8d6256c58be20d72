/*
 * Checks, scene by scene, which entities AdvRaycastFire.firePiercingRay is expected to hit and in
 * what order, which block stops it and what damage each hit takes. Each test places blocks and
 * mobs with RangeExample's helpers, changes the fields that feed the call, then shoots with fire,
 * which records hits, damages and the stopping block's x.
 */
package net.mivenix.iglib.util;

import static net.mivenix.iglib.example.RangeExample.block;
import static net.mivenix.iglib.example.RangeExample.mob;
import static net.mivenix.iglib.tagsreg.ModBlockTags.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Base damage 20, falling off from 10 to 30 down to 5. */
class AdvRaycastFireTest {
	Level level = new Level();
	/**
	 * Its box runs from x -0.3 to 0.3 around the ray's origin, and its team is blue, the same team
	 * as the ally in damageRules.
	 */
	LivingEntity shooter = mob(level, -0.3, "blue");
	int maxPierce = 9;
	boolean stopOnBlock, friendlyFire;
	float aimAssist, rayY = 0.5f, allyMultiplier = 0.5f;
	Integer stoppedAtX;
	List<Entity> hits = new ArrayList<>();
	List<Float> damages = new ArrayList<>();

	List<Float> fire(float power) {
		stoppedAtX = null;
		hits.clear();
		damages.clear();
		AdvRaycastFire.firePiercingRay(level, shooter, new Vec3(0, rayY, 0.5), new Vec3(1, 0, 0), 50, maxPierce,
				stopOnBlock, friendlyFire, aimAssist, 20, 2, allyMultiplier, 10, 30, 5, power, (hit, damage) -> {
					hits.add(hit.getEntity());
					damages.add(damage);
				}, hit -> stoppedAtX = hit.getBlockPos().x());
		// This is the same list that the next fire clears, so check it before firing again.
		return damages;
	}

	@Test
	void entitiesAlongTheRay() {
		mob(level, 6, null);
		var near = mob(level, 2, null);
		var middle = mob(level, 4, null);
		// Mobs were added at 6, 2 and 4, yet hits come back nearest first; a maxPierce of 0 still
		// expects the nearest.
		maxPierce = 2;
		fire(9);
		assertEquals(List.of(near, middle), hits);
		maxPierce = 0;
		fire(9);
		assertEquals(List.of(near), hits);
	}

	@Test
	void entityRules() {
		friendlyFire = true;
		mob(level, 1, null).kill();
		level.addFreshEntity(new Entity(new AABB(2, 0, 0, 3, 2, 1), null));
		level.addFreshEntity(new LivingEntity(new AABB(5, 0.6, 0, 6, 2, 1), null));
		// The dead mob, the Entity that is not living and the box from y 0.6, 0.1 above the ray at
		// 0.5, all expect no hit; with aim assist 0.2, one hit is expected.
		assertEquals(0, fire(9).size());
		aimAssist = 0.2f;
		assertEquals(1, fire(9).size());
	}

	@Test
	void blocksAndPenetration() {
		block(level, 2, 0, BULLET_SOFT);
		block(level, 3, 0, BULLET_MEDIUM);
		block(level, 7, 0, BULLET_HARD);
		var between = mob(level, 5, null);
		mob(level, 9, null);
		// Power 4 less 0.5 and 1.5 for the blocks at 2 and 3 leaves 2, short of the 3 the hard
		// block at 7 costs, so the mob at 9 is never reached.
		fire(4);
		assertEquals(List.of(between), hits);
		assertEquals(7, stoppedAtX);
	}

	@Test
	void penetrationRules() {
		block(level, 3, 0, BULLET_HARD);
		block(level, 6, 0, BULLET_SOFT, BULLET_IMPENETRABLE);
		mob(level, 6.9, null);
		// Impenetrable wins over soft even at the largest power.
		assertEquals(0, fire(Float.MAX_VALUE).size());
		assertEquals(6, stoppedAtX);
		// This replaces the block at 6; power 3 just pays for the hard block at 3 and has nothing
		// left for this one.
		block(level, 6, 0, BULLET_HARD);
		fire(3);
		assertEquals(6, stoppedAtX);
		fire(0);
		assertEquals(3, stoppedAtX);
		stopOnBlock = true;
		fire(9);
		assertEquals(3, stoppedAtX);
	}

	@Test
	void bulletBlockTags() {
		assertCost(0.5f, 0, BULLET_SOFT);
		assertCost(1.5f, 0, BULLET_MEDIUM);
		assertCost(3, 0, BULLET_HARD);
		// An untagged block of resistance 6 costs 0.6; with two tags, the cheaper cost counts.
		assertCost(0.6f, 6);
		assertCost(0.5f, 0, BULLET_MEDIUM, BULLET_SOFT);
		assertCost(1.5f, 0, BULLET_HARD, BULLET_MEDIUM);
	}

	@SafeVarargs
	final void assertCost(float cost, float explosionResistance, TagKey<Block>... tags) {
		block(level, 5, explosionResistance, tags);
		// Just under the cost must stop at the block at 5, and the exact cost must pass it; each
		// call replaces the previous block there.
		for (float given : new float[] {Math.nextDown(cost), cost}) {
			fire(given);
			assertEquals(given < cost, stoppedAtX != null);
		}
	}

	@Test
	void damageFalloff() {
		mob(level, 40, null);
		mob(level, 20, null);
		mob(level, 5, null);
		// Damage is 20 up to distance 10; at 20 it is 20 - 15 × 10 / 20 = 12.5, and past 30 it is
		// the floor of 5.
		assertEquals(List.of(20f, 12.5f, 5f), fire(9));
	}

	@Test
	void damageRules() {
		mob(level, 5, "blue");
		assertEquals(0, fire(9).size());
		friendlyFire = true;
		// 20 halved by the ally multiplier of 0.5.
		assertEquals(List.of(10f), fire(9));
		rayY = 1.5f;
		assertEquals(List.of(20f), fire(9));
		rayY = 1.45f;
		allyMultiplier = 0.1f;
		assertEquals(List.of(5f), fire(9));
	}
}
