/*
 * Reads and writes an element's "visibility" string-selection property, passing values through
 * unchanged and keeping no state.
 */
package app.model.wrapper;

import app.model.ModelElement3;

public class VisibilityHandler extends ModelWrapper {

	public void setVisibility(ModelElement3 f, String visibility) {
		f.setModelPropertyAsStringSelection("visibility", visibility);
	}
	
	public String getVisibility(ModelElement3 f) {
		return  f.getModelPropertyAsStringSelection("visibility");
	}
}
