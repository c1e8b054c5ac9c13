/*
 * Choice field used for type 9 tag rows. It commits through applyValue and never reports a width
 * below 150 scaled plus padding on both sides; its minimum size matches its preferred size.
 */
package app.editor2;

import java.awt.Dimension;

import app.fields.EditableField;
import app.fields.FieldKind;
import app.tags.TagValue;
import app.util.UiScale;

class TagWideField extends EditableField
{
	final TagValue tagValue;
	final TaggedValuesEditor owner;
	
	
	TagWideField(TaggedValuesEditor owner, FieldKind p, TagValue tagValue)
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
	

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		
		int minWidth = UiScale.getInstance().scale(150);
		
		{
			// If getPadding() returned 4 at scale 1, the floor would be 158: a computed width of
			// 100 becomes 158, while 200 is kept.
			if (d.width < (minWidth + getPadding() * 2))
			{
				return new Dimension(minWidth + getPadding() * 2, d.height);
			}
			else
			{
				return d;
			}
		}
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

}
