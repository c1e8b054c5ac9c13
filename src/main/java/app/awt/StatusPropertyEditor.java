package app.awt;

import app.binding.ComboBinding;
import app.binding.ComboItemBinding;
import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.combo.RankComboBox;
import app.config.Bindings;
import app.data.DataSession;

/**
 * Binds the status combo to the status of the use case shown.
 */
class StatusPropertyEditor extends ComboBinding {

	final TaskPoolEditor owner;
	final Persistence persistence;

	StatusPropertyEditor(TaskPoolEditor owner, ModelAccessor modelAccessor, String propertyName, RankComboBox comboBox,
			CommandRunner<?> editor, DataSession session, Bindings holder, Persistence service) {
		super(modelAccessor, propertyName, comboBox, editor, session, holder);
		this.owner = owner;
		this.persistence = service;
	}

	@Override
	protected Object getValue() {
		return owner.currentModel.getStatus();
	}

	@Override
	protected void setValue(Object value) {
		owner.currentModel.setStatus((Integer) value);
	}

	@Override
	protected Object getSelectedValue() {
		return ((StatusValue) owner.statusCombo.getSelectedItem()).status;
	}

	@Override
	protected ComboItemBinding createBinding() {
		return new ComboItemBinding(owner.statusCombo, owner.currentModel, "status");
	}
}
