/*
 * Lets an editor read allowed types and get or set a property's element value, whatever the
 * property's concrete type.
 */
package app.classifier.ui;

import app.model.ModelElement3;
import app.model.ModelProperty;

public interface ValueAccessor {

	public String[] getAllowModelTypes2(ModelProperty p);
	public ModelElement3 getValue2(ModelProperty property);
	public void setValue2(ModelProperty property, ModelElement3 mme);

}
