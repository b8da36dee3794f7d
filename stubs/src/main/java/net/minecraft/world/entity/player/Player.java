// Stand-in for Minecraft's Player: inventory, the messages shown and the last death point.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    private final String name;
    public final List<ItemStack> inventory = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    public Optional<GlobalPos> lastDeath = Optional.empty();

    public Player(UUID uuid, String name) {
        super(uuid);
        this.name = name;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // The actionBar flag is ignored, so chat and action-bar messages land in the same list.
        messages.add(message);
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }

    public Optional<GlobalPos> m_219759_() {
        return lastDeath;
    }

    public String m_6302_() {
        return name;
    }
}
