package jaltador.jj.mixin;

import jaltador.jj.util.ColorUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.SignText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin para aplicar la traducción de colores (&) en los rótulos de los carteles.
 * 
 * Al redirigir solo la obtención del mensaje para el renderizado del cartel,
 * los códigos crudos se conservan en el texto guardado,
 * mostrando los colores en la representación visual del mundo.
 */
@Mixin(SignText.class)
public abstract class SignTextMixin {

    /**
     * Only this getMessage call inside getRenderMessages is redirected, so the stored sign text
     * keeps its raw codes.
     */
    @Redirect(method = "getRenderMessages", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/entity/SignText;getMessage(IZ)Lnet/minecraft/network/chat/Component;"))
    private Component aplicarColoresAlRenderizar(SignText instance, int line, boolean filtered) {
        Component comp = instance.getMessage(line, filtered);
        if (comp == null) {
            // A missing line stays null for the caller.
            return null;
        }

        String raw = comp.getString();
        // Solo traducimos si contiene nuestros caracteres personalizados para no alterar el resto
        if (raw.contains("&") || raw.contains("§")) {
            return ColorUtils.translateToComponent(raw);
        }

        return comp;
    }
}
