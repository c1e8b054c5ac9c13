/*
 * Abstract parameter updater that hands a parameter, its model instance, an index, a tracker and a
 * context unchanged to ParameterUpdater.
 */
package app.persist;

import app.model3.Parameter2;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;
import app.sync.apply.ParameterUpdater;

abstract class IndexedBase extends ParameterUpdater
{
	protected IndexedBase(Parameter2 param, ModelElement3 instance, int index, ModificationTracker parent, UpdateContext descriptor)
	{
		super(param, instance, index, parent, descriptor);	
	}
}
