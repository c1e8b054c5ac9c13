package v.printpreview.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Map;

import javax.swing.JScrollBar;

import app.diagram.DiagramImageRequest;

/**
 * What a print job draws on its pages: a diagram pane's content, its size in content coordinates,
 * the setup and flags a page layout gives it, and its image export.
 */
public interface PrintContent {

	/** The width of the content, in content coordinates. */
	int getContentWidth();

	/** The height of the content, in content coordinates. */
	int getContentHeight();

	/** Applies a page setup: each named value it holds replaces the content's own. */
	void applySetup(Map<String, Object> setup);

	/** Sets the page flags the content is drawn with; 0 once the page is drawn. */
	void setFlags(int flags);

	/** Draws the content into the graphics, rendered into the container. */
	void paintTo(Graphics g, Container printable);

	/** Switches the content to printing, drawn on the given layer. */
	void enablePrintMode(Component printingLayer);

	/** Switches the content back from printing. */
	void disablePrintMode();

	/** The content as an image, made as the request says. */
	Image exportImage(DiagramImageRequest request, boolean callDefaultMethod);

	JScrollBar getHorizontalScrollBar2();

	JScrollBar getVerticalScrollBar2();
}
