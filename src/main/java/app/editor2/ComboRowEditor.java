/*
 * Builds the editor for a boolean tag row: a combo of Unspecified, True and False inside a
 * transparent panel, preselected from the tag's stored value. Changes reach
 * TaggedValuesEditor.applyValue through BooleanChangeListener. createRow later hooks the row into
 * the owner's mouse handler for selection.
 */
package app.editor2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ui.BorderFactory2;
import app.elements.BooleanValues;
import app.tags.TagValue;

class ComboRowEditor
{
	final JComboBox combo;
	
	private final JPanel panel;
	
	private final String unspecifiedText, trueText, falseText;
	
	
	final TaggedValuesEditor owner;
	
	
	
	
	public ComboRowEditor(TaggedValuesEditor owner, TagValue tagValue)
	{
		this.owner = owner;
		
		
		this.unspecifiedText = "Unspecified";
		this.trueText = "True";
		this.falseText = "False";
		
		
		JComboBox combo = new BooleanComboBox(this, 
				new String[]{unspecifiedText, trueText, falseText}, owner);
		
		ComboPanel panel = new ComboPanel(this, owner);
		
		panel.setOpaque(false);
		
		panel.setBorder(BorderFactory2.createBorder(0, 0, 1, 0));
		
		GridBagLayout layout = new GridBagLayout();
	
		panel.setLayout(layout);
		
		
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		
		layout.setConstraints(combo, c);
		panel.add(combo);
		
		this.panel = panel;
		this.combo = combo;
		
		// Only an exact TRUE or FALSE picks those items; any other stored value, null included,
		// shows Unspecified.
		if (BooleanValues.TRUE.equals(tagValue.getValue()))
		{
			combo.setSelectedItem(trueText);
		}
		else if (BooleanValues.FALSE.equals(tagValue.getValue()))
		{
			combo.setSelectedItem(falseText);
		}
		else
		{
			combo.setSelectedItem(unspecifiedText);
		}
		
		
		// Attached after the initial selection, so setting the starting item doesn't fire an
		// action that would write the value straight back.
		combo.addActionListener(new BooleanChangeListener(this, owner, tagValue));
		
		combo.setForeground(owner.foreground);
		combo.setFont(owner.baseFont);
	}
	
	
	/**
	 * Registers the owner's mouse handler on the panel and the combo, and as a focus listener on
	 * the combo. It then tags the panel, combo and label with the new row, so a click or focus on
	 * any of them can be tied to this row.
	 */
	final TagRow createRow(TagValue tagValue, JLabel label)
	{
		this.panel.addMouseListener(owner.mouseHandler);
		combo.addMouseListener(owner.mouseHandler);
		combo.addFocusListener(owner.mouseHandler);
		
		TagRow row = new TagRow(tagValue, panel);
		
		owner.mouseHandler.tagComponents(row,
				new JComponent[]{this.panel, combo, label});
		
		return row;
	}
	
	
	public JComboBox getCombo()
	{
		return combo;
	}
	
	
	public JPanel getPanel()
	{
		return panel;
	}
}
