/*
 * Paints a vertical blue gradient across the whole panel, which StartPagePanel uses as its left
 * sidebar.
 */
package app.startpage;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class GradientPanel extends JPanel {
    private Color topColor;
    private Color bottomColor;
    final StartPagePanel owner;

    GradientPanel(StartPagePanel owner1) {
        topColor = new Color(82, 157, 220);
        bottomColor = new Color(195, 220, 245);
        owner = owner1;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        int i = getWidth();
        int j = getHeight();
        Graphics2D graphics2d = (Graphics2D) graphics;
        // Both endpoints share x = width/2, so the colour changes only with y, running from
        // topColor at the top edge to bottomColor at the bottom. The paint is rebuilt on every
        // repaint, so it follows resizing.
        graphics2d.setPaint(new GradientPaint(i / 2, 0.0F, topColor, i / 2, j, bottomColor));
        graphics2d.fillRect(0, 0, i, j);
    }
}
