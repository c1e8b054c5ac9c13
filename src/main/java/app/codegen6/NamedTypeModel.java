/*
 * Passes its owner, syncable field, tracker, synchronizer and kind to ClassModelBase. createMember
 * makes a NamedTypeMember for getModelElement(), whose value lookups go through this model's
 * context.
 */
package app.codegen6;

import app.model3.SyncableField;
import app.codesync.ModificationTracker;
import app.ejb4.Member;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;

/*
 * Model element for named type.
 */
public class NamedTypeModel
	extends ClassModelBase
{
	public NamedTypeModel(
		final ModelElement3 owner,
		final SyncableField context,
		final ModificationTracker tracker,
		final ElementSynchronizer synchronizer,
		final char kind
	) {
		super(owner, context, tracker, synchronizer, kind);
	}

	@Override
	protected Member createMember() {
		return new NamedTypeMember(this, getModelElement());
	}
}
