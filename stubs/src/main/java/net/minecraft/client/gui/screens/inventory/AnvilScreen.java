// Stand-in for the game's anvil screen, with its rename box.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.EditBox;

public class AnvilScreen {
    public EditBox name;
    /** The name that the anvil would give the item. */
    public String itemName;

    public void subInit() {
        name = new EditBox();
        name.setResponder(this::onNameChanged);
    }

    private void onNameChanged(String name) {
        itemName = name;
    }
}
