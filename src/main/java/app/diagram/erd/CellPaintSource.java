/*
 * Supplies a highlight paint for one component. It returns the Color stored as the highlight of a
 * DbColumnComponent's model node, and null for any other component, a missing node or a highlight
 * that is not a Color.
 */
package app.diagram.erd;

import java.awt.Color;
import java.awt.Paint;

import v.erdview.DbColumnComponent;
import v.erdview.VirtualComponent;
import app.view.DiagramNode;
import app.image.PaintSource;

/** Supplies the highlight color of the component's model node. */
class CellPaintSource implements PaintSource {

    private VirtualComponent item;
    final ColumnRenderer owner;

    public CellPaintSource(ColumnRenderer owner, VirtualComponent item) {
        this.owner = owner;
        this.item = item;
    }

    public Paint getPaint() {
        Color result = null;
        if (item instanceof DbColumnComponent) {
            DiagramNode modelContext = ((DbColumnComponent) item).getModelContext();
            if (modelContext != null) {
                Object highlight = modelContext.getHighlight();
                // A highlight object of any other type yields null rather than a failed cast.
                result = highlight instanceof Color ? (Color) highlight : null;
            }
        }
        return result;
    }
}
