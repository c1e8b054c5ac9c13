/*
 * Specializes ClassModelBase so that createMethod returns a MessageDrivenContextAccessor with this
 * generator as owner. It passes null where the other generators pass their model element, so the
 * accessor is built without an element of its own.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.Member;
import app.model.importer2.ElementSynchronizer;
import app.model3.SyncableField;
import app.model.ModelElement3;

public class MessageDrivenGenerator extends ClassModelBase
{        
    public MessageDrivenGenerator(ModelElement3 element, 
        SyncableField field, ModificationTracker tracker,
        ElementSynchronizer sync, char kind)
    {
    	super(element, field, tracker, sync, kind);
    }
	@Override
	protected Member createMethod() {
		return new MessageDrivenContextAccessor(this, null);
    }
}
