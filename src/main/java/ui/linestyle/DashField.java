/*
 * A text field for a dash array written as comma-separated numbers. getValues turns the text into
 * a float array or null, setValues writes an array back as text, and listeners hear about edits
 * only through the field's action event.
 */
package ui.linestyle;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

import app.util.Logger;

public class DashField extends JPanel {
	private JTextField textField;
	
	public DashField(){
		buildUi();
	}
	
	private void buildUi(){
		setLayout(new BorderLayout());
		textField= new JTextField();
		add(textField);
	}
	
	/**
	 * Each call wraps the listener in a new FieldActionListener, so listeners are told only when
	 * the field fires its action, as on Enter, and not on each keystroke.
	 */
	public void addChangeListener(ChangeListener c){
		textField.addActionListener(new FieldActionListener(this, c));
	}
	
	/**
	 * Parses comma-separated non-negative numbers, e.g. "4, 2" gives {4, 2}. Returns null for an
	 * empty token, a negative value, only zeros or bad input, and a null dash array means a solid
	 * line.
	 */
	public float[] getValues(){
		final String s= textField.getText().trim();
		final String[] tokens= s.split(",");
		// An empty field splits into one empty token and so returns null, and a trailing comma as
		// in "4," is dropped by split, giving {4}.
		if(tokens!=null && tokens.length > 0){
			try{
				final int len= tokens.length;
				final float[] values= new float[len];
				boolean anyPositive= false;
				for(int i=0; i<len; i++){
					if(tokens[i].length() <= 0){
						return null;
					}
					float value= Float.parseFloat(tokens[i]);
					if(value < 0){
						return null;
					}
					values[i]= value;
					if(value > 0){
						anyPositive= true;
					}
				}
				// BasicStroke throws IllegalArgumentException for an all-zero dash array, so that
				// case becomes null, meaning a solid line.
				if(!anyPositive){
					return null;
				}
				return values;
			}
			catch(NumberFormatException e){
				Logger.log("Wrong input:" + textField.getText());
				return null;
			}
		}
		return null;
	}
	
	public void setValues(float[] values){
		// Joins with commas and no spaces, e.g. {4, 2} becomes "4.0,2.0"; a null or empty array
		// clears the field, which getValues reads back as null.
		String s= "";
		if(values!=null && values.length >= 1){
			s+= values[0];
			for(int i=1, len= values.length; i<len; i++){
				s+= "," + values[i];
			}
		}
		textField.setText(s);		
	}
}
