/*
 * Writes a combo row's choice back to its tag: the selected text "True" or "False" maps to the
 * matching BooleanValues constant, and anything else, including no selection, maps to UNSPECIFIED.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.elements.BooleanValues;
import app.tags.TagValue;

class BooleanChangeListener implements ActionListener
{
	final ComboRowEditor row;
	final TaggedValuesEditor owner;
	final TagValue tagValue;
	
	
	BooleanChangeListener(ComboRowEditor row, TaggedValuesEditor owner, TagValue tagValue)
	{
		this.row = row;
		this.owner = owner;
		this.tagValue = tagValue;
	}
	
	
	public void actionPerformed(ActionEvent e) 
	{
		Object item = row.combo.getSelectedItem();
		
		// These literals must match the item texts ComboRowEditor puts in the combo, or every
		// choice falls through to UNSPECIFIED.
		if ("True".equals(item))
		{
			row.owner.applyValue(tagValue, BooleanValues.TRUE);
		}
		else if ("False".equals(item))
		{
			row.owner.applyValue(tagValue, BooleanValues.FALSE);
		}
		else
		{
			row.owner.applyValue(tagValue, BooleanValues.UNSPECIFIED);
		}
	}
}
