/*
 * Converts a string property value into an integer stored on a detail object. When the id equals
 * triggerId, the value is compared with valueIds in order. The first match writes the intValues
 * entry at the same index through XmiPropertyIo.getOrCreateDetail, and an unmatched value writes
 * nothing.
 */
package diagram.properties2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import xmi.model2.XmiPropertyIo;

public class ElementIntPropertySetter
implements PropertyHandler
{
	private final String elementType;
	private final String elementName;
	private final String propertyName;
	private final String[] valueIds;
	private final int[] intValues;
	private final String triggerId;

	public ElementIntPropertySetter(String elementName, String elementType, String propertyName, String triggerId, String[] valueIds, int[] intValues) {
		this.elementName = elementName;
		this.elementType = elementType;
		this.propertyName = propertyName;
		this.triggerId = triggerId;
		this.valueIds = valueIds;
		this.intValues = intValues;
	}

	public void applyProperty(String id, String value, ModelElement3 element, DiagramContext context) {
		if (this.triggerId.equals(id)) {
			// The loop is bounded by intValues, so valueIds must be at least as long. For example,
			// valueIds {"a","b"} with intValues {1,2} turns "b" into 2. A null value matches
			// nothing.
			for (int i = 0; i < intValues.length; ++i) {
				if (valueIds[i].equals(value)) {
					XmiPropertyIo.getOrCreateDetail(element, elementType, elementName, context)
							.setModelPropertyAsInt(propertyName, intValues[i]);
					return;
				}
			}
		}
	}


}
