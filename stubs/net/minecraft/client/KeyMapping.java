// Stand-in for Minecraft's KeyMapping: counts the clicks on its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public InputConstants.Key key;
    public int clickCount;

    public KeyMapping(String name, int keyCode, String category) { key = new InputConstants.Key(keyCode); }

    public InputConstants.Key getKey() { return key; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
