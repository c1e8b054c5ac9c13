/*
 * Binds a rank combo to the value property of a tagged value, and gives each item binding that
 * tagged value so that a selection can be reported to the owning panel's listener.
 */
package app.requirement.list;

import app.binding.ComboBinding;
import app.binding.ComboItemBinding;
import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.combo.RankComboBox;
import app.config.Bindings;
import app.data.DataSession;
import app.model.TaggedValue;

class EnumerationValueBinding
extends ComboBinding
{
	/**
	 * The source
	 */
	final ModelAccessor source;
	
	/**
	 * The resource
	 */
	final RankComboBox resource; 
	
	/**
	 * The owner
	 */
	final EnumerationRowFactory owner;

	/**
	 * Constructor
	 */
	EnumerationValueBinding(EnumerationRowFactory owner, ModelAccessor accessor, String property,
							   RankComboBox field,CommandRunner bindingContext,
							   DataSession modelContext, Bindings resources,
							   ModelAccessor source, RankComboBox resource)
	{
		super(accessor, property, field, bindingContext, modelContext, resources);
		this.owner = owner;
		this.source = source;
		this.resource = resource;
	}

	/**
	 * Create the item binding for the current tagged value
	 */
	protected ComboItemBinding createItemBinding()
	{
		// Read on each call, so the item binding uses the tagged value the accessor returns now;
		// the cast requires the source to hold a TaggedValue.
		TaggedValue tValue = (TaggedValue)source.getElement();
        return new EnumerationComboBinding(this,
        										resource, tValue, "value", tValue);
	}
}
