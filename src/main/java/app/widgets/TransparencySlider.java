package app.widgets;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import app.i18n.LanguageManager;

/**
 * A transparency from 0 to 100 percent, set on a slider with its value shown beside it. It may
 * be mixed (the selected shapes differ) until a value is set; each change of the value fires the
 * property "transparency".
 */
public class TransparencySlider extends JPanel {

	private final JSlider slider = new JSlider(0, 100, 0);
	private final JLabel valueLabel = new JLabel();
	private boolean mixed;
	private int last;

	public TransparencySlider() {
		super(new BorderLayout());
		add(slider, BorderLayout.CENTER);
		add(valueLabel, BorderLayout.EAST);
		slider.addChangeListener(e -> {
			int old = mixed ? -1 : last;
			last = slider.getValue();
			mixed = false;
			showValue();
			firePropertyChange("transparency", old, last);
		});
		showValue();
	}

	public int getSliderValue() {
		return slider.getValue();
	}

	public int getTransparency() {
		return getSliderValue();
	}

	public void setValue(int value) {
		slider.setValue(value);
		mixed = false;
		showValue();
	}

	public void setTransparency(int value) {
		setValue(value);
	}

	public boolean isMixed() {
		return mixed;
	}

	public void setMixed() {
		mixed = true;
		showValue();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		slider.setEnabled(enabled);
		valueLabel.setEnabled(enabled);
	}

	private void showValue() {
		valueLabel.setText(mixed ? LanguageManager.getInstance().translate("Mixed") : slider.getValue() + "%");
	}
}
