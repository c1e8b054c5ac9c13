/*
 * Builds the General options page: an undo depth spinner, an open-last-project checkbox and, only
 * when BusyFlag reports busy, a look and feel chooser. The constructor lays out the widgets, loads
 * them from the settings with apply, and only then attaches listeners, so loading does not echo
 * the stored values back through setValue. From then on each widget's listener records user edits
 * as pending values, which OptionsDialog later writes to the settings.
 */
package app.options;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.lookandfeel2.LookAndFeelPanel;
import app.stencil.frame.BusyFlag;
import v.settings.ApplicationOptions;

public class GeneralOptionsPage extends OptionPanel {
	SpinnerNumberModel undoDepthModel;
	LookAndFeelPanel lookAndFeelPanel;
	JCheckBox openLastProjectBox;

	public GeneralOptionsPage(ApplicationOptions settings) {
		super(settings);
		buildLayout();
		apply();
		bindListeners();
	}

	private void bindListeners() {
		undoDepthModel.addChangeListener(new UndoDepthListener(this));
		// lookAndFeelPanel exists only when buildLayout created it, so its listener is attached
		// only in that case.
		if (lookAndFeelPanel != null) {
			lookAndFeelPanel.addItemListener(new LookAndFeelListener(this));
		}
		openLastProjectBox.addItemListener(new OpenLastProjectListener(this));
	}

	protected void buildLayout() {
		LookAndFeelPanel lookAndFeel = null;
		if (BusyFlag.getInstance().isBusy()) {
			lookAndFeel = new LookAndFeelPanel();
			lookAndFeel.setBorder(BorderFactory.createTitledBorder(
					"Look and Feel"));
			lookAndFeelPanel = lookAndFeel;
		}
		JLabel label = new JLabel("Undo depth:");
		// Starts at 1 with a range of 1 to 50 and a step of 10; apply replaces the start value
		// with the stored depth.
		undoDepthModel = new SpinnerNumberModel(1, 1, 50, 10);
		JSpinner spinner = new JSpinner(undoDepthModel);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(label);
		panel.add(spinner);
		panel.setBorder(BorderFactory.createTitledBorder("Undo"));

		openLastProjectBox = new JCheckBox("Open last project on start up");
		JPanel openRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
		openRow.add(openLastProjectBox);

		JPanel root = getContent();
		root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));
		if (lookAndFeel != null) {
			root.add(lookAndFeel);
		}
		root.add(panel);
		root.add(openRow);
		root.add(Box.createGlue());
	}

	@Override
	public String getName() {
		return "General";
	}

	@Override
	public void apply() {
		// Each key must hold a non-null value of the cast type, otherwise the cast or the unboxing
		// fails.
		int intValue = ((Integer) owner.get("KEY_INT_UNDO_DEPTH")).intValue();
		undoDepthModel.setValue(new Integer(intValue));
		int lafType = ((Integer) owner.get("KEY_INT_LOOK_AND_FEEL"))
				.intValue();
		String theme = (String) owner.get("KEY_STRING_LOOK_AND_FEEL_THEME");
		if (lookAndFeelPanel != null) {
			lookAndFeelPanel.setSelection(lafType, theme);
		}
		openLastProjectBox.setSelected((Boolean) owner
				.get("KEY_BOOLEAN_OPEN_LAST_PROJECT_ON_START_UP"));
	}

	@Override
	protected String[] keys() {
		// The look and feel keys are listed even when no chooser is shown, so Restore Default
		// still resets them.
		return new String[] { "KEY_INT_UNDO_DEPTH", "KEY_INT_LOOK_AND_FEEL",
				"KEY_STRING_LOOK_AND_FEEL_THEME",
				"KEY_BOOLEAN_OPEN_LAST_PROJECT_ON_START_UP" };
	}
}
