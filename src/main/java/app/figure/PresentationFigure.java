package app.figure;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Iterator;

import app.model.MetaModelList;
import app.model.ModelElement3;
import app.text.BasePanel;

/**
 * A figure that presents a model element's content on a panel, in the panel's font.
 */
public abstract class PresentationFigure {

    /** Width of one level of indentation, in pixels. */
    private static final int INDENT = 12;

    protected abstract void paintContent(Graphics g, DrawContext context, BasePanel panel);

    /**
     * Draws the name of each element of the list on a line of its own, below the context's corner
     * and indented by the level; the context's corner moves below the last line.
     */
    protected void drawElements(MetaModelList list, int level, Graphics g, DrawContext context, BasePanel panel,
            ModelElement3 owner) {
        g.setFont(panel.getFont());
        FontMetrics metrics = g.getFontMetrics();
        for (Iterator it = list.metaModelElementIterator(); it.hasNext();) {
            Object element = it.next();
            String name = element instanceof ModelElement3 ? ((ModelElement3) element).getName() : null;
            if (name != null) {
                g.drawString(name, context.x + level * INDENT, context.y + metrics.getAscent());
                context.y += metrics.getHeight();
            }
        }
    }
}
