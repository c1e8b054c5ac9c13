/*
 * Applies a new GradientSnapshot from the owning panel. With an open diagram and a non-empty
 * selection, the snapshot goes to the selected items through both the image collection and
 * ListUtils, followed by a repaint. Otherwise it goes to the current format defaults. Either way,
 * the host panel is then given the same snapshot.
 */
package app.fill;

import app.document.Document2;
import app.image.ImageCollection;
import app.paint.GradientSnapshot;
import app.util.ListUtils;
import java.util.List;
import ui.colorformat.FormatHistory;

class ListApplyAction implements ApplyListener {

    private final FormatHistory history;
    final GradientPanel owner;

    public ListApplyAction(GradientPanel owner, FormatHistory hist) {
        this.owner = owner;
        history = hist;
    }

    public void apply() {

        boolean usedSelection = false;

        GradientSnapshot snapshot = owner.newSnapshot();

        Document2 doc = owner.model.getDiagram();
        if (doc != null) {
            List sel = doc.getEditSession().getSelection().getItems();
            if (sel.size() > 0) {
                usedSelection = true;
                doc.getImages().applySnapshot(sel, snapshot);
                ListUtils.applySnapshot(sel, snapshot);
                doc.repaint();
            }
        }

        if (!usedSelection) {
            history.getCurrent().getDefaults().applySnapshot(snapshot);
        }

        owner.host.applyFill(snapshot);
    }
}
