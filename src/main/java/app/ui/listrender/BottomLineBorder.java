/*
 * Draws a light gray horizontal line along the bottom inner edge of an empty border; the insets
 * given to the constructor only reserve space around the cell content. ModelCellRenderer uses it
 * for its panel and provides the UI scaling for the line's position.
 */
package app.ui.listrender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

import app.graphics.GraphicsRestorer;
import app.paint.LinePainter;

/**
 * Empty border that draws a light gray line along its bottom edge.
 */
class BottomLineBorder extends EmptyBorder {
    final ModelCellRenderer owner;

    BottomLineBorder(ModelCellRenderer owner, 
            final int top, 
            final int left, 
            final int bottom, 
            final int right) {
        super(top, left, bottom, right);
        this.owner = owner;
    }
    
    @Override
    public void paintBorder(
            Component c, 
            Graphics g, 
            final int x, 
            final int y, 
            final int width, 
        final int height) {
        
        super.paintBorder(c, g, x, y, width, height);
        
        final GraphicsRestorer gs = new GraphicsRestorer(g);

        final Color savedColor = g.getColor();
        // Translating makes the line's coordinates relative to the border's own origin; the
        // translation is undone before the color and graphics state are restored.
        g.translate(x, y);
        
        g.setColor(new Color(0xd0, 0xd0, 0xd0));
        
        // The line is drawn scale(1) above height. At scale 1 with height 40 it runs along y = 39,
        // the last row of the border area, from x 0 to the full width.
        LinePainter.getInstance().drawLine(g, 
                0.0F, height - ModelCellRenderer.scale(1), 
                width, height - ModelCellRenderer.scale(1));

        g.translate(-x, -y); 
        g.setColor(savedColor);
        
        gs.restore();
    }
}
