package app.colorui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.colors.ColorDefaults;

/**
 * A color chooser without its preview, for the solid fill; a change of its color tells the change
 * listeners, with this picker as the source.
 */
public class SolidColorPicker extends JPanel {

	private final JColorChooser chooser = new JColorChooser(ColorDefaults.getDefaultColor());

	public SolidColorPicker() {
		super(new BorderLayout());
		chooser.setPreviewPanel(new JPanel());
		add(chooser, BorderLayout.CENTER);
	}

	public JColorChooser getChooser() {
		return chooser;
	}

	public Color getColor() {
		return chooser.getColor();
	}

	public void addChangeListener(final ChangeListener listener) {
		chooser.getSelectionModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				listener.stateChanged(new ChangeEvent(SolidColorPicker.this));
			}
		});
	}
}
