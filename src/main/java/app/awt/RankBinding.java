/*
 * Combo binding for the use case rank. It reads and writes the rank directly on the editor's
 * current model, and it maps the selected PriorityLevel item to its rank number. createBinding
 * supplies a RankComboItemBinding that locates the matching item and reports rank changes to
 * persistence.
 */
package app.awt;

import app.binding.ComboBinding;
import app.binding.ComboItemBinding;
import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.combo.RankComboBox;
import app.data.DataSession;
import app.config.Bindings;

class RankBinding extends ComboBinding 
{
	final Persistence persistence;
	final TaskPoolEditor owner;
	RankBinding(TaskPoolEditor owner, ModelAccessor modelAccessor, String propertyName, RankComboBox comboBox, CommandRunner<?> editor,
                              DataSession session, Bindings holder, Persistence service) {
		super(modelAccessor, propertyName, comboBox, editor, session, holder);
		this.owner = owner;
		this.persistence = service;
	}

	@Override
	protected Object getValue() {
		return this.owner.currentModel.getRank();
	}

	@Override
	protected void setValue(Object value) {
		this.owner.currentModel.setRank((Integer)value);
	}
	
	@Override
	protected Object getSelectedValue() {
		return ((PriorityLevel)this.owner.rankCombo.getSelectedItem()).rank;
	}
	
	@Override
	protected ComboItemBinding createBinding() {
		// The item binding gets the current model at creation and reaches persistence through this
		// binding.
		return new RankComboItemBinding(this, this.owner.rankCombo, this.owner.currentModel, "ucRank");
	}


}
