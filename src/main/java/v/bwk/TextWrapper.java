package v.bwk;

import java.awt.FontMetrics;

/**
 * Fits one line of text into a width: a line that is too wide loses characters from its end and
 * gets "..." in their place.
 */
public final class TextWrapper {
    private static final String ELLIPSIS = "...";

    private TextWrapper() {
    }

    /**
     * @param line the text of one line
     * @param metrics the metrics of the font it is drawn in
     * @param width the room, in pixels
     * @param scale the factor the drawn width is multiplied by
     * @return the line itself when it fits, else its longest head that fits followed by "..."
     */
    public static String wrap(String line, FontMetrics metrics, double width, double scale) {
        if (line == null || metrics.stringWidth(line) * scale <= width) {
            return line;
        }
        for (int end = line.length() - 1; end > 0; end--) {
            String head = line.substring(0, end) + ELLIPSIS;
            if (metrics.stringWidth(head) * scale <= width) {
                return head;
            }
        }
        return ELLIPSIS;
    }
}
