// Stand-in for the game's chat screen, with its chat box.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;

public class ChatScreen {
    public EditBox input;

    public void init() {
        input = new EditBox();
    }
}
