/*
 * Declares the Fabric client entry point, whose startup hook does no work.
 */
package jaltador.jj.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Inicializador Cliente (ClientModInitializer).
 */
public class BedrockColorCodesModClient implements ClientModInitializer {

    /**
     * Fabric calls this at client startup; the empty body registers nothing.
     */
    @Override
    public void onInitializeClient() {
    }
}
