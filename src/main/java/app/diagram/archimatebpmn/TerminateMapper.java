/*
 * Maps terminate shapes through the base shape mapper as Terminate elements.
 */
package app.diagram.archimatebpmn;

public class TerminateMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "Terminate";
    }

}
