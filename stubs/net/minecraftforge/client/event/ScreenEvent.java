// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, key events here carry no scan code or modifiers.
 */
public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    public static class KeyPressed extends ScreenEvent {
        private final int keyCode;

        public KeyPressed(Screen screen, int keyCode) { super(screen); this.keyCode = keyCode; }
        public int getKeyCode() { return keyCode; }

        public static class Pre extends KeyPressed {
            public Pre(Screen screen, int keyCode) { super(screen, keyCode); }
        }
    }
}
