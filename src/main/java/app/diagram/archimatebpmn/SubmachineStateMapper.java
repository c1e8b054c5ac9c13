/*
 * Maps submachine state shapes through the base mapper as SubmachineState2 elements.
 */
package app.diagram.archimatebpmn;

public class SubmachineStateMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "SubmachineState2";
    }

}
