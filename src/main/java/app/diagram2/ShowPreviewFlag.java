/*
 * Boolean property bound to the owner element's show-preview setting. Both reading and writing
 * need the element to be a ShapeElement, or the cast throws.
 */
package app.diagram2;

import app.view.ShapeElement;
import app.ui.undo.CommandHistory;
import app.property.BooleanValueProperty;

class ShowPreviewFlag extends BooleanValueProperty {

    final ShowPreviewProperties owner;

    ShowPreviewFlag(ShowPreviewProperties owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void setFlag(boolean show) {
        // Records "showPreview" in the command history before the setter changes it.
        CommandHistory.getInstance().record(owner.getElement(),
                "showPreview", boolean.class);
        ((ShapeElement) owner.getElement()).setShowPreview(show);
    }

    @Override
    protected boolean readFlag() {
        return ((ShapeElement) owner.getElement()).isShowPreview();
    }
}
