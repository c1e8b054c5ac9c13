package app.colorui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import app.colors.ColorDefaults;
import app.i18n.LanguageManager;

/**
 * Picks a color from the swatches of the default palette (ColorDefaults), or from a color chooser
 * through its "More Colors" control; each pick tells the change listeners, with this picker as
 * the source.
 */
public class GradientSwatchPicker extends JPanel {

	private final EventListenerList changeListeners = new EventListenerList();
	private final JPanel palette = new JPanel();
	private final JPanel controls = new JPanel(new BorderLayout());
	private final ColorSwatch[] swatches;
	private Color color;

	public GradientSwatchPicker(Color color) {
		super(new BorderLayout(4, 4));
		this.color = color;
		Color[] colors = ColorDefaults.getDefaultColors().getColors();
		swatches = new ColorSwatch[colors.length];
		palette.setLayout(new GridLayout(0, 5, 2, 2));
		for (int i = 0; i < colors.length; i++) {
			swatches[i] = new ColorSwatch(this, colors[i]);
			palette.add(swatches[i]);
		}
		JButton more = new JButton(LanguageManager.getInstance().translate("More Colors..."));
		more.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color chosen = JColorChooser.showDialog(GradientSwatchPicker.this,
					LanguageManager.getInstance().translate("Color"), getColor());
				if (chosen != null) {
					setColor(chosen);
				}
			}
		});
		controls.add(more, BorderLayout.CENTER);
		add(palette, BorderLayout.NORTH);
		add(controls, BorderLayout.SOUTH);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : changeListeners.getListeners(ChangeListener.class)) {
			listener.stateChanged(event);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(ChangeListener.class, listener);
	}

	public JComponent getPalette() {
		return palette;
	}

	public JComponent getControls() {
		return controls;
	}

	public ColorSwatch[] getSwatches() {
		return swatches.clone();
	}
}
