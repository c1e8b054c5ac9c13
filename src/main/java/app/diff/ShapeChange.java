package app.diff;

import org.w3c.dom.Element;

/**
 * A shape of a diagram that was added or deleted: its XML, as the diagram writer gives it, holds
 * the shape's type and the id of the element it shows (its "model" attribute). initialize reads
 * them, once the diagram is assigned.
 */
public class ShapeChange extends XmlFileItem {
    private String diagramId;
    private String shapeType;
    private String referencedId;

    public ShapeChange(String name, String xml) {
        super(name, xml);
    }

    public String getDiagramId() {
        return diagramId;
    }

    public void assignDiagram(String diagramId) {
        this.diagramId = diagramId;
    }

    /** Reads the shape's type and referenced id from the root of its XML. */
    public void initialize() {
        Element root = ModelElementChange.readRoot(getXml());
        shapeType = root == null ? getType() : root.getAttribute("type");
        referencedId = root == null ? null : root.getAttribute("model");
    }

    public String getShapeType() {
        return shapeType;
    }

    public String getReferencedId() {
        return referencedId;
    }
}
