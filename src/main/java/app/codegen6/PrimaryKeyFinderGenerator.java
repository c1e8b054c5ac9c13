/*
 * Specializes FinderGenerator so that createMember builds a PrimaryKeyFinderMethod instead of a
 * plain FinderMethod. It uses the FeatureWrapper from the owner's context at creation time and the
 * generator's kind.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;

public class PrimaryKeyFinderGenerator extends FinderGenerator
{
	public PrimaryKeyFinderGenerator(ModelElement3 element, CodeMethod owner, ModificationTracker tracker, ElementSynchronizer sync, char kind)
	{
		super(element, owner, tracker, sync, kind);
	}
	@Override
	protected ElementBase createMember() {
		FeatureWrapper feature = owner.getContext().getFeature();
		return new PrimaryKeyFinderMethod(this, getModelElement(), feature, getKind());
	}
}
