// Stand-in for Minecraft 1.20.1, not the game: an entity that holds and breaks items.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }

    /** Shows clients the break animation; the stand-in has no clients to show. */
    public void m_21190_(InteractionHand hand) {
    }
}
