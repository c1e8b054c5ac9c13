/*
 * Paints a highlight band behind the owner's selected row before drawing the children, so the
 * row's components appear on top of it.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Panel to allow highlighting the selected ExpandableRow
 */
class HighlightPanel extends JPanel {
    final ReferencePanel owner;

    HighlightPanel(ReferencePanel in, LayoutManager layout) {
        super(layout);
        owner = in;
    }

    @Override
    protected void paintChildren(Graphics g) {
        if (owner.selected != null) {
            Rectangle r = owner.selected.getBounds();
            final int indent = 5;
            // The band runs from x=5 to 5 px short of the right edge and extends 2 px above and
            // below the row; e.g. a 300 px wide panel gives a band 290 px wide.
            r.x = indent;
            r.width = getWidth() - 5 - indent;
            r.y -= 2;
            r.height += 4;
            g.setColor(Color.decode("#ade1ff"));
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(Color.decode("#8d8d8d"));
            // Width and height minus one keep the outline inside the filled area.
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
        }
        super.paintChildren(g);
    }
}
