package diagram.render;

import java.awt.Color;

import app.shapes.LaneShape;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import v.diagram.view.ModelElementView;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * FrameStyler is a DiagramElementHandler for a lane shape. It sets the shape
 * style, shows the header and gives the shape a flat white fill.
 */
public class FrameStyler extends DiagramElementHandler {
    
    @Override
    protected void configure(DiagramElement diagramElement, XmlElement elem, ModelElement3 model, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        super.configure(diagramElement, elem, model, parent, owner, importer);
        
        if (!importer.isVisualParadigm()) {
            // The cast requires every element handled here to be a LaneShape.
            LaneShape lane = (LaneShape) diagramElement;
            lane.setShapeStyle(2);
            lane.setHeaderVisible(true);
            // This runs after createFigure's text and fill setup, so the flat white fill replaces
            // the patterned fill set there.
            lane.getFill().setStyle(1);
            lane.getFill().setForeground(Color.white);
        }
    }
}
