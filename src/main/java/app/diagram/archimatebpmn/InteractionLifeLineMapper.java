/*
 * Maps lifeline shapes as InteractionLifeLine elements but styles them with the
 * CommunicationLifeLine style name.
 */
package app.diagram.archimatebpmn;

public class InteractionLifeLineMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "InteractionLifeLine";
    }

    @Override
    protected String getStyleName() {
        return "CommunicationLifeLine";
    }

}
