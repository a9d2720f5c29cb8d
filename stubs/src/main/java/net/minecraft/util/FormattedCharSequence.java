// Stand-in for the game's drawn text: each run of text after its style's tag.
package net.minecraft.util;

public record FormattedCharSequence(String drawn) {
    @Override
    public String toString() {
        return drawn;
    }
}
