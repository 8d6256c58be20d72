// Stand-in for Minecraft's class.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vec3 add(Vec3 other) { return new Vec3(x + other.x, y + other.y, z + other.z); }

    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }

    /**
     * A zero vector gives NaN parts here; Minecraft returns the zero vector.
     */
    public Vec3 normalize() { return scale(1 / distanceTo(new Vec3(0, 0, 0))); }

    public double distanceTo(Vec3 other) { return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z); }
}
