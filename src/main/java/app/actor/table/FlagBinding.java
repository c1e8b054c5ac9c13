package app.actor.table;

import app.data.DataSession;
import app.binding.BindingBase;
import app.command.ModelAccessor;
import app.editor.ui.EditorPanel;
import app.config.Bindings;

/**
 * Binding on the description editor. It raises the owner's suppressFocusEdit while the binding
 * updates.
 */
class FlagBinding extends BindingBase {
	final ActorListPanel owner;

	FlagBinding(ActorListPanel owner, ModelAccessor accessor, EditorPanel editor, DataSession lock, Bindings bindings) {
		super(accessor, editor, lock, bindings);
		this.owner = owner;
	}

	// suppresses focus-driven edits while the binding updates, restoring the previous state afterwards
	@Override
	protected Object getValue() {
		super.getValue();
		Boolean previous = owner.suppressFocusEdit;
		owner.suppressFocusEdit = true;
		return previous;
	}

	@Override
	protected void setValue(Object state) {
		super.setValue(state);
		// The state is the Boolean returned by getValue, so nested updates restore the outer
		// value.
		owner.suppressFocusEdit = (Boolean) state;
	}
}
