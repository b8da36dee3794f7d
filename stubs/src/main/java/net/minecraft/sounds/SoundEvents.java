// Stand-in for Minecraft's SoundEvents: the teleport sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent(new ResourceLocation("minecraft", "entity.enderman.teleport"));
}
