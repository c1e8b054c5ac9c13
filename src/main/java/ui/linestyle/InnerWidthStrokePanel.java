/*
 * A BasicStrokePanel that adds an inner-width spinner at the top and reads and writes
 * CompositeLineStyle values. The inner width sits beside a BasicStroke built from the inherited
 * rows.
 */
package ui.linestyle;

import java.awt.BasicStroke;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import app.style.CompositeLineStyle;
import app.style.LineStyleElement;

public class InnerWidthStrokePanel extends BasicStrokePanel {
	private SpinnerNumberModel innerWidthModel;
	private JSpinner innerWidthSpinner;
	
	@Override
	protected void addRows(JPanel panel){
		innerWidthModel= new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(1), Float.valueOf(100), Float.valueOf(1));
		innerWidthSpinner= new JSpinner(innerWidthModel);
		panel.add(createRow("Inner Width", innerWidthSpinner));
		super.addRows(panel);
	}
	
	@Override
	public void addListeners(ChangeListener c, ItemListener i){
		super.addListeners(c, i);
		innerWidthModel.addChangeListener(c);
	}
	
	@Override
	public void setStroke(LineStyleElement s){
		// The superclass fills or disables the shared rows first, and only then is the inner width
		// copied from a CompositeLineStyle.
		super.setStroke(s);
		
		if(s instanceof CompositeLineStyle){
			innerWidthModel.setValue(new Float(((CompositeLineStyle)s).getInnerWidth()));
		}
	}
	
	@Override
	public LineStyleElement getStroke(){
		// Always returns a CompositeLineStyle, whatever type was passed to setStroke.
		return new CompositeLineStyle( 
				innerWidthModel.getNumber().floatValue(), new BasicStroke(
				widthModel.getNumber().floatValue(), 
				((Integer) capBox.getSelectedItem()).intValue(), 
				((Integer) joinBox.getSelectedItem()).intValue(), 
				miterModel.getNumber().floatValue(), 
				dashField.getValues(), 
				dashPhaseModel.getNumber().floatValue()));	
	}
}
