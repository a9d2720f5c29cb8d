package jaltador.jj.mixin;

import jaltador.jj.util.ColorUtils;

import net.minecraft.client.gui.screens.inventory.AnvilScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin que traduce automáticamente los códigos de formato (&) a Section Sign (§)
 * cuando se escribe el nombre en el yunque (Anvil).
 */
@Mixin(AnvilScreen.class)
public class AnvilScreenMixin {

    @ModifyVariable(
        method = "onNameChanged(Ljava/lang/String;)V",
        at = @At("HEAD"),
        argsOnly = true
    )
    private String traducirColoresAlEscribir(String name) {
        // Runs before the method body, so the name it receives already has & codes turned into §.
        // Null and empty names pass through unchanged.
        return ColorUtils.translate(name);
    }
}
