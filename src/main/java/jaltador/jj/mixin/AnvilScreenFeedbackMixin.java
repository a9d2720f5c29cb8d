package jaltador.jj.mixin;

import jaltador.jj.util.ColorUtils;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin para la interfaz del Yunque (AnvilScreen) con retroalimentación visual.
 * Intercepta el renderizado de impresión del texto dentro de la interfaz de renombrado
 * del yunque para mostrar los códigos crudos (&) en color gris tenue, y estilos personalizados
 * para los mismos caracteres pre-traducidos a la vista por parte del jugador.
 */
@Mixin(AnvilScreen.class)
public class AnvilScreenFeedbackMixin {
    // Obtenemos acceso al cuadro de texto editable del yunque
    @Shadow
    private EditBox name;

    /**
     * Runs at the end of subInit, once the rename box exists; a null box means there is nothing to
     * decorate.
     */
    @Inject(method = "subInit()V", at = @At("TAIL"))
    private void agregarFormateadorDeColores(CallbackInfo ci) {
        if (name == null) {
            return;
        }

        // Definimos un formateador en vivo que dibuje visualmente el texto interactivo coloreado
        name.addFormatter((text, start) -> {
            // A null text is drawn as an empty line instead of failing inside the formatter.
            String safeText = text == null ? "" : text;
            // Usamos la utilidad de retroalimentación visual
            return ColorUtils.createFeedbackComponent(safeText).getVisualOrderText();
        });
    }
}
