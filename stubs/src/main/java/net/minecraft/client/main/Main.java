// Stand-in for the game's main. For each line of standard input, a screen (anvil, chat, book or sign),
// a space and a text, it opens that screen, types or shows the text, and prints what the screen draws.
package net.minecraft.client.main;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.entity.SignText;

public class Main {
    /**
     * args is ignored here, unlike the game's main, which parses launch options.
     */
    public static void main(String[] args) {
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            out.println("> " + line);
            String[] command = line.split(" ", 2);
            String text = command.length > 1 ? command[1] : "";
            String[] parts = text.split("\\|");
            switch (command[0]) {
                case "anvil" -> {
                    AnvilScreen anvil = new AnvilScreen();
                    anvil.subInit();
                    anvil.name.setValue(text);
                    out.println("box: " + anvil.name.render() + "\nitem name: " + anvil.itemName);
                }
                case "chat" -> {
                    ChatScreen chat = new ChatScreen();
                    chat.init();
                    chat.input.setValue(text);
                    out.println("box: " + chat.input.render());
                }
                case "book" -> new BookViewScreen.BookAccess(Arrays.stream(parts).<Component>map(Component::literal).toList())
                    .pages().forEach(page -> out.println("page: " + page.getVisualOrderText()));
                case "sign" -> {
                    Component[] lines = new Component[4];
                    Arrays.setAll(lines, i -> Component.literal(i < parts.length ? parts[i] : ""));
                    SignText sign = new SignText(lines);
                    FormattedCharSequence[] drawn = sign.getRenderMessages(false, Component::getVisualOrderText);
                    for (int i = 0; i < lines.length; i++) {
                        out.println("line: " + drawn[i] + "  (stored: " + sign.getMessage(i, false).getString() + ")");
                    }
                }
                default -> out.println("unknown screen: " + command[0]);
            }
        }
    }
}
