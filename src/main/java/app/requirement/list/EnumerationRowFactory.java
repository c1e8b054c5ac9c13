/*
 * Builds enumeration rows as EnumerationRowBuilder does, but binds each rank combo so a committed
 * value is reported, with its tagged value, to the owning panel's listener.
 */
package app.requirement.list;

import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.combo.RankComboBox;
import app.config.Bindings;
import app.data.DataSession;
import app.enumeration.EnumerationRowBuilder;

/**
 * Builds enumeration rows whose value changes are reported to the owner's
 * listener.
 */
class EnumerationRowFactory
extends EnumerationRowBuilder
{
	/**
	 * The owner
	 */
	final ElementPropertiesPanel owner;

	/**
	 * Constructor
	 */
	EnumerationRowFactory(ElementPropertiesPanel owner)
	{
		super();
		this.owner = owner;
	}

	protected void bindValueField(ModelAccessor accessor,
                            RankComboBox field,
                            CommandRunner<?> bindingContext,
                            DataSession modelContext,
                            Bindings resources)
    {
        EnumerationValueBinding binding;
        // The accessor is passed twice, as the bound model and as the tagged-value source, and the
        // combo twice likewise.
        binding = new EnumerationValueBinding(this,
                accessor, "value", field,
                bindingContext, modelContext, resources, accessor, field);
        binding.setCallback(new EnumerationValueCommit(this, accessor));
    }
}
