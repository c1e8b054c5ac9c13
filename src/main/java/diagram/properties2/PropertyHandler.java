/*
 * Receives one property id and its value for a model element.
 */
package diagram.properties2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;

public interface PropertyHandler
{
	void applyProperty(String id, String value, ModelElement3 element, DiagramContext context);
}
