/*
 * Property handler that writes one boolean model property. applyProperty ignores every id except
 * propertyId. For that id it stores true when the value equals expectedValue, and false otherwise,
 * including for a null value.
 */
package diagram.properties2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;

public class BooleanPropertySetter
implements PropertyHandler
{
	private final String propertyName;
	private final String propertyId;
	private final String expectedValue;
	
	public BooleanPropertySetter(String propertyName, String propertyId, String expectedValue) {
		this.propertyName = propertyName;
		this.propertyId = propertyId;
		this.expectedValue = expectedValue;
	}

	public void applyProperty(String id, String value, ModelElement3 element, DiagramContext context) {
		if (this.propertyId.equals(id)) {
			element.setModelPropertyAsBoolean(propertyName, expectedValue.equals(value));
		}
	}
}
