/*
 * Gives an imported text element its styled text and places it in a lane. The element's Formatting
 * child and the constructor text are turned into CSS. That CSS is stored on the model element, and
 * the shape is then nested via ContainmentHandler.attachToContainer.
 */
package diagram.render;

import app.shapes.AssociationShape;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import v.diagram.view.ModelElementView;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * Rendering handler for a text element.  
 * Sets text, styles and attaches element to container.
 */
public class TextElementHandler extends DiagramElementHandler {
    private String text;

    public TextElementHandler(String text) {
        this.text = text;
    }

    @Override
    protected void configure(DiagramElement diagramElement, XmlElement umlElement, ModelElement3 umlModelElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        super.configure(diagramElement, umlElement, umlModelElement, parent, owner, importer);
        // The model element must be IdentifiedData and the shape an AssociationShape; other types
        // fail these casts.
        IdentifiedData identifiedData = (IdentifiedData) umlModelElement;
        AssociationShape association = (AssociationShape) diagramElement;

        TextStyle textStyle = new TextStyle(umlElement);
        String css = textStyle.buildCss(text);
        identifiedData.setStyle(css);
        // Placement uses the shape's final imported bounds.
        ContainmentHandler.attachToContainer(association);
    }
}
