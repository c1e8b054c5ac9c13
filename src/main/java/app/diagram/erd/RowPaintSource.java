/*
 * Supplies a highlight paint for one component. It returns the Color stored as the highlight of a
 * ViewColumnComponent's model node, and null for any other component, a missing node or a
 * highlight that is not a Color.
 */
package app.diagram.erd;

import java.awt.Color;
import java.awt.Paint;

import v.erdview.ViewColumnComponent;
import v.erdview.VirtualComponent;
import app.view.DiagramNode;
import app.image.PaintSource;

/** Supplies the highlight color of the component's model node. */
class RowPaintSource implements PaintSource {

    private VirtualComponent item;
    final RowRenderer owner;

    public RowPaintSource(RowRenderer owner, VirtualComponent item) {
        this.owner = owner;
        this.item = item;
    }

    public Paint getPaint() {
        Color result = null;
        if (item instanceof ViewColumnComponent) {
            DiagramNode modelContext = ((ViewColumnComponent) item).getModelContext();
            if (modelContext != null) {
                Object highlight = modelContext.getHighlight();
                // A highlight object of any other type yields null rather than a failed cast.
                result = highlight instanceof Color ? (Color) highlight : null;
            }
        }
        return result;
    }
}
