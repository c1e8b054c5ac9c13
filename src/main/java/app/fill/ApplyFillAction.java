/*
 * Applies the texture panel's current TextureRender. When the diagram's edit session has items,
 * the texture is wrapped in a new PaintedShape, stored under the target's id, applied to the
 * session, and the diagram is repainted. Otherwise the raw texture becomes the format history
 * target's fill. Afterwards the texture is always offered to the swatches.
 */
package app.fill;

import app.document.Document2;
import app.session.EditSession;
import ui.colorformat.FormatHistory;
import app.image.ImageCollection;
import app.render.TextureRender;
import app.shape.PaintedShape;

class ApplyFillAction implements ApplyListener {

    final TextureFillPanel panel;
    private FormatHistory formatHistory;

    public ApplyFillAction(TextureFillPanel panel, FormatHistory formatHistory) {
        this.panel = panel;
        this.formatHistory = formatHistory;
    }

    public void apply() {

        boolean success = false;
        TextureRender fill = panel.getTextureFill();
        // The session and image collection receive this wrapper, while the history target and the
        // swatch receive the bare fill.
        PaintedShape fillBox = new PaintedShape();
        fillBox.setPaint(fill);

        Document2 document = panel.document.getDiagram();
        if (document != null) {
            EditSession session = document.getEditSession();
            if (session.getCount() > 0) {

                ImageCollection images = document.getImages();
                images.put(session.getTarget().getId(), fillBox, true);
                session.apply(fillBox, true);
                success = true;

                document.repaint();
            }
        }

        if (!success) {
            formatHistory.getCurrent().getStyleTarget().setFill(fill);
        }

        panel.formatPanel.addSwatch(fill);
    }
}
