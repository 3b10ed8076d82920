// Stand-in for Minecraft 1.20.1 and Forge, not the game: a count of an item with its tag and,
// gathered at the first getCapability, the capabilities that AttachCapabilitiesEvent adds.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private Map<ResourceLocation, ICapabilityProvider> capabilities;
    /** Serialized capabilities carried over by copy(), loaded when this stack gathers its own. */
    private Map<ResourceLocation, Tag> capabilityData;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    /** Takes up to amount off this stack and returns them as a stack of their own. */
    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.m_41764_(Math.min(amount, m_41613_()));
        m_41764_(m_41613_() - part.count);
        return part;
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    /**
     * Stores the tag as given, while Minecraft's setTag also rewrites Damage for items with
     * durability.
     */
    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41698_(String key) {
        if (!m_41784_().m_128441_(key)) {
            tag.m_128365_(key, new CompoundTag());
        }
        return tag.m_128469_(key);
    }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128441_(key) ? tag.m_128469_(key) : null;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage();
    }

    /** Adds damage to an item with durability; at its maximum, onBroken runs and the stack empties. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Minecraft also returns early for creative players and Unbreakable items and lets
        // Unbreaking skip points, while this stub checks only the durability.
        if (m_41776_() <= 0) {
            return;
        }
        int damage = m_41773_() + amount;
        m_41784_().m_128405_("Damage", damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41764_(m_41613_() - 1);
            tag.m_128405_("Damage", 0);
        }
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.capabilityData = capabilities == null ? capabilityData : new HashMap<>();
        if (capabilities != null) {
            capabilities.forEach((key, provider) -> {
                if (provider instanceof INBTSerializable<?> serializable) {
                    copy.capabilityData.put(key, serializable.serializeNBT());
                }
            });
        }
        return copy;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.m_41720_() == second.m_41720_() && Objects.equals(first.tag, second.tag);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (m_41619_()) {
            return LazyOptional.empty();
        }
        if (capabilities == null) {
            AttachCapabilitiesEvent<ItemStack> event = new AttachCapabilitiesEvent<>(this);
            MinecraftForge.EVENT_BUS.post(event);
            capabilities = event.getCapabilities();
            if (capabilityData != null) {
                capabilities.forEach((key, provider) -> {
                    if (provider instanceof INBTSerializable serializable && capabilityData.containsKey(key)) {
                        serializable.deserializeNBT(capabilityData.get(key));
                    }
                });
            }
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** The saved form: id, Count and tag. */
    public CompoundTag save(CompoundTag saved) {
        saved.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Count goes in as an int, while Minecraft writes a byte, and no ForgeCaps entry is
        // written for capabilities as Forge does.
        saved.m_128405_("Count", m_41613_());
        if (tag != null) {
            saved.m_128365_("tag", tag.copy());
        }
        return saved;
    }

    /**
     * Reads no ForgeCaps entry, while Forge restores saved capability data from it.
     */
    public static ItemStack of(CompoundTag saved) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.getString("id"))), saved.m_128451_("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.m_128469_("tag").copy();
        }
        return stack.m_41619_() ? f_41583_ : stack;
    }

    @Override
    public String toString() {
        // Adds the tag, which Minecraft's toString leaves out.
        return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag);
    }
}
