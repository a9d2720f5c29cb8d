// Stand-in for the game's text style. It prints as a tag such as [red,bold], or [plain].
package net.minecraft.network.chat;

import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Set<String> flags) {
    public static final Style EMPTY = new Style(null, Set.of());

    public Style withColor(ChatFormatting color) {
        return new Style(color, flags);
    }

    public Style withBold(boolean bold) {
        return withFlag("bold", bold);
    }

    public Style withItalic(boolean italic) {
        return withFlag("italic", italic);
    }

    public Style withUnderlined(boolean underlined) {
        return withFlag("underlined", underlined);
    }

    public Style withStrikethrough(boolean strikethrough) {
        return withFlag("strikethrough", strikethrough);
    }

    public Style withObfuscated(boolean obfuscated) {
        return withFlag("obfuscated", obfuscated);
    }

    /**
     * Flags are only set or absent here; the game's style also has an unset state, which inherits
     * from the parent.
     */
    private Style withFlag(String flag, boolean set) {
        Set<String> newFlags = new TreeSet<>(flags);
        if (set) newFlags.add(flag); else newFlags.remove(flag);
        return new Style(color, newFlags);
    }

    @Override
    public String toString() {
        StringJoiner tag = new StringJoiner(",", "[", "]").setEmptyValue("[plain]");
        if (color != null) tag.add(color.name().toLowerCase());
        flags.forEach(tag::add);
        return tag.toString();
    }
}
