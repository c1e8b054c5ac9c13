/*
 * Works like BooleanPropertySetter, except that the boolean is written onto the object that
 * XmiPropertyIo.getOrCreateDetail returns for elementType and elementName, not onto the element
 * itself. That lookup happens only when the id equals triggerId. A value other than expectedValue,
 * or null, stores false.
 */
package diagram.properties2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;

public class ElementBooleanPropertySetter
implements PropertyHandler
{
	private final String elementType;
	private final String elementName;
	private final String propertyName;
	private final String triggerId;
	private final String expectedValue;
	
	/**
	 * The parameters come as name then type, but getOrCreateDetail receives type then name.
	 */
	public ElementBooleanPropertySetter(String elementName, String elementType, String propertyName, String triggerId, String expectedValue) {
		this.elementName = elementName;
		this.elementType = elementType;
		this.propertyName = propertyName;
		this.triggerId = triggerId;
		this.expectedValue = expectedValue;
	}

	public void applyProperty(String id, String value, ModelElement3 element, DiagramContext context) {
		if (this.triggerId.equals(id)) {
			XmiPropertyIo.getOrCreateDetail(element, elementType, elementName, context)
					.setModelPropertyAsBoolean(propertyName, expectedValue.equals(value));
		}
	}
}
