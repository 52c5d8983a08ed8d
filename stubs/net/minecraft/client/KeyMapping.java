// Stand-in for Minecraft's net.minecraft.client.KeyMapping (with Forge's conflict-context constructor).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;

/** A named key binding; presses are queued by the host and drained by {@link #m_90859_()}. */
public class KeyMapping {
    private final String name;
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type inputType,
                      int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.key = inputType.m_84895_(keyCode);
    }

    // consumeClick: true once for each queued press
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    // getTranslatedKeyMessage: the bound key's display name
    public Component m_90863_() {
        return key.m_84875_();
    }

    // getName
    public String m_90860_() {
        return name;
    }

    /** Stand-in only: queues one press of the key, as the keyboard would (only while its context is active). */
    public void press() {
        if (keyConflictContext.isActive()) {
            clickCount++;
        }
    }
}
