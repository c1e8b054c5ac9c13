/*
 * Mapper whose build produces no model element and whose hooks do nothing, so the imported element
 * is taken up without leaving anything in the model.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;

/**
 * A NULL mapper which creates no model element.
 * 
 */
public class NullElementMapper extends ModelObjectBuilder {

	@Override
	protected void onBuild(ImportContext context) {	
	}

	@Override
	protected ModelElement3 newModel(ImportContext context) {
		return null;
	}
	
	/**
	 * Reports itself as buildable even though newModel returns null.
	 */
	@Override
	protected boolean isBuildable() {
		return true;
	}

	@Override
	protected void onFinish(ImportContext context) {
	}
}
