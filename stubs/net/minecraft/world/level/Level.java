// Stand-in for Minecraft's class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult.Type;

public class Level {
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    /**
     * Unset positions give null, where Minecraft returns air.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }

    /** Blocks are full cubes. */
    public BlockHitResult clip(ClipContext context) {
        var from = context.from();
        var first = new BlockHitResult(Type.MISS, context.to(), null);
        // Ignores the context's modes and entity, which Minecraft's clip uses to pick shapes and
        // fluids.
        for (BlockPos pos : blocks.keySet()) {
            var entry = new AABB(pos).clip(from, context.to()).orElse(context.to());
            double distance = from.distanceTo(entry);
            if (distance < from.distanceTo(first.getLocation())) first = new BlockHitResult(Type.BLOCK, entry, pos);
        }
        return first;
    }
}
