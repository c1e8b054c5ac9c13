/*
 * Edits a text shape's perspective through five icon buttons, each backed by an action that calls
 * one of the select methods. applyPerspective takes the shape's rectangle, and computePerspective
 * turns it into a top and a bottom segment. The segments are set on the shape, the previous path
 * properties are recorded, and the session state is pushed to the document. setShape must receive
 * a TextShape, and setDocument must have been called before any button is used.
 */
package app.shape3;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.geom.RectShape;
import app.geometry.Segment;
import app.image.ImageCollection;
import app.shape.Shape2;
import app.text.TextShape;
import app.path.PathProperties;
import app.util.Logger;

/**
 * Class PerspectivePanel.
 */
public class PerspectivePanel extends AltaLix {

	/**
	 * Codes 0 to 4 pass from the select methods into computePerspective; any other value is logged
	 * there and yields null.
	 */
	protected final static int PERSPECTIVE_NONE = 0;

	protected final static int PERSPECTIVE_LEFT = 1;

	protected final static int PERSPECTIVE_RIGHT = 2;

	protected final static int PERSPECTIVE_CEILING = 3;

	protected final static int PERSPECTIVE_FLOOR = 4;

	private TextShape textShape;

	/**
	 * Instantiates a new perspective panel.
	 */
	public PerspectivePanel() {

		buildLayout();
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	@Override
	public String getTitle() {
		// This editor handles the shape type that AltaLixFactory maps to it.
		return "Text Shape";
	}

	/**
	 * Builds the layout.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());
		add(buildButtons(), BorderLayout.NORTH);

		add(Box.createGlue(), BorderLayout.CENTER);
	}

	/**
	 * Builds the buttons.
	 *
	 * @return the component
	 */
	private Component buildButtons() {

		PerspectiveActions lActions = new PerspectiveActions(this);

		JPanel lPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		lPanel.add(createButton(lActions.getNoneAction()));
		lPanel.add(createButton(lActions.getLeftAction()));
		lPanel.add(createButton(lActions.getRightAction()));
		lPanel.add(createButton(lActions.getCeilingAction()));
		lPanel.add(createButton(lActions.getFloorAction()));

		return lPanel;
	}

	/**
	 * Creates the button.
	 *
	 * @param lAction
	 *            the action
	 * @return the button
	 */
	private Component createButton(Action lAction) {
		JButton lButton = new JideButton(lAction);
		// Clearing the text leaves only the action's icon on the button, since the action's NAME
		// would otherwise become the label.
		lButton.setText("");

		return lButton;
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

		// Throws ClassCastException for any shape that is not a TextShape; AltaLixFactory creates
		// this panel for one type id only.
		this.textShape = (TextShape) shape2;
	}

	/**
	 * Gets the text shape.
	 *
	 * @return the text shape
	 */
	public TextShape getTextShape() {
		return textShape;
	}

	/**
	 * Select none.
	 */
	public void selectNone() {
		applyPerspective(PERSPECTIVE_NONE);
	}

	/**
	 * Select left.
	 */
	public void selectLeft() {
		applyPerspective(PERSPECTIVE_LEFT);
	}

	/**
	 * Select right.
	 */
	public void selectRight() {
		applyPerspective(PERSPECTIVE_RIGHT);
	}

	/**
	 * Select ceiling.
	 */
	public void selectCeiling() {
		applyPerspective(PERSPECTIVE_CEILING);
	}

	/**
	 * Select floor.
	 */
	public void selectFloor() {

		applyPerspective(PERSPECTIVE_FLOOR);
	}

	/**
	 * Apply perspective.
	 *
	 * @param perspectiveType
	 *            the perspective type
	 */
	private void applyPerspective(int perspectiveType) {
		TextShape lShape = getTextShape();
		// With no shape set, the buttons do nothing.
		if (lShape == null) {
			return;
		}

		RectShape lRect = lShape.getRect();

		Segment[] lSegments = computePerspective(perspectiveType, lRect);
		if (lSegments == null)
			return;
		if (lSegments.length != 2)
			return;

		Segment lTop = lSegments[0];
		Segment lBottom = lSegments[1];

		PathProperties lProps = lShape.getPathProperties();
		// The clone is taken before setSegments, so the recorded properties are the ones from
		// before the change.
		PathProperties lOldProps = (PathProperties) lProps.clone();

		lShape.setSegments(lTop, lBottom);

		// Dereferences document without a check, so setDocument must have been called first.
		ImageCollection lImages = this.document.getImages();
		lImages.recordChange(lShape, lOldProps);
		this.document.pushState(this.document.getSession().getState());
	}

	/**
	 * Compute perspective.
	 *
	 * @param perspectiveType
	 *            the perspective type
	 * @param lRect
	 *            the bounds of the text
	 * 
	 * @return the segment[]
	 */
	private Segment[] computePerspective(int perspectiveType, RectShape lRect) {
		double x1;
		double y1;

		double x2;
		double y2;

		double x3;
		double y3;
		double x4;
		double y4;

		// Example with x=0, y=0, width 90, height 60. LEFT gives top (0,0)-(90,20) and bottom
		// (0,60)-(90,40), squeezing the right edge to its middle third. CEILING gives top
		// (0,0)-(90,0) and bottom (30,60)-(60,60).
		switch (perspectiveType) {

		// The top and bottom edges of the rectangle itself, with no distortion.
		case PERSPECTIVE_NONE:

			x1 = lRect.getX();
			y1 = lRect.getY();
			x2 = lRect.getX() + lRect.getWidth();
			y2 = lRect.getY();

			x3 = lRect.getX();
			y3 = lRect.getY() + lRect.getHeight();
			x4 = lRect.getX() + lRect.getWidth();
			y4 = lRect.getY() + lRect.getHeight();

			break;

		/** left */
		case PERSPECTIVE_LEFT:

			x1 = lRect.getX();
			y1 = lRect.getY();
			x2 = lRect.getX() + lRect.getWidth();
			y2 = lRect.getY() + lRect.getHeight() / 3.0;

			x3 = lRect.getX();
			y3 = lRect.getY() + lRect.getHeight();
			x4 = lRect.getX() + lRect.getWidth();
			y4 = lRect.getY() + (lRect.getHeight() / 3.0) * 2;

			break;

		// Mirrors LEFT: the left edge runs from a third to two thirds of the height, while the
		// right edge keeps its full height.
		case PERSPECTIVE_RIGHT:

			x1 = lRect.getX();
			y1 = lRect.getY() + lRect.getHeight() / 3.0;
			x2 = lRect.getX() + lRect.getWidth();
			y2 = lRect.getY();

			x3 = lRect.getX();
			y3 = lRect.getY() + (lRect.getHeight() / 3.0) * 2;
			x4 = lRect.getX() + lRect.getWidth();
			y4 = lRect.getY() + lRect.getHeight();

			break;

		case PERSPECTIVE_CEILING:

			x1 = lRect.getX();
			y1 = lRect.getY();
			x2 = lRect.getX() + lRect.getWidth();
			y2 = lRect.getY();

			x3 = lRect.getX() + lRect.getWidth() / 3.0;
			y3 = lRect.getY() + lRect.getHeight();
			x4 = lRect.getX() + (lRect.getWidth() / 3.0) * 2;
			y4 = lRect.getY() + lRect.getHeight();

			break;

		// Narrows the top edge to the middle third of the width and keeps the bottom at full
		// width.
		case PERSPECTIVE_FLOOR:

			x1 = lRect.getX() + lRect.getWidth() / 3.0;
			y1 = lRect.getY();
			x2 = lRect.getX() + (lRect.getWidth() / 3.0) * 2;
			y2 = lRect.getY();

			x3 = lRect.getX();
			y3 = lRect.getY() + lRect.getHeight();
			x4 = lRect.getX() + lRect.getWidth();
			y4 = lRect.getY() + lRect.getHeight();

			break;

		default:
			Logger.error("Wrong Perspective Type : " + perspectiveType);
			return null;
		}

		// Built only after the switch, so every case must assign all eight coordinates.
		Segment lTop = new Segment();
		Segment lBottom = new Segment();

		Segment.setLine(lTop, x1, y1, x2, y2);
		Segment.setLine(lBottom, x3, y3, x4, y4);

		return new Segment[] { lTop, lBottom };

	}

}
