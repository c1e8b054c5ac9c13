/*
 * Declares one callback that receives a model element to initialize.
 */
package diagram.stereotypes;

import app.model.ModelElement3;

public interface ElementInitializer
{
	void initialize(ModelElement3 modelElement);
}
