/*
 * Maps association shapes through the base mapper under the Association type name.
 */
package app.diagram.archimatebpmn;

public class AssociationMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "Association";
    }

}
