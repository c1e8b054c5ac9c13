/*
 * Attaches an imported shape to the shape of another model element, named at construction, and
 * recenters it. The protected configure hook runs inside createFigure and records the shape's
 * bounds at its imported coordinates. The later configure(importer) call does the attaching and
 * centering. Connector handlers read those recorded bounds through getBounds to pull connector
 * endpoints onto the anchor.
 */
package diagram.render;

import java.awt.Rectangle;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import v.diagram.view.ModelElementView;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * Handler for a shape that is attached to the shape of another model element
 * and centered on its imported coordinates.
 */

public class ConnectorAnchor extends DiagramElementHandler {
    /**
     * Name of the model element whose shape becomes this shape's parent; may be null, in which
     * case no attaching or centering happens.
     */
    private String modelName;
    
    /**
     * Box at the imported x, y, width and height, taken before any centering; null until configure
     * has run.
     */
    private Rectangle bounds;
    
    public ConnectorAnchor(String modelName) {
        this.modelName = modelName;
    }

    @Override
    protected void configure(DiagramElement diagramElement, XmlElement elem, ModelElement3 umlModelElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        super.configure(diagramElement, elem, umlModelElement, parent, owner, importer);
        
        // The imported x and y are still uncentered here, because createFigure calls this hook
        // before configure(importer) moves the shape.
        bounds = new Rectangle(diagramElement.getX(), diagramElement.getY(), diagramElement.getWidth(),
                diagramElement.getHeight());
    }

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void configure(XpdlImporter importer) {
        super.configure(importer);
        
        DiagramElement diagramElement = createDefaultFigure();
        ModelElement3 umlBaseElement = null;

        String modelName = this.modelName;
        if (modelName != null) {
            ModelElement3 element = importer.findModelElement(modelName);
            if (element != null) {
                umlBaseElement = element;
            }
        }

        if (umlBaseElement != null && diagramElement instanceof DiagramNode) {
            DiagramElement diagramElement2 = importer.findShapeByModel(diagramElement.getDiagram(),
                    umlBaseElement);
            if (diagramElement2 != null) {
                diagramElement2.addChild((DiagramNode) diagramElement);
                if (!importer.isVisualParadigm()) {
                    int w = diagramElement.getWidth();
                    int h = diagramElement.getHeight();
                    // A zero or negative width or height leaves the position unchanged. Otherwise
                    // the imported point becomes the center: x=100 and w=40 give a new x of 80.
                    if (w > 0 && h > 0) {
                        int x = diagramElement.getX();
                        int y = diagramElement.getY();
                        diagramElement.setX(x - (w / 2));
                        diagramElement.setY(y - (h / 2));
                    }
                }
            }
        }
    }
}
