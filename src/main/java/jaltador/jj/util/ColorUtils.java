package jaltador.jj.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Utilidad centralizada para procesar los códigos de color.
 */
public class ColorUtils {
    // Patrón que identifica tanto el ampersand (&) como el caracter original (§) seguido de [0-9a-fk-or]
    private static final Pattern COLOR_CODE_PATTERN = Pattern.compile("(?i)[&§]([0-9a-fk-or])");

    /**
     * Traduce los códigos personalizados a caracteres nativos de Minecraft (§).
     */
    public static String translate(String text) {
        if (text == null || text.isEmpty()) return text;
        // Keeps the code character's case, so "&A" becomes "§A".
        return COLOR_CODE_PATTERN.matcher(text).replaceAll("§$1");
    }

    /**
     * Crea un texto con estilos visuales (estilos nativos) procesando los códigos.
     */
    public static MutableComponent translateToComponent(String text) {
        // Codes are removed from the output and styles build up. Example: "&cHi &lyo" gives "Hi "
        // in red and "yo" in red bold.
        if (text == null || text.isEmpty()) return Component.literal("");

        Matcher matcher = COLOR_CODE_PATTERN.matcher(text);
        MutableComponent result = Component.empty();
        Style currentStyle = Style.EMPTY;
        int lastEnd = 0;

        while (matcher.find()) {
            // Agregar el texto anterior al código con el estilo actual
            if (matcher.start() > lastEnd) {
                String segment = text.substring(lastEnd, matcher.start());
                if (!segment.isEmpty()) {
                    result.append(Component.literal(segment).withStyle(currentStyle));
                }
            }
            
            // Aplicar el nuevo código
            char code = Character.toLowerCase(matcher.group(1).charAt(0));
            currentStyle = applyCode(currentStyle, code);
            lastEnd = matcher.end();
        }

        // Agregar el texto restante
        if (lastEnd < text.length()) {
            result.append(Component.literal(text.substring(lastEnd)).withStyle(currentStyle));
        }

        return result;
    }

    /**
     * Crea un texto de retroalimentación para la caja de texto del chat y yunque:
     * - Los simbolos de código bruto (& o §) se muestran en gris.
     * - Los caracteres traducidos resultantes heredan el color real que representan.
     */
    public static MutableComponent createFeedbackComponent(String text) {
        if (text == null || text.isEmpty()) return Component.literal("");

        Matcher matcher = COLOR_CODE_PATTERN.matcher(text);
        MutableComponent result = Component.empty();
        Style currentStyle = Style.EMPTY;
        int lastEnd = 0;
        
        // Estilo para mostrar los códigos (tenue/crudo)
        Style codeStyle = Style.EMPTY.withColor(ChatFormatting.GRAY);

        while (matcher.find()) {
            // Texto anterior
            if (matcher.start() > lastEnd) {
                String segment = text.substring(lastEnd, matcher.start());
                if (!segment.isEmpty()) {
                    result.append(Component.literal(segment).withStyle(currentStyle));
                }
            }

            // El código que el usuario escribió (lo mostramos en gris)
            String codeText = matcher.group();
            // The code itself is always shown in gray, whatever style is active.
            result.append(Component.literal(codeText).withStyle(codeStyle));

            // Aplicar el estilo de color simulado en tiempo de edición
            char code = Character.toLowerCase(matcher.group(1).charAt(0));
            currentStyle = applyCode(currentStyle, code);
            
            lastEnd = matcher.end();
        }

        // Texto final
        if (lastEnd < text.length()) {
            result.append(Component.literal(text.substring(lastEnd)).withStyle(currentStyle));
        }

        return result;
    }

    /**
     * A colour code keeps any bold, italic or other flags already set. Only r clears them, by
     * returning Style.EMPTY.
     */
    private static Style applyCode(Style style, char code) {
        ChatFormatting formatting = ChatFormatting.getByCode(code);
        if (formatting == null) {
            // A code with no formatting leaves the style unchanged.
            return style;
        }

        return switch (formatting) {
            case RESET -> Style.EMPTY;
            case BOLD -> style.withBold(true);
            case ITALIC -> style.withItalic(true);
            case UNDERLINE -> style.withUnderlined(true);
            case STRIKETHROUGH -> style.withStrikethrough(true);
            case OBFUSCATED -> style.withObfuscated(true);
            default -> style.withColor(formatting);
        };
    }
}
