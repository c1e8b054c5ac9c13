/*
 * Gives each updater access to its sibling updaters, the model syncer, the element repository and
 * a commit step; ElementUpdater's getters read from it on every call.
 */
package model.sync;

import app.model.importer2.ElementSynchronizer;

public interface UpdateContext {

	ModelSyncer getModelUpdater();
	
	ElementSynchronizer getRepository();
	
	ModelSynchronizer getClassifierUpdater();
	
	OperationUpdater getOperationUpdater();
	
	ClassUpdater getClassUpdater();
	
	InterfaceUpdater getInterfaceUpdater();
	
	PackageUpdater getPackageUpdater();
	
	AttributeUpdater getAttributeUpdater();
	
	ArgumentUpdater getArgumentUpdater();
	
	ParameterUpdater getParameterUpdater();
	
	void commit();
}
