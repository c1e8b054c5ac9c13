/*
 * A BasicStrokePanel that adds amplitude and wave length spinners at the top and reads and writes
 * ZigzagLineStyle values. Those two values wrap a BasicStroke built from the inherited rows.
 */
package ui.linestyle;

import java.awt.BasicStroke;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import app.style.LineStyleElement;
import app.style.ZigzagLineStyle;

public class WaveStrokePanel extends BasicStrokePanel {
	private SpinnerNumberModel amplitudeModel;
	private JSpinner amplitudeSpinner;
	private SpinnerNumberModel waveLengthModel;
	private JSpinner waveLengthSpinner;
	
	@Override
	protected void addRows(JPanel panel){
		amplitudeModel= new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(1), Float.valueOf(100), Float.valueOf(1));
		amplitudeSpinner= new JSpinner(amplitudeModel);
		waveLengthModel= new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(1), Float.valueOf(100), Float.valueOf(1));
		waveLengthSpinner= new JSpinner(waveLengthModel);
		panel.add(createRow("Amplitude", amplitudeSpinner));
		panel.add(createRow("Wave Length", waveLengthSpinner));
		super.addRows(panel);
	}
	
	@Override
	public void addListeners(ChangeListener c, ItemListener i){
		super.addListeners(c, i);
		amplitudeModel.addChangeListener(c);		
		waveLengthModel.addChangeListener(c);
	}
	
	@Override
	public void setStroke(LineStyleElement s){
		// Shared rows are handled first, and amplitude and wave length are copied only when the
		// style is a ZigzagLineStyle.
		super.setStroke(s);
		if(s instanceof ZigzagLineStyle){
			final ZigzagLineStyle z= (ZigzagLineStyle) s;
			amplitudeModel.setValue(new Float(z.getAmplitude()));
			waveLengthModel.setValue(new Float(z.getWaveLength()));
		}
	}
	
	@Override
	public LineStyleElement getStroke(){
		// Always returns a ZigzagLineStyle built from the current spinner values and the shared
		// stroke rows.
		return new ZigzagLineStyle(
				amplitudeModel.getNumber().floatValue(), waveLengthModel.getNumber().floatValue(), new BasicStroke(
				widthModel.getNumber().floatValue(), 
				((Integer) capBox.getSelectedItem()).intValue(), 
				((Integer) joinBox.getSelectedItem()).intValue(), 
				miterModel.getNumber().floatValue(), 
				dashField.getValues(), 
				dashPhaseModel.getNumber().floatValue()));	
	}
}
