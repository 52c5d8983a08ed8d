// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private CreativeModeTab() {
    }

    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    public static class Builder {
        // Only the creative inventory shows a tab, so the builder keeps nothing.
        // title
        public CreativeModeTab.Builder m_257941_(Component title) {
            return this;
        }

        // icon
        public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        // displayItems
        public CreativeModeTab.Builder m_257501_(CreativeModeTab.DisplayItemsGenerator generator) {
            return this;
        }

        @SafeVarargs
        public final CreativeModeTab.Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            return this;
        }

        // build
        public CreativeModeTab m_257652_() {
            // The displayItems generator is never run here; Minecraft's built tab keeps the title,
            // icon and generator and fills its items from that generator.
            return new CreativeModeTab();
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        // accept
        void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    @FunctionalInterface
    public interface Output {
        // accept
        void m_246326_(Item item);
    }

    public static class ItemDisplayParameters {
    }
}
