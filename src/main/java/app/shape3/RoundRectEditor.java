/*
 * Edits which corners of a round rectangle are rounded, using four toggle buttons laid out in a
 * 2x2 grid, one per corner. setShape copies the shape's corner flags into the toggles. A click
 * goes through CornerToggleListener to applyCorner, which writes 1 or 0 for that corner, updates
 * the shape, commits the session and pushes the before-and-after bounds to the document. The shape
 * must be a TransformedShape whose data is a RoundRectShape.
 */
package app.shape3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.icons.IconResolver;
import app.session.EditSession;
import app.geom.ShapeBounds;
import app.image.ImageCollection;
import app.shape.Shape2;
import app.seshape.TransformedShape;
import app.bounds.RoundRectShape;
import java.util.Collections;
import app.altalix.IconIds;

/**
 * Class RoundRectEditor.
 */
public class RoundRectEditor extends AltaLix {

	/** The Constant CORNER_INDEX_0. */
	private final static int CORNER_INDEX_0 = 0;

	/** The Constant CORNER_INDEX_1. */
	private final static int CORNER_INDEX_1 = 1;

	/** The Constant CORNER_INDEX_2. */
	private final static int CORNER_INDEX_2 = 2;

	/** The Constant CORNER_INDEX_3. */
	private final static int CORNER_INDEX_3 = 3;

	/** The top left toggle. */
	private IconToggleButton topLeftToggle;

	/** The top right toggle. */
	private IconToggleButton topRightToggle;

	/** The bottom left toggle. */
	private IconToggleButton bottomLeftToggle;

	/** The bottom right toggle. */
	private IconToggleButton bottomRightToggle;

	/** Set while the toggles are updated from the shape. */
	private boolean updating;

	/**
	 * Instantiates a new round rect editor.
	 */
	public RoundRectEditor() {

		// Order matters: buildLayout creates the toggles that bindIcons and bindListeners
		// dereference.
		buildLayout();
		bindIcons();
		bindListeners();
	}

	/**
	 * Bind icons.
	 */
	private void bindIcons() {
		// updateIcon swaps between these two icons; until they are set, both are null.
		this.topLeftToggle.setOnIcon(IconResolver.resolveIcon(IconIds.CORNER_TOP_LEFT_ON));
		this.topLeftToggle.setOffIcon(IconResolver.resolveIcon(IconIds.CORNER_TOP_LEFT_OFF));

		this.topRightToggle.setOnIcon(IconResolver.resolveIcon(IconIds.CORNER_TOP_RIGHT_ON));
		this.topRightToggle.setOffIcon(IconResolver.resolveIcon(IconIds.CORNER_TOP_RIGHT_OFF));

		this.bottomLeftToggle.setOnIcon(IconResolver.resolveIcon(IconIds.CORNER_BOTTOM_LEFT_ON));
		this.bottomLeftToggle.setOffIcon(IconResolver.resolveIcon(IconIds.CORNER_BOTTOM_LEFT_OFF));

		this.bottomRightToggle.setOnIcon(IconResolver.resolveIcon(IconIds.CORNER_BOTTOM_RIGHT_ON));
		this.bottomRightToggle.setOffIcon(IconResolver.resolveIcon(IconIds.CORNER_BOTTOM_RIGHT_OFF));
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	@Override
	public String getTitle() {
		return "Round Rectangle 2 ";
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
		TransformedShape lRoundRect = (TransformedShape) shape2;
		// Throws ClassCastException for any shape that is not a TransformedShape, or whose shape
		// data is not a RoundRectShape.
		RoundRectShape lData = (RoundRectShape) lRoundRect.getSEShape().getShapeData();

		// While the flag is set, applyCorner returns at once, so mirroring the shape never writes
		// back to it. A round value of 1 selects a toggle; any other value leaves it unselected.
		this.updating = true;
		this.topLeftToggle.setSelected(lData.getLeftTopRound() == 1);
		this.topRightToggle.setSelected(lData.getRightTopRound() == 1);
		this.bottomLeftToggle.setSelected(lData.getLeftBottomRound() == 1);
		this.bottomRightToggle.setSelected(lData.getRightBottomRound() == 1);
		this.updating = false;
	}

	/**
	 * Apply corner.
	 *
	 * @param index
	 *            the index
	 * @param selected
	 *            the selected
	 */
	void applyCorner(int index, boolean selected) {
		// Ignores the setSelected calls made by setShape.
		if (updating) {
			return;
		}
		if (shape == null)
			return;

		TransformedShape lRoundRect = (TransformedShape) shape;
		RoundRectShape lData = (RoundRectShape) lRoundRect.getSEShape().getShapeData();

		// A selected toggle stores 1 and an unselected one stores 0.
		int lValue = 0;
		if (selected) {
			lValue = 1;
		}

		// Records the shape for undo before the data changes.
		ImageCollection lImages = document.getImages();
		lImages.registerChange(Collections.singletonList(shape));

		EditSession lSession = document.getSession();

		// Captures the bounds from the state before the corner change; they are updated after
		// commit, so pushState receives both.
		ShapeBounds lBounds = new ShapeBounds(lSession.getState());

		lData.setCorner(index, lValue);
		// The shape is updated from its changed data before the session commit.
		lRoundRect.update();
		lSession.commit();

		lBounds.update(lSession.getState());

		document.pushState(lBounds);
	}

	/**
	 * Bind listeners.
	 */
	private void bindListeners() {
		// Indices 0 to 3 map to top left, top right, bottom left and bottom right, in that order.
		bindToggle(this.topLeftToggle, CORNER_INDEX_0);
		bindToggle(this.topRightToggle, CORNER_INDEX_1);
		bindToggle(this.bottomLeftToggle, CORNER_INDEX_2);
		bindToggle(this.bottomRightToggle, CORNER_INDEX_3);
	}

	/**
	 * Bind toggle.
	 *
	 * @param toggle
	 *            the toggle
	 * @param index
	 *            the index
	 */
	private void bindToggle(IconToggleButton toggle, int index) {
		toggle.addActionListener(new CornerToggleListener(this, index, toggle));
	}

	/**
	 * Builds the layout.
	 */
	private void buildLayout() {
		this.topLeftToggle = createToggle();
		this.topRightToggle = createToggle();
		this.bottomLeftToggle = createToggle();
		this.bottomRightToggle = createToggle();

		JPanel lPanel = new JPanel();
		lPanel.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// Grid positions match the corners: column 0 or 1 is left or right, and row 0 or 1 is top
		// or bottom.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		lPanel.add(this.topLeftToggle, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		lPanel.add(this.topRightToggle, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		lPanel.add(this.bottomLeftToggle, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		lPanel.add(this.bottomRightToggle, gridBagConstraints);

		JLabel lTitle = new JLabel("Corner:", SwingConstants.LEFT);
		lTitle.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel lPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lPanel2.add(lTitle);

		lPanel2.add(lPanel);
		lPanel2.add(Box.createGlue());

		setLayout(new BorderLayout());
		add(lPanel2, BorderLayout.NORTH);

		add(Box.createGlue(), BorderLayout.CENTER);
	}

	/**
	 * Creates the toggle.
	 *
	 * @return the icon toggle button
	 */
	private IconToggleButton createToggle() {
		return new IconToggleButton(this);
	}

} // end RoundRectEditor
