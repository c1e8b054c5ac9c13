package v.ckl;

import java.awt.Image;

import app.diagram.ClipOverlay;
import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.layout.ElementPair;

/** Draws the preview of a wireframe item: its diagram clipped to the item's figures. */
public class ElementImageRenderer {

    private static final ElementImageRenderer INSTANCE = new ElementImageRenderer();

    public static ElementImageRenderer getInstance() {
        return INSTANCE;
    }

    /** The item's preview, or null where it stands on no diagram. */
    public Image renderPreview(ElementPair pair) {
        Diagram2 diagram = pair.getDiagram();
        if (diagram == null || diagram.getDiagramModel() == null) {
            return null;
        }
        ClipOverlay overlay = new ClipOverlay();
        overlay.setPair(pair);
        overlay.setActive(true);
        DiagramImageRequest request = new DiagramImageRequest();
        request.diagram = diagram;
        request.overlay = overlay;
        request.antialias = true;
        return diagram.getDiagramModel().createImage(request);
    }
}
