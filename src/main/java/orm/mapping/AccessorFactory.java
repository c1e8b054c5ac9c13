package orm.mapping;

import app.model.Workspace2;
import orm.codemodel.AttributeNode;
import orm.codemodel.PropertyNode;

/** Makes the property that reads and writes a persistent attribute of a generated class. */
public class AccessorFactory {

	/**
	 * A property with a getter and a setter over the attribute, documented with the text given or
	 * else with the attribute's documentation. The caller adds it to the owner, the class that
	 * holds the attribute.
	 */
	public static PropertyNode createAccessor(Workspace2 workspace, AttributeNode attribute, String documentation, Object owner) {
		PropertyNode property = EntityBuilder.createProperty(workspace, attribute);
		if (documentation != null) {
			property.setDocumentation(documentation);
		}
		return property;
	}
}
