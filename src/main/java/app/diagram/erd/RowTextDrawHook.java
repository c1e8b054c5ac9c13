/*
 * Text visitor for RowRenderer's linked text. Before each fragment is drawn the default way, the
 * panel's painter, when a panel was given, draws a highlight for the fragment's label at the same
 * base position with the same metrics.
 */
package app.diagram.erd;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import app.grid2.ColumnListPanel;
import app.text.TextVisitor;

/** Lets the panel's painter mark a text fragment before it is drawn
    the default way. */
class RowTextDrawHook extends TextVisitor {

    private ColumnListPanel renderer;
    final RowRenderer owner;

    public RowTextDrawHook(RowRenderer owner, ColumnListPanel renderer) {
        super();
        this.owner = owner;
        this.renderer = renderer;
    }

    @Override
    public boolean visitText(String source, FontMetrics metrics, double baseX, double baseY, String label,
                                Graphics2D graphics) {
        // A null panel skips the highlight; the default drawing and its result stay the same.
        if (renderer != null) {
            renderer.getPainter().drawHighlight(label, baseX, baseY, metrics, source, null, graphics);
        }
        return super.visitText(source, metrics, baseX, baseY, label, graphics);
    }
}
