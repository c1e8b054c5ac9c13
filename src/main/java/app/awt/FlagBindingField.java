package app.awt;

import app.binding.BindingBase;
import app.command.ModelAccessor;
import app.editor.ui.EditorPanel;
import app.data.DataSession;
import app.config.Bindings;

/**
 * Binding that sets the owner panel's "busy" flag to true when the value is read (returning the
 * previous flag) and restores the flag from the value when it is written back.
 */
class FlagBindingField extends BindingBase
{
	final UseCaseEditorPanel owner;
	
	FlagBindingField(UseCaseEditorPanel owner, ModelAccessor modelAccessor, EditorPanel fieldAccessor, DataSession session, Bindings bindings) {
		super(modelAccessor, fieldAccessor, session, bindings);
		this.owner = owner;
	}
	
	@Override
	protected Object readValue() {
		super.readValue();
		// The previous flag is handed out as the value so that writeValue can put it back; while
		// the binding holds it, the owner stays busy.
		Boolean restore = owner.busy;
		owner.busy = true;
		return restore;
	}
	
	@Override
	protected void writeValue(Object value) {
		super.writeValue(value);
		// Unboxing happens at the assignment, so a null value throws here after the superclass
		// write has already run.
		owner.busy = (Boolean)value;
	}
	
}
