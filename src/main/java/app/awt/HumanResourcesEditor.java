/*
 * Cell value for a use case's human-resources column. When the table starts editing, createEditor
 * builds the removal editor for that row and column. It wires in a ResourceProvider for lookups,
 * the column layout's shared command runner and a font source that follows the table.
 */
package app.awt;

import javax.swing.JTable;

import app.fields.ActorField;
import app.common.ElementModel;
import app.core.LockableElement;
import app.model.ChildFilter;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.revision.RevisionChooser;
import app.search.ResourceProvider;

class HumanResourcesEditor extends ElementModel {

	final UseCaseColumn outer;
	final UseCaseTableModel model;
	final int column;
	final UseCase3 useCase;

	HumanResourcesEditor(UseCaseColumn outer, ChildFilter p, RevisionChooser adapter,
			UseCaseTableModel model, int column, UseCase3 useCase) {
		super(p, adapter);
		this.outer = outer;
		this.model = model;
		this.column = column;
		this.useCase = useCase;
	}

	@Override
	public ActorField createEditor(ModelRepository2 st, JTable table, int row,
			int column, boolean readOnly, LockableElement work, boolean removable) {
		ResourceProvider resolver = new ResourceProvider(outer.context, st, table);

		// The row and column passed on are the method's parameters, not this object's column
		// field.
		return new HumanResourceRemovalEditor(this, 
				this,
				resolver,
				st, table, work, removable, this.outer.sorter, new TableFontProvider(this, table), row, column,
				table);
	}
}
