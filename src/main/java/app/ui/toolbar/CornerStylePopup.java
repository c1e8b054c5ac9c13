package app.ui.toolbar;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.document.Document2;
import app.startpage.AltaLix;
import app.property.CornerStyle;
import app.stencil.dialog2.UiFactory;

/**
 * Popup menu for controlling corner style properties of shapes.
 * Allows users to adjust corner radius and style (round vs rectangle).
 * 
 * <p>This popup provides:</p>
 * <ul>
 *   <li>Width spinner for corner radius</li>
 *   <li>Radio button group for corner style</li>
 * </ul>
 * 
 * @see CornerStyle
 */
public class CornerStylePopup extends JPopupMenu {

	/** Host editor for accessing current diagram */
	private final AltaLix host;

	/** Spinner model for corner width/radius */
	SpinnerNumberModel widthModel;

	/** Radio button for round corner style */
	private JRadioButtonMenuItem roundButton;

	/** Radio button for rectangle corner style */
	private JRadioButtonMenuItem rectangleButton;

	/** Set while the controls are updated from the current style */
	boolean updating;

	/**
	 * Creates a new corner style popup menu.
	 * 
	 * @param host the shape editor containing the diagram
	 */
	public CornerStylePopup(AltaLix host) {
		this.host = host;
		buildUi();
		bindListeners();
	}

	/**
	 * Shows the popup and updates UI to reflect current corner style.
	 * 
	 * @param invoker the component that invoked the popup
	 * @param x the x coordinate for popup display
	 * @param y the y coordinate for popup display
	 */
	public void show(Component invoker, int x, int y) {
		// Read again each time, so the controls show the current diagram's style.
		CornerStyle style = getCornerStyle();

		if (style != null) {
			// Setting the controls would otherwise fire the listeners and write these values back
			// into the style.
			updating = true;
			widthModel.setValue(new Integer(style.getRadius()));
			// Style 1 is rectangle and every other value shows as round, matching what the
			// listeners write: 0 for round, 1 for rectangle.
			if (style.getStyle() == 1) {
				rectangleButton.setSelected(true);
			} else {
				roundButton.setSelected(true);
			}
			// If no style is found, the flag is never set, and the controls keep their previous
			// state.
			updating = false;
		}

		super.show(invoker, x, y);
	}

	/**
	 * Returns the corner style from the current diagram selection.
	 * 
	 * @return the selected corner style, or null if not available
	 */
	final CornerStyle getCornerStyle() {
		// Reads property id 116 with a direct cast, so any non-CornerStyle value stored there
		// would throw.
		Document2 document = host.getDiagram();

		if (document != null)
			return (CornerStyle) document.getProperties().lookup(116);
		else
			return null;
	}

	/**
	 * Binds event listeners to UI components.
	 */
	private void bindListeners() {
		widthModel.addChangeListener(new CornerWidthListener(this));
		roundButton.addActionListener(new RoundActionListener(this));
		rectangleButton.addActionListener(new RectangleActionListener(this));
	}

	/**
	 * Builds the popup UI with width spinner and style radio buttons.
	 */
	private void buildUi() {
		int minimum = 1;
		int maximum = 99;
		int defaultValue = 10;
		int delta = 1;

		// The radius starts at 10 and stays within 1 to 99 in steps of 1.
		SpinnerNumberModel model1 = new SpinnerNumberModel(defaultValue, minimum, maximum, delta);

		widthModel = model1;

		JPanel panel1 = UiFactory.getInstance().createLabeledField("Width", new JSpinner(model1), 60);

		panel1.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		panel1.setOpaque(false);

		JRadioButtonMenuItem button1 = new JRadioButtonMenuItem("Round");
		JRadioButtonMenuItem button2 = new JRadioButtonMenuItem("Rectangle");
		// The group makes the two styles mutually exclusive; at first neither one is selected.
		ButtonGroup group = new ButtonGroup();

		group.add(button1);
		group.add(button2);
		roundButton = button1;
		rectangleButton = button2;
		// Add components to popup
		add(panel1);
		add(button1);
		add(button2);
	}
}
