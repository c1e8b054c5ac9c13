/*
 * Supplies font metrics taken straight from a Graphics object given at construction.
 */
package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.config2.AppConfig;

/**
 * Provides metrics by directly querying a Graphics object.
 */
class GraphicsFontMetricsProvider implements FontMetricsProvider2 {

    private Graphics graphics;

    GraphicsFontMetricsProvider(Graphics graphics) {
        super();
        this.graphics = graphics;
        
        // When fractional metrics are enabled in the settings, the hint is set on the passed
        // Graphics itself, which must be a Graphics2D, so the caller sees the change too.
        if (AppConfig.getInstance().getSettings().isFractionalMetrics()) {
            ((Graphics2D)this.graphics).setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        }
    }

    @Override
    public FontMetrics getFontMetrics(Font font) {
        return graphics.getFontMetrics(font);
    }

}
