/*
 * Maps rectangle shapes, using Rectangle as both the type name and the style name.
 */
package app.diagram.archimatebpmn;

public class RectangleMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "Rectangle";
    }

    @Override
    protected String getStyleName() {
        return "Rectangle";
    }

}
