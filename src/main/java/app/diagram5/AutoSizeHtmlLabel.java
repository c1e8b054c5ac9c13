package app.diagram5;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

/**
 * A class that inlays a label and value, sized without a width limit.
 */
public class AutoSizeHtmlLabel extends HtmlLabel {

	
	//
	// Ownership
	//

	
	final CellRendererFactory autoSizeOwner;

	
	/**
	 * The single constructor.
	 */
	protected AutoSizeHtmlLabel(final CellRendererFactory i_owner) {
		super(i_owner);
		autoSizeOwner = i_owner;
	}

	
	//
	// Size
	//
	
	public void setSize(final int width, final int height) {
		// The editor's size is not changed here, unlike in HtmlLabel.setSize; only this component
		// is resized, and the layout is marked dirty.
		if (!(getWidth() == width && getHeight() == height)) {
			setSizeSuper(width, height);
			setDirty(true);
		}
	}

	
	//
	// Layout
	//
	
	
	protected Dimension computePreferredSize() {
		final JTextComponent editor = getEditor();
		final BasicTextUI basicTextUI = (BasicTextUI) editor.getUI();
		//Parameters
		final View rootView = basicTextUI.getRootView(editor);
		int maxWidth = 0;
		int maxHeight = 0;

		
		final Document document = editor.getDocument();
		//Cache insets
		final Insets i = editor.getInsets();
		//Lock our document
		if (document instanceof AbstractDocument) {
			javax.swing.text.AbstractDocument abstractDocument = (AbstractDocument) document;
			// A read lock keeps the document from changing while its views are measured; the
			// finally block always releases it.
			abstractDocument.readLock();
		}
		try {
			//Unlimited constraint for width and height
			rootView.setSize(Integer.MAX_VALUE * 1.0f, Integer.MAX_VALUE * 1.0f);
			//Calculate the max dimensions
			maxWidth = (int) Math.min(((long) rootView.getPreferredSpan(View.X_AXIS) + i.left + i.right), Integer.MAX_VALUE);
			maxHeight = (int) Math.min(((long) rootView.getPreferredSpan(View.Y_AXIS) + i.top + i.bottom), Integer.MAX_VALUE);
		} finally {
			if (document instanceof AbstractDocument) {
				((AbstractDocument) document).readUnlock();
			}
		}
		//Return preferred size
		return new Dimension(maxWidth, maxHeight);
	}

	
}
