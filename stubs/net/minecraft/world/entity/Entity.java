// Stand-in for Minecraft 1.20.1, not the game: something in a level at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;
    private boolean crouching;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Sets only the coordinates, while Minecraft's setPos also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    public boolean m_6047_() {
        return crouching;
    }
}
