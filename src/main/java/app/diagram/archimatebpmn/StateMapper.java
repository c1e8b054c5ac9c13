/*
 * Maps state shapes through the base mapper as State2 elements.
 */
package app.diagram.archimatebpmn;

public class StateMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "State2";
    }

}
