/*
 * Names the node type "Component" and gives its base node mapper a null style name.
 */
package app.diagram.archimatebpmn;

public class ComponentNodeMapper extends BaseNodeMapper {
	
	@Override
	protected String getNodeTypeName() {
		return "Component";
	}
	
	@Override
	protected String getNodeStyleName() {
		return null;
	}

}
