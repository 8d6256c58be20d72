// Stand-in for Minecraft's class.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/**
 * Concrete and without health, unlike Minecraft's abstract LivingEntity.
 */
public class LivingEntity extends Entity {
    public LivingEntity(AABB box, String team) { super(box, team); }
}
