/*
 * Multi-line text field of a tag row that passes every committed value to
 * TaggedValuesEditor.applyValue and always accepts it.
 */
package app.editor2;

import app.fields.EditableField;
import app.fields.FieldKind;
import app.tags.TagValue;

class TagTextField extends EditableField
{
	final TagValue tagValue;
	final TaggedValuesEditor owner;
	
	
	TagTextField(TaggedValuesEditor owner, FieldKind p, TagValue tagValue)
	{
		super(p);
		
		this.owner = owner;
		this.tagValue = tagValue;
	}


	protected boolean valueCommitted(String newValue)
	{
		owner.applyValue(tagValue, newValue);
		
		return true;
	}


	protected void editingStopped()
	{
	}
}
