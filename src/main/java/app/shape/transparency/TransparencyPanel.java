/*
 * A slider and spinner pair, both ranging 0 to 100, kept in step by SliderListener and
 * SpinnerListener. Each listener also hands the value to applyTransparency. The constructor starts
 * both widgets at the model's maximum through syncValues. applyTransparency forwards a value to
 * the model only when it differs from the last one forwarded, and getTransparency returns that
 * last value.
 */
package app.shape.transparency;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.util.UiScale;

public class TransparencyPanel extends JPanel {
	/**
	 * -1 means nothing has been applied yet. It can never equal a slider value, so the first real
	 * value always passes the check in applyTransparency.
	 */
	private int lastTransparency = -1;
	SpinnerNumberModel spinnerModel;
	JSlider slider;
	private ShapeTransparency transparencyModel;
	/**
	 * When false, SliderListener ignores events that arrive while the slider is still adjusting.
	 */
	boolean liveUpdate = true;

	public TransparencyPanel(ShapeTransparency transparencyModel) {
		this.transparencyModel = transparencyModel;

		layoutComponents();
		syncValues(transparencyModel.getMaxTransparency());
	}

	private void layoutComponents() {
		JLabel label= new JLabel("Shape transparency:");
		slider = new JSlider(0, 100, 100);
		spinnerModel = new SpinnerNumberModel(100, 0, 100, 1);
		JSpinner spinner = new JSpinner(spinnerModel);

		label.setDisplayedMnemonic('S');
		label.setLabelFor(spinner);
		slider.addChangeListener(new SliderListener(this));
		spinnerModel.addChangeListener(new SpinnerListener(this));
		setLayout(new FlowLayout(FlowLayout.CENTER));
		add(label);
		Dimension d = slider.getPreferredSize();
		// Only the width is forced, to a scaled 80; the slider keeps its own preferred height.
		d.setSize(scale(80), d.getHeight());
		slider.setPreferredSize(d);
		add(slider);
		add(spinner);
	}

	private static int scale(int i) {
		return UiScale.getInstance().scale(i);
	}

	protected void applyTransparency(int value) {
		// Equal values stop here, which ends the echo between the slider and spinner listeners.
		if(lastTransparency == value) return;
		transparencyModel.setTransparency(value);
		lastTransparency = value;
	}

	private void syncValues(int value) {
		slider.setValue(value);
		spinnerModel.setValue(new Integer(value));
	}

	public int getTransparency() {
		return lastTransparency;
	}

	public boolean isLiveUpdate() {
		return liveUpdate;
	}

	public void setLiveUpdate(boolean b) {
		liveUpdate = b;
	}
}
