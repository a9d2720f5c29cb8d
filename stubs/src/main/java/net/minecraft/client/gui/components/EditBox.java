// Stand-in for the game's text box: it holds a value, calls its responder when the value is set,
// and is drawn through its formatter.
package net.minecraft.client.gui.components;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox {
    private String value = "";
    private Consumer<String> responder = value -> { };
    private BiFunction<String, Integer, FormattedCharSequence> formatter = (text, start) -> Component.literal(text).getVisualOrderText();

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public void addFormatter(BiFunction<String, Integer, FormattedCharSequence> formatter) {
        this.formatter = formatter;
    }

    /** What the box draws. */
    public FormattedCharSequence render() {
        return formatter.apply(value, 0);
    }
}
