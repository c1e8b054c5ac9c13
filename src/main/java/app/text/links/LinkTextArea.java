/*
 * A JTextArea that hosts a HyperlinkHighlighter. install binds the highlighter to this area, after
 * which setHighlights forwards link specs and every paint draws the normal area, then the links
 * over it. The static factories build read-only, transparent, word-wrapped areas in the label
 * font; create returns this class and createArea a plain JTextArea.
 */
package app.text.links;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class LinkTextArea extends JTextArea implements HighlightHost {
	private HyperlinkHighlighter owner;
	private boolean antialias = true;

	public LinkTextArea() {
	}
	
	public LinkTextArea(String t) {
		super(t);
	}
	
	/**
	 * Must run before setHighlights, which dereferences owner; without it, paintComponent simply
	 * skips links.
	 */
	public void install(HyperlinkHighlighter owner, boolean aa) {
		this.owner = owner;
		this.owner.setTarget(this);
		antialias = aa;
	}
	
	protected void paintComponent(Graphics g) {
		// The previous antialiasing hint is saved so it can be restored after painting, leaving
		// the shared Graphics as it was.
		Object rh = null;
		if(antialias && g instanceof Graphics2D) {
			rh = ((Graphics2D)g).getRenderingHint(
					RenderingHints.KEY_ANTIALIASING);
			((Graphics2D)g).setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}
		
		super.paintComponent(g);
		if(owner != null)
			owner.paintLinks(g);
		
		if(antialias && g instanceof Graphics2D) {
			((Graphics2D)g).setRenderingHint(
					RenderingHints.KEY_ANTIALIASING, rh);
		}
	}
	
	public JTextComponent getTextComponent() {
		return this;
	}
	
	public void paintOverlay(Graphics g) {
		// Calls JTextArea's painting directly rather than this class's, because paintLinks calls
		// paintOverlay, and going through paintLinks again would recurse.
		super.paintComponent(g);
	}
	
	public void setHighlights(LinkSpec[] links) {
		owner.highlightLinks(links);
	}

	public static LinkTextArea create(String text) {
		LinkTextArea area = new LinkTextArea();
		configure(area, text);
		return area;
	}
	
	public static JTextArea createEmptyArea() {
		return createArea(null);
	}
	
	public static JTextArea createArea(String text) {
		JTextArea area = new JTextArea();
		configure(area, text);
		return area;
	}

	// read-only, transparent, word-wrapped area with the label font
	private static void configure(JTextArea area, String text) {
		area.setFocusable(false);
		area.setFont(UIManager.getFont("Label.font"));
		area.setOpaque(false);
		area.setEditable(false);
		area.setWrapStyleWord(true);
		area.setLineWrap(true);
		if(text != null)
			area.setText(text);
	}
}
