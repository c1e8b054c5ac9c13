package app.ui.toolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.document.Document2;
import app.geometry.ArcElement;
import app.stencil.frame.DiagramHost;
import app.stencil.dialog2.UiFactory;

/**
 * Popup menu for controlling the width and angle of shape elements.
 * Provides spinner controls for adjusting arc width and rotation angle.
 */
public class SizeAnglePopup extends JPopupMenu {

	/** Reference to the host diagram view controller */
	private final DiagramHost controller;

	/** Spinner model for width value */
	SpinnerNumberModel widthModel;

	/** Spinner model for angle value in degrees */
	SpinnerNumberModel angleModel;

	/**
	 * Creates a new size/angle popup menu with the specified controller.
	 * Initializes UI components and event listeners.
	 *
	 * @param controller the diagram view host controller
	 */
	public SizeAnglePopup(DiagramHost controller) {
		this.controller = controller;
		buildUi();
		bindListeners();
	}

	@Override
	public void show(Component invoker, int x, int y) {
		// Looked up fresh on every show, so the spinners reflect whichever arc the current diagram
		// holds at that moment.
		ArcElement arc = currentTarget();

		if (arc != null) {
			// Setting the models here fires the width and angle listeners, which write the same
			// values straight back to the arc.
			widthModel.setValue(new Double(arc.getWidth()));
			// The arc keeps its angle in radians while the spinner shows degrees; for example, an
			// angle of PI/2 shows as 90.
			angleModel.setValue(new Double(Math.toDegrees(arc.getAngle())));
		}

		// With no arc available the spinners keep their last values, and the popup is still shown.
		super.show(invoker, x, y);
	}

	/**
	 * Registers change listeners on the spinner models.
	 * Updates arc element properties when values change.
	 */
	private void bindListeners() {
		// Bound after buildUi, which is the only place the models are created.
		widthModel.addChangeListener(new WidthChangeListener(this));
		angleModel.addChangeListener(new AngleChangeListener(this));
	}

	/**
	 * Returns the arc stored under property id 109 of the current diagram, or null when there is
	 * no diagram or that property is not an ArcElement.
	 */
	protected ArcElement currentTarget() {
		Document2 document = controller.getDiagram();

		if (document == null)
			return null;

		Object property = document.getProperties().lookup(109);

		if (property instanceof ArcElement)
			return (ArcElement) property;

		return null;
	}

	/**
	 * Constructs the menu UI with width and angle controls.
	 * Creates labeled spinners with appropriate min/max values and step sizes.
	 */
	private void buildUi() {
		JLabel widthLabel = new JLabel("Width:");
		widthLabel.setDisplayedMnemonic('W');

		// Width starts at 1 and stays within 1 to 1000 in steps of 1; the model holds Doubles,
		// matching the values show puts in.
		widthModel = new SpinnerNumberModel(1.0, 1.0, 1000.0, 1.0);

		JSpinner widthSpinner = new JSpinner(widthModel);

		JLabel angleLabel = new JLabel("Angle:");
		angleLabel.setDisplayedMnemonic('A');

		// The default model has no minimum or maximum, so the angle may go negative or past 360;
		// the listener wraps it.
		angleModel = new SpinnerNumberModel();
		// A Double step makes the arrow buttons move the angle in tenths of a full turn, 10
		// degrees at a time.
		angleModel.setStepSize(new Double(10));

		JSpinner angleSpinner = new JSpinner(angleModel);

		JPanel panel = new JPanel();

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(createLabeledRow(widthLabel, widthSpinner));
		panel.add(Box.createVerticalStrut(2));
		panel.add(createLabeledRow(angleLabel, angleSpinner));

		// The whole panel is placed as a single item, padded by 5, rather than as separate menu
		// entries.
		add(UiFactory.getInstance().createPaddedPanel(5, panel));
	}

	/**
	 * Creates a row with a label and component for display.
	 *
	 * @param label the label to display
	 * @param spinner the component to associate with the label
	 * @return the configured panel
	 */
	private Component createLabeledRow(JLabel label, Component spinner) {
		JPanel panel = new JPanel();

		// Linking the label to the spinner lets the W and A mnemonics move focus to the spinner.
		label.setLabelFor(spinner);
		// A fixed width of 50 keeps both spinners aligned at the same x position, while the label
		// keeps its natural height.
		label.setPreferredSize(new Dimension(50, (int) label.getPreferredSize().getHeight()));
		panel.setLayout(new BorderLayout());
		panel.add(label, BorderLayout.WEST);
		panel.add(spinner, BorderLayout.CENTER);

		return panel;
	}
}
