/*
 * Styles an imported lane element outside Visual Paradigm mode, after the base handler has done
 * its work. It gives the element a flat white fill. It also takes its border color from whichever
 * of the owner's graphic factories produced the element's content shape.
 */
package diagram.render;

import java.awt.Color;

import app.shapes.LaneElement;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * ShapeStyler is a DiagramElementHandler for a lane element. It gives the lane a
 * flat white fill and the border color of the owner's shape for its content.
 */
public class ShapeStyler extends DiagramElementHandler {
    
    @Override
    protected void configure(DiagramElement diagramElement, XmlElement elem, ModelElement3 umlModelElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        super.configure(diagramElement, elem, umlModelElement, parent, owner, importer);
        
        if (!importer.isVisualParadigm()) {
            LaneElement lane = (LaneElement) diagramElement;
            lane.getFill().setStyle(1);
            lane.getFill().setForeground(Color.white);
            if (owner != null) {
                // Every factory whose shape is the lane's content is checked, so if several match,
                // the last one's border color wins. A null owner keeps the current border.
                ViewFactory2[] graphics = owner.getGraphics();
                int count = (graphics == null ? 0 : graphics.length);
                for (int i = 0; i < count; i++) {
                    ViewFactory2 factory = graphics[i];
                    if (factory.createDefaultFigure() == lane.getContent()) {
                        lane.getBorder().setColor(
                                factory.createDefaultFigure().getBorder().getColor());
                    }
                }
            }
        }
    }
}
