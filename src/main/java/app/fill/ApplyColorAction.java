/*
 * Turns a chosen color into a PaintStyle and applies it. When the diagram's edit session holds at
 * least one item, the style is stored in the image collection under the session target's id,
 * applied to the session, and the diagram is repainted. Otherwise the style becomes the fill of
 * the current format history target. In both cases the style is offered to the format panel's
 * swatches.
 */
package app.fill;

import java.awt.Color;

import app.document.Document2;
import app.session.EditSession;
import ui.colorformat.FormatHistory;
import app.image.ImageCollection;
import app.paint.PaintStyle;

class ApplyColorAction implements ApplyListener {
    
    final ColorFillPanel panel;
    private FormatHistory formatHistory;
    
    public ApplyColorAction(final ColorFillPanel panel,final FormatHistory formatHistory){
        this.panel = panel;
        this.formatHistory = formatHistory;
    }

    public void apply() {
        applyColor(panel.colorChooser.getColor());
    }

    protected void applyColor(Color c) {

        boolean success = false;
        PaintStyle style = new PaintStyle(c);

        Document2 document = panel.document.getDiagram();
        if (document != null) {
            EditSession session = document.getEditSession();

            // A count of zero means nothing is being edited, so the style falls through to the
            // format history below.
            if (session.getCount() > 0) {
                ImageCollection images = document.getImages();
                images.put(session.getTarget().getId(),style);
                session.apply(style);
                success = true;

                document.repaint();
            }
        }

        if (!success) {
            formatHistory.getCurrent().getStyleTarget().setFill(style);
        }

        // Runs on both paths; addSwatch ignores it while the format panel is not ready.
        panel.formatPanel.addSwatch(style);
    }   
}
