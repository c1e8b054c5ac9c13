/*
 * Captures the gradient editor's state as a new painted shape's fill, then applies it. If a
 * diagram is open and has a selection, the fill goes to the selected items through both the image
 * collection and the edit session, followed by a repaint.
 */
package app.fill;

import app.session.EditSession;
import app.document.Document2;
import app.image.ImageCollection;
import app.shape.PaintedShape;
import ui.colorformat.FormatHistory;

class ApplyAction implements ApplyListener {

    private FormatHistory history;
    final GradientFillPanel owner;

    public ApplyAction(GradientFillPanel owner, FormatHistory hist) {
        this.owner = owner;
        history = hist;
    }

    public void apply() {
        PaintedShape slide = new PaintedShape();
        slide.setPaint(owner.editor.captureState());

        boolean usedSelection = false;

        Document2 doc = owner.document.getDiagram();
        if (doc != null) {
            EditSession ctx = doc.getEditSession();
            if (ctx.getSelectionCount() > 0) {
                usedSelection = true;
                doc.getImages().applyFill(ctx.getSelection().getItems(), slide, true);
                ctx.applyFill(slide, true);
                doc.repaint();
            }
        }

        // With no diagram or an empty selection, the fill becomes the current format defaults
        // instead, so either way the format panel shows the fill just built.
        if (!usedSelection) {
            history.getCurrent().getDefaults().applyFill(slide);
        }

        owner.formatPanel.setState(slide.getFill());
    }
}
