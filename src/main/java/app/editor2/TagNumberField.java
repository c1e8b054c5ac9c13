/*
 * Number field of a tag row. A non-empty commit is checked as an int for type code 3 and as a
 * float otherwise; a value that fails is stored as empty and the field is cleared afterwards. Null
 * or empty text passes through to applyValue unchanged.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import app.fields.EditableField;
import app.fields.FieldKind;
import app.tags.TagValue;

class TagNumberField extends EditableField
{
	final TagValue tagValue;
	final TaggedValuesEditor owner;
	
	
	TagNumberField(TaggedValuesEditor owner, FieldKind p, TagValue tagValue)
	{
		super(p);
		
		this.owner = owner;
		this.tagValue = tagValue;
	}


	protected boolean valueCommitted(String newValue)
	{
		if (newValue != null && newValue.length() > 0)
		{
			boolean goodValue = false;
			
			if (tagValue.type == 3)
			{
				try
				{
					Integer.parseInt(newValue);
					
					goodValue = true;
				}
				catch(Exception e)
				{
				}
			}
			else
			{
				try
				{
					Float.parseFloat(newValue);
					
					goodValue = true;
				}
				catch(Exception e)
				{
				}
			}
		
			if (!goodValue)
			{
				// Example: "12.5" on a type 3 tag fails parseInt, so the tag gets "" and
				// ClearInvalidTask blanks the field after this commit returns.
				newValue = "";
				SwingUtilities.invokeLater(new ClearInvalidTask(this));
			}
		}
		
		owner.applyValue(tagValue, newValue);
		
		return true;
	}


	protected void editingStopped()
	{
	}
	

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}	
}
