/*
 * Maps subsystem shapes through the base mapper as Subsystem elements.
 */
package app.diagram.archimatebpmn;

public class SubsystemMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "Subsystem";
    }

}
