/*
 * Fading wrapper for the evaluation page's content that also draws gray horizontal rules along its
 * top and bottom edges.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import app.util.UiScale;

class DividerPanel2 extends FadingPanel {
    final EvaluationPage owner;

    DividerPanel2(EvaluationPage owner, Component component) {
        super(component);

        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        int w = getWidth();
        int h = getHeight();

        g.setColor(new Color(176, 176, 176));

        int y = 0;
        // Centers a rule 525 scaled pixels wide. A 725-pixel panel at scale 1 gives x = 100, so
        // the line runs from 100 to 625.
        int x = (w - UiScale.getInstance().scale(525)) / 2;

        g.drawLine(x, y, w - x, y);

        // Bottom rule on the last pixel row, so it stays inside the panel.
        y = h - UiScale.getInstance().scale(1);
        g.drawLine(x, y, w - x, y);
    }
}
