/*
 * Fires an instant shot that can pass through blocks and several entities. firePiercingRay first
 * walks the ray through blocks, spending penetration power on each block until one costs too much
 * or nothing blocks the way, which fixes the shot's end point. It then gathers living targets
 * whose aim-assist-widened boxes cross the segment from origin to that end, sorts them nearest
 * first, and reports each with damage shaped by distance falloff, headshot and friendly-fire
 * multipliers. The callbacks perform every actual effect.
 */
package net.mivenix.iglib.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.mivenix.iglib.tagsreg.ModBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class AdvRaycastFire {

	/**
	 * Calls onBlockHit at most once, for the block that stopped the ray, and onEntityHit once per
	 * target until maxPierce is used up; a maxPierce of zero or less still reports the first
	 * target.
	 */
	public static void firePiercingRay(Level level, LivingEntity shooter, Vec3 origin, Vec3 direction, double range,
								 int maxPierce, boolean stopOnBlock, boolean allowFriendlyFire, float aimAssist,
								 float baseDamage, float headshotMultiplier, float friendlyFireMultiplier,
								 float falloffStartDistance, float falloffEndDistance, float minDamage,
								 float blockPenetrationPower, BiConsumer<EntityHitResult, Float> onEntityHit,
								 Consumer<BlockHitResult> onBlockHit) {

		Vec3 normDir = direction.normalize();
		Vec3 end = origin.add(normDir.scale(range));
		Vec3 currentStart = origin;
		Vec3 finalEnd = end;
		float remainingPenetration = blockPenetrationPower;

		// Power is only reduced when it covers the cost, so it never drops below zero and the loop
		// ends through one of its breaks.
		while (remainingPenetration >= 0) {
			BlockHitResult blockHit = level.clip(
					new ClipContext(currentStart, end, ClipContext.Block.COLLIDER,
							ClipContext.Fluid.NONE, shooter));

			if (blockHit.getType() == HitResult.Type.MISS) {
				break;
			}

			BlockPos pos = blockHit.getBlockPos();
			float cost = getBlockPenetrationCost(level, pos);

			if (stopOnBlock) {
				finalEnd = blockHit.getLocation();
				onBlockHit.accept(blockHit);
				break;
			}

			if (cost == Float.MAX_VALUE) {
				finalEnd = blockHit.getLocation();
				onBlockHit.accept(blockHit);
				break;
			}

			// Example: power 2.0 passes a soft block (0.5, leaving 1.5) but stops at a hard block
			// (3.0).
			if (remainingPenetration < cost) {
				finalEnd = blockHit.getLocation();
				onBlockHit.accept(blockHit);
				break;
			} else {
				remainingPenetration -= cost;
				// the next clip starts past this block, charging it once
				currentStart = new AABB(pos).inflate(0.01).clip(end, blockHit.getLocation()).orElse(end);
			}
		}

		// Widened by one block plus aim assist, so entities whose boxes reach the segment are
		// fetched even when their positions lie outside its bounds.
		AABB searchBox = new AABB(origin, finalEnd).inflate(1.0f + aimAssist);
		List<Entity> entities = level.getEntities(shooter, searchBox, e ->
				e instanceof LivingEntity && e.isAlive() && e != shooter);

		List<EntityHitResult> hits = new ArrayList<>();
		for (Entity entity : entities) {
			boolean allied = shooter.isAlliedTo(entity);
			if (!allowFriendlyFire && allied) continue;

			// The first point where the widened box meets the segment becomes the hit point for
			// the distance and headshot checks.
			AABB box = entity.getBoundingBox().inflate(aimAssist);
			Optional<Vec3> clip = box.clip(origin, finalEnd);
			clip.ifPresent(vec3 -> hits.add(new EntityHitResult(entity, vec3)));
		}

		// Nearest first, so the pierce limit is spent on the closest targets.
		hits.sort(Comparator.comparingDouble(hit -> origin.distanceTo(hit.getLocation())));

		int pierceLeft = maxPierce;
		for (EntityHitResult hit : hits) {
			Entity entity = hit.getEntity();
			boolean allied = shooter.isAlliedTo(entity);
			double distance = origin.distanceTo(hit.getLocation());
			float damage = applyDistanceFalloff(baseDamage, distance, falloffStartDistance, falloffEndDistance, minDamage);

			if (isHeadshot(hit)) {
				damage *= headshotMultiplier;
			}

			if (allied) {
				damage *= friendlyFireMultiplier;
			}

			// Clamped again because a multiplier below one can push damage under minDamage.
			damage = Math.max(minDamage, damage);

			onEntityHit.accept(hit, damage);

			if (--pierceLeft <= 0) {
				return;
			}
		}
	}

	/**
	 * Linear falloff: with base 10, min 4, start 20 and end 40, a distance of 30 gives progress
	 * 0.5 and damage 10 - 6 * 0.5 = 7.
	 */
	private static float applyDistanceFalloff(float baseDamage, double distance, float start, float end, float minDamage) {
		if (distance <= start) return baseDamage;
		if (distance >= end) return minDamage;
		float progress = (float) ((distance - start) / (end - start));
		float reduced = baseDamage - (baseDamage - minDamage) * progress;
		return Math.max(minDamage, reduced);
	}

	/**
	 * The hit point lies on the aim-assist-widened box, so a point above the real box top also
	 * counts as a headshot.
	 */
	private static boolean isHeadshot(EntityHitResult hit) {
		Entity entity = hit.getEntity();
		if (!(entity instanceof LivingEntity)) return false;
		Vec3 hitPos = hit.getLocation();
		AABB box = entity.getBoundingBox();
		double relativeY = hitPos.y - box.minY;
		double height = box.getYsize();
		// the upper quarter of the bounding box counts as the head
		double threshold = height * 0.75;
		return relativeY >= threshold;
	}

	/**
	 * The first matching tag wins. An untagged block costs a tenth of its explosion resistance, so
	 * a resistance of 6 costs 0.6.
	 */
	private static float getBlockPenetrationCost(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);

		if (state.is(ModBlockTags.BULLET_IMPENETRABLE)) {
			return Float.MAX_VALUE;
		}
		if (state.is(ModBlockTags.BULLET_SOFT)) {
			return 0.5f;
		}
		if (state.is(ModBlockTags.BULLET_MEDIUM)) {
			return 1.5f;
		}
		if (state.is(ModBlockTags.BULLET_HARD)) {
			return 3.0f;
		}

		return state.getBlock().getExplosionResistance() * 0.1f;
	}
}
