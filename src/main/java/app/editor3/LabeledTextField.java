/*
 * Shows a fixed 100x20 label beside a fixed 400x20 text field, in a left-aligned row with 5-pixel
 * gaps. Both enabling methods clear the text whenever the component is disabled.
 */
package app.editor3;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LabeledTextField extends JPanel
{
	private JLabel label;
	private JTextField textField;
	
	public LabeledTextField(String labelText)
	{		
		label = new JLabel(labelText);
		
		
		// Preferred, minimum and maximum sizes are set equal so the label column keeps its width
		// whatever its text.
		Dimension dim2 = new Dimension(100, 20);
		label.setPreferredSize(dim2);
		label.setMinimumSize(dim2);
		label.setMaximumSize(dim2);
		
		textField = new JTextField();
		
		Dimension dim = new Dimension(400, 20);
		textField.setPreferredSize(dim);
		textField.setMinimumSize(dim);
		textField.setMaximumSize(dim);
		
		setLayout(new FlowLayout(FlowLayout.LEFT, 5,0));
		
		add(label);
		add(textField);
		
	}
	
	public void setText(String theText)
	{
		textField.setText(theText);
	}
	
	public String getText()
	{
		return textField.getText();
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		label.setEnabled(enabled);
		
		// Clearing on disable means a disabled field never shows a stale value from an earlier
		// element.
		if(!enabled)
		{
			setText(null);
		}
		
		textField.setEnabled(enabled);
	}
	
	/**
	 * Like setEnabled, but editability is set separately; for example enabled=true with
	 * editable=false gives a read-only field.
	 */
	public void setEnabledAndEditable(boolean enabled, boolean editable)
	{
		super.setEnabled(enabled);
		
		label.setEnabled(enabled);
		
		if(!enabled)
		{
			setText(null);
		}
		
		textField.setEnabled(enabled);
		textField.setEditable(editable);
	}

}
