/*
 * Maps shallow history shapes through the base shape mapper as ShallowHistory elements.
 */
package app.diagram.archimatebpmn;

public class ShallowHistoryMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "ShallowHistory";
    }

}
