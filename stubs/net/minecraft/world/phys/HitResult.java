// Stand-in for Minecraft's class.
package net.minecraft.world.phys;

public interface HitResult {
    enum Type { MISS, BLOCK }
}
