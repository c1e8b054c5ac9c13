/*
 * Maps send signal shapes through the base mapper as SendSignalAction elements.
 */
package app.diagram.archimatebpmn;

public class SendSignalMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "SendSignalAction";
    }

}
