package jaltador.jj.mixin;

import jaltador.jj.util.ColorUtils;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin para aplicar una retroalimentación visual coloreada en tiempo real a los comandos
 * escritos en el chat de Minecraft, resaltando los códigos crudos (&) en gris tenue y aplicando los colores reales.
 */
@Mixin(ChatScreen.class)
public class ChatScreenFeedbackMixin {
    // Obtenemos acceso al cuadro de texto editable del chat
    @Shadow
    protected EditBox input;

    /**
     * Hooked at the end of init so the chat box already exists.
     */
    @Inject(method = "init()V", at = @At("TAIL"))
    private void agregarFormateadorDeChat(CallbackInfo ci) {
        if (input == null) {
            return;
        }

        // Definimos un formateador en vivo que dibuje visualmente el texto interactivo coloreado
        input.addFormatter((text, start) -> {
            String safeText = text == null ? "" : text;
            
            // Solo formateamos si es un comando (empieza con '/')
            if (safeText.startsWith("/")) {
                return ColorUtils.createFeedbackComponent(safeText).getVisualOrderText();
            }
            
            // Para mensajes normales, dejamos pasar el texto tal cual
            return Component.literal(safeText).getVisualOrderText();
        });
    }
}
