// Stand-in for the game's sign text: the lines of a sign.
package net.minecraft.world.level.block.entity;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class SignText {
    private final Component[] messages;

    public SignText(Component[] messages) {
        this.messages = messages;
    }

    /**
     * filtered is ignored here; the game's sign returns its separate filtered lines when it is
     * true.
     */
    public Component getMessage(int line, boolean filtered) {
        return messages[line];
    }

    public FormattedCharSequence[] getRenderMessages(boolean filtered, Function<Component, FormattedCharSequence> formatter) {
        FormattedCharSequence[] lines = new FormattedCharSequence[messages.length];
        for (int line = 0; line < lines.length; line++) {
            lines[line] = formatter.apply(this.getMessage(line, filtered));
        }
        return lines;
    }
}
