/*
 * Specializes ClassModelBase so that its createMethod hook wraps the generator's own model element
 * in a CollectionFieldMethod. That method keeps this generator as owner and reaches the
 * association support and class detail through the owner's context.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.Member;
import app.model.importer2.ElementSynchronizer;
import app.model3.SyncableField;
import app.model.ModelElement3;

/**
 * Collection Field Generator
 */

public class CollectionFieldGenerator extends ClassModelBase
{        
    public CollectionFieldGenerator(ModelElement3 element, 
        SyncableField field,
    	ModificationTracker tracker,
    	ElementSynchronizer sync,
        char kind)
    {
    	super(element, field, tracker, sync, kind);
    }

	@Override
	protected Member createMethod() {
		return new CollectionFieldMethod(this, getModelElement());
	}
}
