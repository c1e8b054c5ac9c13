package app.requirement.list;

import app.binding.BindingBase;
import app.command.ModelAccessor;
import app.config.Bindings;
import app.data.DataSession;
import app.editor.ui.EditorPanel;

/**
 * Binding which keeps the owner's editing flag set while a value is
 * transferred, and restores it afterwards.
 */
class FlagToggleBinding extends BindingBase
{
	/**
	 * The owner
	 */
	final DetailPanel owner;

	/**
	 * Create the binding
	 */
	FlagToggleBinding(DetailPanel owner, ModelAccessor accessor,
						 EditorPanel editorPanel, DataSession dataSession,
						 Bindings resources)
	{
		super(accessor, editorPanel, dataSession, resources);
		this.owner = owner;
	}

	/**
	 * Gets the value from the component.
	 * @return the previous editing flag
	 */
	@Override
	protected Object getValue()
	{
		// The component's value is read and discarded; what this binding hands on is the owner's
		// previous editing flag.
		super.getValue();

		// SET THE EDITING FLAG AND HAND BACK ITS PREVIOUS STATE

		Boolean disable = owner.editing;
		// The flag stays set until setValue restores the value returned here, so the two calls
		// must be paired.
		owner.editing = true;
		return disable;
	}

	/**
	 * Sets the value and restores the editing flag.
	 * @param value the previous editing flag
	 */
	@Override
	protected void setValue(Object value)
	{
		super.setValue(value);

		// The value must be a Boolean produced by getValue; anything else fails the cast.
		owner.editing = (Boolean) value;
	}
}
