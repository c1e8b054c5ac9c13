package app.diagram.link2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One end of the connector that a LinkPanel previews: a small square that the user drags about
 * the panel.
 */
class Handle extends JComponent {
    private static final int SIZE = 8;

    final LinkPanel owner;

    Handle(LinkPanel owner) {
        this.owner = owner;
        int size = LinkPanel.scale(SIZE);
        setSize(size, size);
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(Color.BLACK);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
}
