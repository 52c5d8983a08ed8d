// Stand-in for Minecraft's net.minecraft.client.gui.screens.DeathScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The vanilla "You Died!" screen: title, cause of death, and respawn / title screen buttons. */
public class DeathScreen extends Screen {
    private final Component causeOfDeath;

    public DeathScreen(Component causeOfDeath) {
        super(Component.m_237115_("deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
    }

    @Override
    protected void m_7856_() {
        // Both buttons can be pressed as soon as the screen opens here, unlike Minecraft, where
        // they stay inactive for the first twenty ticks.
        m_142416_(Button.m_253074_(
                Component.m_237115_("deathScreen.respawn"), button -> {
                    if (f_96541_.f_91074_ != null) {
                        f_96541_.f_91074_.m_7583_();
                    }
                    f_96541_.m_91152_(null);
                }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
        // This leaves the world at once; outside hardcore, Minecraft shows a confirmation screen
        // first.
        m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.titleScreen"), button -> {
            if (f_96541_.f_91073_ != null) {
                f_96541_.f_91073_.m_7462_();
            }
            f_96541_.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
            f_96541_.m_91152_(new TitleScreen());
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 96, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2 / 2, 30, 0xFFFFFF);
        graphics.m_280168_().m_85849_();
        if (causeOfDeath != null) {
            graphics.m_280653_(f_96547_, causeOfDeath, f_96543_ / 2, 85, 0xFFFFFF);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
