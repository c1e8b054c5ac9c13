/*
 * Lets the base text visitor handle each text run first. It then passes that run's style,
 * position, metrics and text to the owning figure's renderer through addHover, and returns the
 * base visitor's result.
 */
package app.ui.handlers2;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import app.text.TextVisitor;

class LabelPainter extends TextVisitor {
    final ClassFigure owner;

    LabelPainter(ClassFigure classFigure) {
        owner = classFigure;
    }

    @Override
    public boolean visitText(String text, FontMetrics metrics, double x, double y, String style, Graphics2D g2) {
        boolean result = super.visitText(text, metrics, x, y, style, g2);
        owner.renderer.addHover(style, x, y, metrics, text, owner, g2);
        return result;
    }
}
