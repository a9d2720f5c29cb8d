/*
 * Exercises the colour-code mod through the game's screens with its mixins applied. Each test
 * builds a screen, book or sign, gives it text with &-codes, and compares what it draws or stores
 * against a string of style tags such as [red,bold]. The tests rely on the loader's premain having
 * already run as a Java agent, patching these classes and starting the client entrypoint.
 */
package jaltador.jj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jaltador.jj.client.BedrockColorCodesModClient;
import jaltador.jj.util.ColorUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.fabricmc.loader.Loader;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen.BookAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.SignText;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class ColorCodesModTest {

    /**
     * subInit has to come before setValue, because it creates the name box and hooks the responder
     * that fills itemName.
     */
    private static AnvilScreen anvilNamed(String name) {
        AnvilScreen anvil = new AnvilScreen();
        anvil.subInit();
        anvil.name.setValue(name);
        return anvil;
    }

    @Test
    void modLoadsItsMixinsAndStartsItsEntrypoint() {
        // get(0) throws if premain never started any entrypoint, so a missing agent fails here
        // first.
        assertEquals(BedrockColorCodesModClient.class, Loader.CLIENT_ENTRYPOINTS.get(0).getClass());
        // Collects the mixin names that @MixinMerged records on the methods merged into the four
        // targets, strips the package prefix, removes duplicates and sorts them. The test fails if
        // any of the five mixins did not apply, or if an extra one did.
        assertEquals(List.of("AnvilScreenFeedbackMixin", "AnvilScreenMixin", "BookAccessMixin", "ChatScreenFeedbackMixin", "SignTextMixin"),
            Stream.of(AnvilScreen.class, ChatScreen.class, BookAccess.class, SignText.class)
                .flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
                .map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
                .map(merged -> merged.mixin().replace("jaltador.jj.mixin.", "")).distinct().sorted().toList());
    }

    @Test
    void anvilNameGetsSectionSigns() {
        assertEquals("§6Gold §lBlade", anvilNamed("&6Gold &lBlade").itemName);
    }

    @Test
    void anvilBoxShowsCodesInGrayAndTextInColour() {
        // The box draws the raw &c in gray rather than turning it into a section sign, while the
        // stored item name gets §c as in the previous test.
        assertEquals("[gray]&c[red]Sword", anvilNamed("&cSword").name.render().toString());
    }

    @Test
    void codesBuildUpResetIgnoreCaseAndLeaveNonCodesAsText() {
        // &c sets red, &l adds bold on top of it, &r goes back to plain, and &A acts like &a. &z
        // is not a code, so it stays as text.
        assertEquals("[red]a[red,bold]b[plain]c[green]d&ze", ColorUtils.translateToComponent("&ca&lb&rc&Ad&ze").getVisualOrderText().toString());
        // translate turns &A into §A and keeps the letter's case, but leaves &z alone.
        assertEquals("§Ad&ze", ColorUtils.translate("&Ad&ze"));
    }

    @Test
    void chatColoursCommandsAndLeavesMessagesAsTyped() {
        ChatScreen chat = new ChatScreen();
        chat.init();
        chat.input.setValue("/say &aHi &lall");
        // Text that starts with a slash counts as a command, so each code is drawn gray and the
        // text after it takes the accumulated style, with &l adding bold to green.
        assertEquals("[plain]/say [gray]&a[green]Hi [gray]&l[green,bold]all", chat.input.render().toString());
        chat.input.setValue("hello &aHi");
        // Without the leading slash, the line is drawn plain and its codes are left as typed.
        assertEquals("[plain]hello &aHi", chat.input.render().toString());
    }

    @Test
    void bookPagesWithCodesAreColoured() {
        BookAccess book = new BookAccess(List.of(Component.literal("&9Blue &lbold"), Component.literal("plain"), Component.literal("§aGreen")));
        // The third page already uses § and is still drawn green, while a page without codes stays
        // [plain].
        assertEquals("[[blue]Blue [blue,bold]bold, [plain]plain, [green]Green]", book.pages().stream().map(Component::getVisualOrderText).toList().toString());
    }

    @Test
    void signDrawsColoursAndKeepsRawCodesStored() {
        SignText sign = new SignText(new Component[] {Component.literal("&cRed &lBold"), Component.literal("plain")});
        var drawn = sign.getRenderMessages(false, Component::getVisualOrderText);
        assertEquals("[red]Red [red,bold]Bold|[plain]plain", drawn[0] + "|" + drawn[1]);
        assertEquals("&cRed &lBold", sign.getMessage(0, false).getString());
    }
}
