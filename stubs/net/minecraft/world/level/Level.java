// Stand-in for Minecraft's Level: a world, on the server or on a client.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public class Level {
    public final boolean f_46443_;
    private final ResourceKey dimension;

    public Level(boolean clientSide, ResourceKey dimension) {
        f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey m_46472_() { return dimension; }
}
