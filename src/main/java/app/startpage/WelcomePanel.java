/*
 * Paints the start page header as a solid orange fill with an antialiased white title in 24-point
 * Arial near the bottom-left.
 */
package app.startpage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class WelcomePanel extends JPanel {
    private Font titleFont;
    final StartPagePanel owner;

    WelcomePanel(StartPagePanel owner1) {
        titleFont = new Font("Arial", Font.PLAIN, 24);
        owner = owner1;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        int i = getWidth();
        int j = getHeight();
        Graphics2D graphics2d = (Graphics2D) graphics;

        graphics2d.setColor(new Color(240, 130, 25));
        graphics2d.fillRect(0, 0, i, j);
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.setColor(Color.WHITE);
        graphics2d.setFont(titleFont);
        // The baseline sits 10 pixels above the bottom edge. With the 85-pixel height
        // StartPagePanel sets, that gives y = 75, and x = 15 leaves a small left margin.
        graphics2d.drawString("Welcome to Shape Editor", 15, j - 10);
    }
}
