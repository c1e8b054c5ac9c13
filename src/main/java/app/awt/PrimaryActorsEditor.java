/*
 * Cell value for a use case's primary-actors column. createEditor builds a BrowseCellEditor whose
 * chooser offers actors filtered by the use case's primaryActors property and whose labels mark
 * supporting actors.
 */
package app.awt;

import javax.swing.JTable;

import app.fields.ActorField;
import app.session.ActorChooserModel;
import app.common.ElementModel;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.ChildFilter;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.revision.RevisionChooser;

class PrimaryActorsEditor extends ElementModel {

	final UseCaseColumn outer;
	final UseCase3 useCase;
	final UseCaseTableModel model;
	final int column;

	PrimaryActorsEditor(UseCaseColumn outer, ChildFilter suggestions, RevisionChooser st,
			UseCase3 useCase, UseCaseTableModel model, int column) {
		super(suggestions, st);
		this.outer = outer;
		this.useCase = useCase;
		this.model = model;
		this.column = column;
	}

	@Override
	public ActorField createEditor(ModelRepository2 st, JTable table, int row,
			int column, boolean readOnly, LockableElement work, boolean removable) {
		// The dialog title is the translated readable name of the primaryActors property, placed
		// into the translated "Select {0}" pattern.
		String title = LanguageManager.getInstance().formatOne("Select {0}", 
				LanguageManager.getInstance().translate(useCase.getModelPropertyByName("primaryActors").getReadableName()));
		ActorChooserModel adapter = new ActorChooserModel(st, new PrimaryActorsProvider2(this), "Actor");
		ActorField result = new BrowseCellEditor(this, this, adapter, st, title,
				table, null, work, removable, null, table, readOnly, row, column);

		// use shared command runner
		result.setRunner(this.outer.sorter);
		// Labels come from SupportingActorRenderer, which adds a suffix to actors that are also
		// supporting actors of this use case.
		result.setRenderer(new SupportingActorRenderer(this));
		return result;
	}
}
