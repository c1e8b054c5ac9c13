/*
 * Panel whose border is a single gray vertical line at its left edge, drawn inside the 1-pixel
 * left inset that the "New" column gives it.
 */
package app.startpage;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class LeftBorderPanel extends JPanel {
    final StartPagePanel owner;
    
    LeftBorderPanel(final StartPagePanel startPagePanel) {
        owner = startPagePanel;
    }

    @Override
    protected void paintBorder(Graphics g) {
        g.setColor(Color.GRAY);
        g.drawLine(0, 0, 0, getHeight());
    }
}
