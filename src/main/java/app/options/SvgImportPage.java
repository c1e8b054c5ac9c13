/*
 * Builds the Shape page's SVG section: a checkbox that turns scaling of imported SVG on or off,
 * and width and height spinners enabled only while it is checked. The constructor lays out the
 * widgets, loads them from the settings, then attaches listeners and syncs the spinners' enabled
 * state, in that order so loading does not echo values back through setValue. Listeners then
 * record edits as pending values, and ScaleSvgListener re-runs updateEnabledState on each toggle.
 */
package app.options;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.util.UiScale;
import v.settings.ApplicationOptions;

public class SvgImportPage extends OptionPanel {
	JCheckBox scaleSvgBox;
	SpinnerNumberModel widthModel;
	SpinnerNumberModel heightModel;
	private JSpinner widthSpinner;
	private JSpinner heightSpinner;

	public SvgImportPage(ApplicationOptions settings) {
		super(settings);
		buildLayout();
		apply();
		bindListeners();
		updateEnabledState();
	}

	@Override
	public String getName() {
		return "Shape";
	}

	/**
	 * Called at the end of the constructor and on each checkbox toggle; both spinners take the
	 * checkbox's selected state.
	 */
	final void updateEnabledState() {
		boolean enabled = scaleSvgBox.isSelected();
		widthSpinner.setEnabled(enabled);
		heightSpinner.setEnabled(enabled);
	}

	private void bindListeners() {
		scaleSvgBox.addItemListener(new ScaleSvgListener(this));
		widthModel.addChangeListener(new ScaleWidthListener(this));
		heightModel.addChangeListener(new ScaleHeightListener(this));
	}

	private static int scaled(int value) {
		return UiScale.getInstance().scale(value);
	}

	protected void buildLayout() {
		scaleSvgBox = new JCheckBox("Scale imported SVG");
		JPanel scaleRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
		scaleRow.add(scaleSvgBox);
		scaleRow.setOpaque(false);

		// Width and height both start at 10 and run from 10 to 9999 in steps of 10; the "#0"
		// editor shows no decimals, so 125.4 appears as 125.
		widthModel = new SpinnerNumberModel(10.0, 10.0, 9999.0, 10.0);
		JSpinner widthSpinner = new JSpinner(widthModel);
		widthSpinner.setEditor(new JSpinner.NumberEditor(widthSpinner, "#0"));

		heightModel = new SpinnerNumberModel(10.0, 10.0, 9999.0, 10.0);
		JSpinner heightSpinner = new JSpinner(heightModel);
		heightSpinner.setEditor(new JSpinner.NumberEditor(heightSpinner,
				"#0"));

		// The locals shadow the fields; copying them here lets updateEnabledState reach the
		// spinners later.
		this.widthSpinner = widthSpinner;
		this.heightSpinner = heightSpinner;

		// Align width/height under the scale checkbox by reserving the
		// checkbox's width with an invisible strut.
		int checkboxWidth = new JCheckBox().getPreferredSize().width;
		JPanel widthRow = UiFactory.getInstance().createMnemonicLabeledField(
				"Width:", 'W', scaled(50), widthSpinner);
		JPanel heightRow = UiFactory.getInstance().createMnemonicLabeledField(
				"Height:", 'H', scaled(50), heightSpinner);
		JPanel sizeRow = new JPanel();
		sizeRow.setLayout(new BoxLayout(sizeRow, BoxLayout.X_AXIS));
		sizeRow.add(Box.createHorizontalStrut(checkboxWidth));
		sizeRow.add(widthRow);
		sizeRow.add(Box.createHorizontalStrut(scaled(10)));
		sizeRow.add(heightRow);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(scaleRow);
		panel.add(sizeRow);
		panel.setBorder(BorderFactory.createTitledBorder("SVG"));

		// Clearing opacity lets the parent's background show through the SVG section and its rows.
		scaleSvgBox.setOpaque(false);
		widthRow.setOpaque(false);
		heightRow.setOpaque(false);
		sizeRow.setOpaque(false);
		panel.setOpaque(false);

		JPanel root = getContent();
		root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));
		root.add(panel);
		root.add(Box.createGlue());
	}

	@Override
	public void apply() {
		// Each key must hold a non-null value of its cast type: a null Boolean fails on unboxing
		// and a null Double makes SpinnerNumberModel.setValue throw IllegalArgumentException.
		boolean scaleSvg = ((Boolean) owner.get("KEY_BOOLEAN_SCALE_SVG"))
				.booleanValue();
		scaleSvgBox.setSelected(scaleSvg);

		Double width = (Double) owner.get("KEY_DOUBLE_SCALE_SVG_WIDTH");
		widthModel.setValue(width);
		Double height = (Double) owner.get("KEY_DOUBLE_SCALE_SVG_HEIGHT");
		heightModel.setValue(height);
	}

	@Override
	protected String[] keys() {
		// These three keys are what Restore Default resets for this page.
		return new String[] { "KEY_BOOLEAN_SCALE_SVG",
				"KEY_DOUBLE_SCALE_SVG_WIDTH", "KEY_DOUBLE_SCALE_SVG_HEIGHT" };
	}
}
