/*
 * A standalone demo that puts a width spinner beside a DashSlider seeded with points 0.3, 0.6 and
 * 0.9. The spinner's value is the total length that the slider's fractional points are scaled by,
 * and main logs the resulting dash lengths each time the width changes.
 */
package ui.linestyle;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import app.util.Logger;

public class StrokeDemo extends JPanel{
	private SpinnerNumberModel widthModel;
	private DashSlider dashSlider;
	
	public static void main(String[] args){
		Logger.setVerbose(true);
		final JFrame frame= new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		final StrokeDemo demo= createDemo();
		frame.getContentPane().add(demo);
		frame.setBounds(200, 0, 400, 400);
		frame.setVisible(true);
		demo.getWidthModel().addChangeListener(new DemoChangeListener(demo));
	}
	
	private static StrokeDemo createDemo(){
		final StrokeDemo demo= new StrokeDemo();
		demo.addPoint(0.3f);
		demo.addPoint(0.6f);
		demo.addPoint(0.9f);
		
		return demo;
	}
	
	public StrokeDemo(){
		build();
	}
	
	/**
	 * Sets the width to the sum of f, e.g. {30, 30} gives 60, and passes f unchanged to the
	 * slider; null or empty sets the width to 0 and clears the slider.
	 */
	public void setValues(float[] f){
		if(f==null || f.length < 1){
			widthModel.setValue(new Float(0));
			dashSlider.setValues(null);
		}
		else{
			float total= 0;
			for(int i=0, len=f.length; i<len; i++){
				total+= f[i];
			}
			widthModel.setValue(new Float(total));
			dashSlider.setValues(f);
		}
	}
	
	/**
	 * Scales the slider's points by the current width; width 100 with the seeded points gives {30,
	 * 30, 30, 10}.
	 */
	public float[] getValues(){
		final float width= widthModel.getNumber().floatValue();
		return dashSlider.getDashes(width);
	}
	
	private void addPoint(float f){
		dashSlider.addPoint(f);
	}
		
	public void addChangeListener2(ChangeListener c){
		dashSlider.addChangeListener(c);
	}
	
	public SpinnerNumberModel getWidthModel(){
		return widthModel;
	}
	
	private void build(){
		widthModel= new SpinnerNumberModel(new Float(0), new Float(0), new Float(1000), new Float(1));
		final JSpinner spinner= new JSpinner(widthModel);
		dashSlider= new DashSlider(this);
		add(spinner);
		add(dashSlider);
	}
}
