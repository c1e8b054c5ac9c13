/*
 * Specializes MemberModelBase so that its createMember hook builds an EjbHomeMethod. It passes
 * this generator, its model element, the FeatureWrapper from the owner's context at creation time,
 * and the generator's kind.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;

public class HomeCreateGenerator extends MemberModelBase
{
	public HomeCreateGenerator(ModelElement3 element, CodeMethod root, 
			ModificationTracker tracker,
			ElementSynchronizer sync,
			char kind) {
		super(element, root, tracker, sync, kind);
	}

	@Override
	protected ElementBase createMember() {
		FeatureWrapper feature = owner.getContext().getFeature();
		return new EjbHomeMethod(this, getModelElement(), feature, getKind());
	}
}
