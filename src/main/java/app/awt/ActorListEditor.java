package app.awt;

import java.awt.Component;

import javax.swing.JTable;

import app.common.ElementModel;
import app.core.LockableElement;
import app.fields.ActorField;
import app.fields.ResourceSource;
import app.model.ChildFilter;
import app.model.ModelRepository2;

/**
 * The Primary Actors field of the info tab: the actors of the use case shown, picked from the
 * project's actors; each change is told to persistence.
 */
class ActorListEditor extends ActorField {

	final TaskPoolEditor owner;
	final Persistence persistence;

	ActorListEditor(TaskPoolEditor owner, ChildFilter property, ResourceSource source, ModelRepository2 repository,
			String title, Component parent, Persistence persistence) {
		super(modelOf(property), source, repository, title, parent, null, null, true, null);
		this.owner = owner;
		this.persistence = persistence;
	}

	/** A field model of the property, for a field outside a table. */
	static ElementModel modelOf(ChildFilter property) {
		return new ElementModel(property, null) {
			public ActorField createEditor(ModelRepository2 repository, JTable table, int row, int column,
					boolean readOnly, LockableElement work, boolean removable) {
				return null;
			}
		};
	}

	@Override
	protected void onCommit() {
		super.onCommit();
		persistence.actorsChanged(owner.currentModel);
	}
}
