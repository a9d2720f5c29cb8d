// Stand-in for the game's text component.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    String getString();

    /**
     * Abstract here; in the game this is a default method.
     */
    FormattedCharSequence getVisualOrderText();
}
