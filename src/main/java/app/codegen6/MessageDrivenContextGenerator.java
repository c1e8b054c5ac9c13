/*
 * Specializes ModelBase so that its createMethod hook yields a MessageDrivenContextMethod for the
 * generator's model element. The parameter, its ordinal, the tracker and the synchronizer pass
 * unchanged to the superclass.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.Parameter2;
import app.model.ModelElement3;

public class MessageDrivenContextGenerator extends ModelBase {
	public MessageDrivenContextGenerator(ModelElement3 element, 
			Parameter2 param, int ordinal, ModificationTracker tracker, ElementSynchronizer sync)
	{
	    super(element, param, ordinal, tracker, sync);
	}
	@Override
	protected MemberBase createMethod() {
		return new MessageDrivenContextMethod(this, getModelElement());
	}
}
