/*
 * Gives each player a single sharestone item on login, once per player, when the config allows it.
 * A boolean flag kept in the player's persistent data under the PlayerPersisted compound records
 * that the gift was made. Later logins see the flag and return early.
 */
package de.peldedor.cheatymapstone.server;

import de.peldedor.cheatymapstone.CheatyMapstone;
import de.peldedor.cheatymapstone.MapstoneConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/** Hands players their starter sharestone exactly once. */
public final class StarterSharestone {

    private static final ResourceLocation SHARESTONE =
            new ResourceLocation("waystones", "sharestone");
    private static final String RECEIVED_TAG = "cheatymapstone:received_starter_sharestone";

    private StarterSharestone() {}

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // When the config is off, no flag is written, so turning it on later still gives the item
        // to players who never got one.
        if (!MapstoneConfig.STARTER_SHARESTONE.get()
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        CompoundTag data = player.getPersistentData();
        CompoundTag persisted = data.m_128469_("PlayerPersisted");
        if (persisted.m_128471_(RECEIVED_TAG)) {
            return;
        }
        // If the item is not registered, the method logs and returns before setting the flag, so
        // the gift is tried again on the next login.
        Item sharestone = ForgeRegistries.ITEMS.getValue(SHARESTONE);
        if (sharestone == null) {
            CheatyMapstone.LOGGER.warn("Item {} not found, no starter sharestone given", SHARESTONE);
            return;
        }
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(sharestone));
        // The flag is set only after the item has been handed over.
        persisted.m_128379_(RECEIVED_TAG, true);
        // Writing persisted back under the same key keeps the flag in data, whether or not the
        // compound read above was already stored there.
        data.m_128365_("PlayerPersisted", persisted);
        player.m_213846_(Component.m_237115_("chat.cheatymapstone.starter_sharestone"));
    }
}
