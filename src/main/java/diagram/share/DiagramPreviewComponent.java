/*
 * Paints a scaled-down preview image of a diagram, centered on a gray background. The first paint
 * call renders the diagram once into an opaque image through the diagram model and caches it as an
 * icon. Later paints only scale that cached icon to fit the component. When the diagram is a
 * ContainerGraphic, the render is given a clip overlay built around the element looked up by the
 * id passed to the constructor.
 */
package diagram.share;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.diagram.ClipOverlay;
import app.diagram.ClipPainter;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.diagram.DiagramModel2;
import app.diagram.DiagramRequest;
import app.model.ContentTypes;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.util.UiScale;

class DiagramPreviewComponent extends JComponent {

    private Diagram2 diagram;
    private String diagramId;
    /**
     * Stays null until loadPreview produces an image; paint treats null as "draw background only".
     */
    private ImageIcon previewIcon;

    public DiagramPreviewComponent(Diagram2 d, String diagramId) {
        this.diagram = d;
        this.diagramId = diagramId;
    }

    @Override
    public void paint(Graphics g) {
        // The image is rendered on the first paint and cached. If the diagram size is null it
        // stays unset and only the background is painted.
        loadPreview();

        // Drawing on a copy keeps the color and interpolation hint from leaking into the caller's
        // Graphics; the finally block disposes it even on the early return below.
        Graphics gCopy = g.create();
        try {
            double x, y, w, h;

            gCopy.setColor(Color.GRAY);
            gCopy.fillRect(0, 0, getWidth(), getHeight());
            if (previewIcon == null) {
                return;
            }

            double cw = getWidth();
            double ch = getHeight();
            double dw = previewIcon.getIconWidth();
            double dh = previewIcon.getIconHeight();
            // The scale is capped at 1, so the image is shrunk to fit but never enlarged. Example:
            // a 400x300 component and an 800x400 image give min(0.5, 0.75) = 0.5, so the image is
            // drawn 400x200 at x=0, y=50.
            double zoom = Math.min(1, Math.min(cw / dw, ch / dh));

            w = dw * zoom;
            h = dh * zoom;
            x = (cw - w) / 2d;
            y = (ch - h) / 2d;

            // The bicubic hint only applies when the context is a Graphics2D; otherwise the
            // default interpolation is used.
            if (gCopy instanceof Graphics2D) {
                ((Graphics2D) gCopy).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            }

            gCopy.drawImage(previewIcon.getImage(), (int) x, (int) y, (int) w, (int) h, null);
        } finally {
            gCopy.dispose();
        }
    }

    /**
     * Does nothing once previewIcon is set, so the render cost is paid on the first paint only,
     * unless the size lookup returned null.
     */
    private void loadPreview() {
        if (previewIcon == null) {
            DiagramModel2 model = diagram.getModel();
            DiagramImageRequest request = new DiagramImageRequest();

            request.component = this;
            request.diagram = diagram;
            request.antialias = true;
            request.textAntialias = true;
            request.imageType = 3;
            request.maxSize = UiScale.getInstance().scaleSize(new Dimension(1920, 1080));

            // A separate request is built for measuring the diagram; it shares the clip overlay
            // below so the measured size matches what the image request renders.
            DiagramRequest drequest = new DiagramRequest(diagram, 1, null, false);
            if (diagram instanceof ContainerGraphic) {
                ClipOverlay clip = new ClipOverlay();
                clip.setClipEnabled(true);

                // The element index is searched by the id given to the constructor. If nothing is
                // found, the overlay keeps no contents, but clipping and highlighting are still
                // switched on.
                ModelElement3 me = diagram.getModel().getProject().getElementIndex().getElement(diagramId);
                if (me != null) {
                    clip.setContents(new DiagramElement[] { (DiagramElement) me });
                }

                clip.setHighlightEnabled(true);
                clip.setPainter(new ClipPainter());
                request.overlay = clip;
                drequest.overlay = clip;
            }

            // With no size, nothing is rendered and previewIcon stays null, so the next paint
            // tries again.
            Dimension size = model.getDiagramSize(drequest);
            if (size != null) {
                request.width = size.width;
                request.height = size.height;

                Image img = diagram.getModel().createImage(request);
                // now we got the image
                int w = img.getWidth(null);
                int h = img.getHeight(null);
                // Drawing the render onto an RGB image pre-filled with the diagram's background
                // color replaces any transparent areas with that color, instead of the component's
                // gray.
                BufferedImage buffImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics g = buffImage.getGraphics();
                g.setColor(diagram.getBackgroundColor());
                g.fillRect(0, 0, w, h);
                g.drawImage(img, 0, 0, null);
                g.dispose();

                previewIcon = UiScale.getInstance().scaleIcon(new ImageIcon(buffImage));
            }
        }
    }

}
