// Stand-in for Minecraft's class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(Type getType, Vec3 getLocation, BlockPos getBlockPos) implements HitResult {
}
