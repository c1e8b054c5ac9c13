/*
 * A list cell renderer component that draws one horizontal black line, using the stroke its
 * BasicLineStyle builds with createStroke(1.0f). The line is inset five pixels from each side and
 * centred vertically.
 */
package ui.linestyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

import javax.swing.JList;

import app.zoom.BaseListCellRenderer;
import app.style.BasicLineStyle;

// ---------------------------------------------------------------------------
// LineStylePreview
// A selectable list cell that draws a BasicLineStyle swatch.
// ---------------------------------------------------------------------------

public class LineStylePreview extends BaseListCellRenderer {

    private BasicLineStyle style;

    public LineStylePreview(JList list, boolean for_list, BasicLineStyle p) {
        super(list, for_list);
        style = p;
        setPreferredSize(new Dimension(120, 20));
    }

    @Override protected void paintComponent(Graphics gr) {
        super.paintComponent(gr);
        // With no style set, only the base renderer's painting is shown.
        if (style == null) return;

        Graphics2D g = (Graphics2D) gr;
        // The stroke and paint are saved and restored so that later painting on the same graphics
        // context is unaffected.
        Stroke save_stroke = g.getStroke();
        Paint save_p = g.getPaint();

        Stroke stroke = style.createStroke(1.0f);
        // A null stroke skips drawing, and nothing needs restoring because nothing has been
        // changed yet.
        if (stroke == null) return;

        g.setStroke(stroke);
        g.setColor(Color.black);
        int H_PAD = 5;
        // For example, a 120x20 cell draws from x=5 to x=115 at y=10.
        int y = getHeight() / 2;
        g.drawLine(H_PAD, y, getWidth() - H_PAD, y);

        g.setPaint(save_p);
        g.setStroke(save_stroke);
    }

    public BasicLineStyle getStyle() { return style; }
    public void setStyle(BasicLineStyle v) { style = v; }
}
