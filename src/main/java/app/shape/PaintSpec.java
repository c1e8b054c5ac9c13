package app.shape;

/**
 * A paint a Visio pen carries: its value is the font family the importer gives the shape's text
 * (app.diagram.archimatebpmn.BaseMapper).
 */
public interface PaintSpec {

    String getValue();
}
