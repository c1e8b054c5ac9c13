package app.shape3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.image.ImageCollection;
import app.polygon.RegularPolygonData;

/**
 * Class CornerChangeListener.
 */
class CornerChangeListener implements ChangeListener {

	/**
	 * Writes spinner changes back to the polygon, with undo, when the value differs from the
	 * shape's current corner count.
	 */
	private final PolygonEditor  owner;

	/** Instantiates a new corner change listener.
	 *
	 * @param polygonEditor the owning editor
	 */
	CornerChangeListener(PolygonEditor  polygonEditor) {
		owner = polygonEditor;
	}

	/** Called when a change occurs.
	 *
	 * @param e the e
	 */
	public void stateChanged(ChangeEvent e) {
		if (owner.shape3 == null)
			return;

		int lValue = (Integer) owner.cornerModel.getValue();
		RegularPolygonData lData = owner.shape3.getPolygonData();

		// Stops the loop when the spinner is set from the shape itself.
		if (lValue == lData.getNumOfSides())
			return;

		// Reads document before the null check below, so a document must already be set.
		ImageCollection lImages = owner.document.getImages();
		// The undo record is written before the data changes.
		lImages.registerChange(java.util.Collections.singletonList(owner.shape3));

		// The corner count is changed first; the path is rebuilt just after.
		lData.setNumOfSides(lValue);

		/** re-generate the path */
		owner.shape3.rebuild();

		if (owner.document != null) {
			owner.document.repaint();
		}

	}
} // end CornerChangeListener
