// Stand-in for the game's component: a styled text, then the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        return text + siblings.stream().map(Component::getString).collect(Collectors.joining());
    }

    @Override
    public FormattedCharSequence getVisualOrderText() {
        // Siblings are drawn with their own style only; in the game they inherit this component's
        // style.
        String drawn = siblings.stream().map(sibling -> sibling.getVisualOrderText().drawn()).collect(Collectors.joining());
        return new FormattedCharSequence(text.isEmpty() ? drawn : style + text + drawn);
    }
}
