/*
 * Maps instance specification shapes through the base mapper under the InstanceSpecification type
 * name.
 */
package app.diagram.archimatebpmn;

public class InstanceSpecificationMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "InstanceSpecification";
    }

}
