/*
 * Combo box for a boolean tag row whose preferred height is fixed at 20 scaled by UiScale, while
 * its width stays what JComboBox computes.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.JComboBox;

import app.util.UiScale;

class BooleanComboBox extends JComboBox
{
	final ComboRowEditor row;
	final TaggedValuesEditor owner;
	
	
	BooleanComboBox(ComboRowEditor row, Object[] values, TaggedValuesEditor owner)
	{
		super(values);
		
		this.row = row;
		this.owner = owner;
	}
	
	
	public Dimension getPreferredSize()
	{
		final int HEIGHT = UiScale.getInstance().scale(20);
		
		Dimension d = super.getPreferredSize();
		
		Dimension updated = new Dimension(d.width, HEIGHT);
		
		return updated;
	}

}
