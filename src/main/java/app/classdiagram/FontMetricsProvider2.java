package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Provides font metrics.
 */
interface FontMetricsProvider2 {

    /**
     * Returns the font metrics for the given font.
     *
     * @param font font to measure
     * @return Font metrics object
     */
    FontMetrics getFontMetrics(Font font);

}
