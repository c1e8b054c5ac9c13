/*
 * Supplies the type name "Component" to its base mapper.
 */
package app.diagram.archimatebpmn;

public class ComponentMapper extends BaseMapper {
	
	@Override
	protected String getTypeName() {
		return "Component";
	}

}
