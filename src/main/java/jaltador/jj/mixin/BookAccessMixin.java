package jaltador.jj.mixin;

import jaltador.jj.util.ColorUtils;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin de acceso a las páginas de los libros para traducir los colores de texto
 * en la vista del libro y libro y pluma en el cliente.
 */
@Mixin(BookViewScreen.BookAccess.class)
public class BookAccessMixin {

    @ModifyVariable(
        method = "<init>",
        at = @At("HEAD"),
        argsOnly = true
    )
    private static List<Component> parseColorsInPages(List<Component> pages) {
        if (pages == null) return null;
        // The resulting list is unmodifiable.
        return pages.stream().map(comp -> {
            String text = comp.getString();
            // Solo traducir si contiene códigos
            if (text.contains("&") || text.contains("§")) {
                return ColorUtils.translateToComponent(text);
            }
            return comp;
        }).toList();
    }
}
