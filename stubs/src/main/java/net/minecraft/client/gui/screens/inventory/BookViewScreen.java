// Stand-in for the game's book screen, which is handed a book's pages when the book is opened.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.network.chat.Component;

public class BookViewScreen {
    public record BookAccess(List<Component> pages) {
    }
}
