package app.shape3;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.shape.Shape2;
import app.polygon.RegularPolygonData;
import app.polygon.RegularPolygonShape;

/**
 * Class PolygonEditor.
 */
public class PolygonEditor extends AltaLix {

	/** The edited polygon. */
	RegularPolygonShape shape3;

	/** The corner model. */
	SpinnerNumberModel cornerModel;

	/**
	 * Instantiates a new polygon editor.
	 */
	public PolygonEditor() {

		buildUi();
		bindListeners();
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	@Override
	public String getTitle() {
		return "Regular Polygon";
	}

	/**
	 * Sets the shape.
	 *
	 * @param shape2
	 *            the new shape
	 */
	@Override
	public void setShape(Shape2 shape2) {
		super.setShape(shape2);

		// A null shape leaves the spinner unchanged, because updateSpinner ignores null.
		RegularPolygonShape lShape = (RegularPolygonShape) shape2;
		setPolygon(lShape);
	}

	/**
	 * Bind listeners.
	 */
	private void bindListeners() {
		// Added after buildUi so the model exists; values set by updateSpinner also fire this
		// listener.
		this.cornerModel.addChangeListener(new CornerChangeListener(this));
	}

	/**
	 * Build ui.
	 */
	private void buildUi() {
		// Starts at 3, and corner counts are kept between 3 and 100 in steps of 1.
		this.cornerModel = new SpinnerNumberModel(3, 3, 100, 1);
		JSpinner lCornerSpinner = new JSpinner(this.cornerModel);
		// A whole-number format without grouping.
		lCornerSpinner.setEditor(new JSpinner.NumberEditor(lCornerSpinner,
				"#0"));

		JPanel lCornerPanel = UiFactory.getInstance().createLabeledField(
				"Corner:", lCornerSpinner, 50);

		JPanel lPanel = new JPanel();
		lPanel.setLayout(new BoxLayout(lPanel, BoxLayout.Y_AXIS));
		lPanel.add(lCornerPanel);

		setLayout(new BorderLayout());
		add(UiFactory.getInstance().createPaddedPanel(10, lPanel),
				BorderLayout.NORTH);

		add(Box.createGlue(), BorderLayout.CENTER);

	}

	/**
	 * Sets the polygon.
	 *
	 * @param polygonShape
	 *            the new polygon
	 */
	public void setPolygon(RegularPolygonShape polygonShape) {
		this.shape3 = polygonShape;

		updateSpinner(this.shape3);
	}

	/**
	 * Update spinner.
	 *
	 * @param regularPolygonShape
	 *            the polygon
	 */
	private void updateSpinner(RegularPolygonShape regularPolygonShape) {
		if (regularPolygonShape == null) {
			return;
		}

		RegularPolygonData lData = regularPolygonShape.getPolygonData();

		int lNum = lData.getNumOfSides();

		// Setting the model fires CornerChangeListener, which returns early because the value
		// matches the data.
		this.cornerModel.setValue(new Integer(lNum));
	}

}
