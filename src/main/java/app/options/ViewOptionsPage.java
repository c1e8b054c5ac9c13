/*
 * Builds the View page of four checkboxes for the working area, ruler, page bar and status bar,
 * each backed by a Boolean settings key. Listeners are attached before apply loads the stored
 * states, so any checkbox that apply switches also reports its new state through setValue. After
 * that each listener records user toggles as pending values for the dialog.
 */
package app.options;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import v.settings.ApplicationOptions;

public class ViewOptionsPage extends OptionPanel {
	JCheckBox workingAreaBox;
	JCheckBox rulerBox;
	JCheckBox northBarBox;
	JCheckBox southBarBox;

	public ViewOptionsPage(ApplicationOptions settings) {
		super(settings);
		buildUi();
		buildLayout();
		apply();
	}

	/**
	 * Attaches one item listener per checkbox; the checkboxes come from buildUi, which must run
	 * first.
	 */
	private void buildLayout() {
		workingAreaBox.addItemListener(new WorkingAreaListener(this));
		rulerBox.addItemListener(new RulerListener(this));
		northBarBox.addItemListener(new NorthBarListener(this));
		southBarBox.addItemListener(new SouthBarListener(this));
	}

	private void buildUi() {
		workingAreaBox = new JCheckBox("Show working area");
		rulerBox = new JCheckBox("Show ruler");
		northBarBox = new JCheckBox("Show page bar");
		southBarBox = new JCheckBox("Show status bar");

		JPanel root = getContent();
		root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));
		root.add(workingAreaBox);
		root.add(rulerBox);

		root.add(northBarBox);
		root.add(southBarBox);
		root.add(Box.createGlue());
	}

	@Override
	public String getName() {
		return "View";
	}

	@Override
	public void apply() {
		// Each key must hold a non-null Boolean, otherwise the cast or the unboxing fails.
		workingAreaBox.setSelected(((Boolean) owner
				.get("KEY_BOOLEAN_SHOW_WORKING_AREA")).booleanValue());
		rulerBox.setSelected(((Boolean) owner.get("KEY_BOOLEAN_SHOW_RULER"))
				.booleanValue());
		northBarBox.setSelected(((Boolean) owner
				.get("KEY_BOOLEAN_SHOW_NORTH_BAR")).booleanValue());
		southBarBox.setSelected(((Boolean) owner
				.get("KEY_BOOLEAN_SHOW_SOUTH_BAR")).booleanValue());
	}

	@Override
	protected String[] keys() {
		return new String[] { "KEY_BOOLEAN_SHOW_WORKING_AREA",
				"KEY_BOOLEAN_SHOW_RULER", "KEY_BOOLEAN_SHOW_NORTH_BAR",
				"KEY_BOOLEAN_SHOW_SOUTH_BAR", };
	}
}
