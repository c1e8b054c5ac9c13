/*
 * Shared sizes and colours for menu painting. Values wrapped in UiScale are scaled once, when the
 * interface is initialised; the others are fixed pixels.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.GradientPaint;

import app.util.UiScale;

public interface MenuStyle {

    int gutterWidth = UiScale.getInstance().scale(35);

    int itemHeight = 22;

    int iconHeight = 22;

    int separatorHeight = UiScale.getInstance().scale(27);

    int borderWidth = UiScale.getInstance().scale(11);

    int arrowSize = 23;

    int cornerRadius = 6;

    int borderThickness = 2;

    int zeroOffset = 0;

    int innerPadding = 4;

    int gap = 3;

    int shadowWidth = UiScale.getInstance().scale(8);

    Color lightBackground = new Color(241, 241, 241);

    /**
     * The vertical gradient runs from y 0 to y 22, which matches itemHeight. Below 22 it keeps the
     * end colour.
     */
    GradientPaint headerGradient = new GradientPaint(0f, 0f,
            new Color(218, 236, 252), 0f, 22f, new Color(196, 224, 252));

    Color borderColor = new Color(140, 140, 140);

    Color highlightColor = new Color(126, 180, 234);
}
