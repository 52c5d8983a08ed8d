// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Makes a block entity renderer from the client's render context. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    // create
    BlockEntityRenderer<T> m_173570_(Context context);

    /** What renderers are built from; the stand-in context carries only the font. */
    class Context {
        private final Font font;

        public Context(Font font) {
            this.font = font;
        }

        // getFont
        public Font m_173586_() {
            return font;
        }
    }
}
