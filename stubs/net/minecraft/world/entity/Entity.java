// Stand-in for Minecraft's class.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final AABB box;
    private final String team;
    private boolean alive = true;

    public Entity(AABB box, String team) { this.box = box; this.team = team; }

    /**
     * The box is fixed at construction here; in Minecraft, the box moves with the entity's
     * position.
     */
    public AABB getBoundingBox() { return box; }

    public boolean isAlive() { return alive; }

    public void kill() { alive = false; }

    public boolean isAlliedTo(Entity other) { return team != null && team.equals(other.team); }
}
