package app.shape3;

import javax.swing.JPanel;

import app.document.Document2;
import app.shape.Shape2;

/**
 * Class AltaLix.
 */
public abstract class AltaLix extends JPanel {

	/** The document. */
	protected Document2 document;

	/** The shape. */
	protected Shape2 shape;

	/**
	 * Instantiates a new shape editor.
	 */
	public AltaLix() {

	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public abstract String getTitle();

	/**
	 * Sets the document.
	 *
	 * @param doc
	 *            the new document
	 */
	public void setDocument(Document2 doc) {
		// Subclasses use this document for undo records and repaints, so it must be set before any
		// edit.
		this.document = doc;
	}

	/**
	 * Sets the shape.
	 *
	 * @param shape2
	 *            the new shape
	 */
	public void setShape(Shape2 shape2) {
		// Subclasses override this to cast the shape to the type they edit.
		this.shape = shape2;
	}

	/**
	 * Gets the shape.
	 *
	 * @return the shape
	 */
	public Shape2 getShape() {

		// SelectionPanel compares this reference to decide whether the editor can be reused.
		return shape;
	}

	/**
	 * Called when the editor is removed; does nothing by default.
	 */
	public void release() {
	}

}
