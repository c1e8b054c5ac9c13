/*
 * Maps object flow shapes through the base shape mapper as ObjectFlow elements.
 */
package app.diagram.archimatebpmn;

public class ObjectFlowMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "ObjectFlow";
    }

}
