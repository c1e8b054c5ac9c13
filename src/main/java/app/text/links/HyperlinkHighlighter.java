/*
 * Finds every occurrence of each LinkSpec target in the host's text, marks it with a
 * LinkHighlightPainter highlight that paints nothing, and records it as a LinkRange in links.
 * After the host's normal painting, paintLinks redraws each marked character in a link colour with
 * an underline. setTarget must run before highlightLinks, paintLinks or linkAt, since all three
 * dereference target. The shared LinkMouseListener moves with the target and calls linkAt to map
 * mouse points to ranges. It then calls openLink, which opens the range's url in a browser or
 * falls back to a dialog showing it.
 */
package app.text.links;

import app.highlight.LinkRange;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.util.Logger;

public class HyperlinkHighlighter {
	/**
	 * The host whose component is searched, painted and listened to; null until setTarget runs.
	 */
	private HighlightHost target;

	/**
	 * Moves the one mouse handler from the old host's component to the new one; a repeated call
	 * with the same host does nothing, so listeners are never added twice. The new host must be
	 * non-null because its component is fetched at once.
	 */
	void setTarget(HighlightHost t) {
		if (target != t) {
			if (target != null) {
				JTextComponent comp = target.getTextComponent();
				comp.removeMouseListener(mouseHandler);
				comp.removeMouseMotionListener(mouseHandler);
			}

			target = t;

			JTextComponent comp = target.getTextComponent();
			comp.addMouseListener(mouseHandler);
			comp.addMouseMotionListener(mouseHandler);
		}
	}

	/**
	 * Any exception from the browser call is logged and turned into a message dialog, parented on
	 * the root of c, that shows the URL in a scrollable text area.
	 */
	protected void openLink(LinkRange link, Component c) {
		final String URL = link.url;
		try {
			app.browser.Browser.open(URL);
		} catch (Exception e) {
			Logger.warn("Cannot open browser: " + e);
			// createArea leaves the area unfocusable and transparent, so both are switched back on
			// to let the user select and copy the URL over a painted background.
			JTextArea text = LinkTextArea.createArea(URL);
			text.setFocusable(true);
			text.setOpaque(true);

			JPanel panel = new JPanel(new BorderLayout());
			panel.setPreferredSize(new Dimension(400, 150));
			panel.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
			panel.add(new JScrollPane(text), BorderLayout.CENTER);

			JOptionPane.showMessageDialog(SwingUtilities.getRoot(c), panel);
		}
	}

	/**
	 * Maps the point to a model offset with the text UI and returns the first recorded range that
	 * contains it, or null when there are no ranges.
	 */
	LinkRange linkAt(Point point) {
		// The array reference is read once, so a replacement by highlightLinks during the loop
		// cannot mix two arrays.
		LinkRange[] links_ = links;
		int length = links_ == null ? 0 : links_.length;
		if (length > 0) {
			JTextComponent comp = target.getTextComponent();
			TextUI ui = comp.getUI();
			int offset = ui.viewToModel(comp, point);

			for (int i = 0; i < length; i++) {
				LinkRange link = links_[i];
				// Both ends are inclusive, so an offset just after the last character still
				// matches; if modelToView throws, the link is returned without the line check.
				if (link.start <= offset && link.end >= offset) {
					try {
						Rectangle rect = ui.modelToView(comp, link.end);
						// the point lies past the end of the link on a following line
						if (point.y > rect.y && rect.x < point.x)
							continue;
					} catch (Exception e) {
					}
					return link;
				}
			}
		}

		return null;
	}

	/**
	 * Must be called after setTarget; a null or empty array just clears old link highlights and
	 * leaves links empty.
	 */
	public void highlightLinks(LinkSpec[] links) {
		JTextComponent comp = target.getTextComponent();

		Highlighter hl = comp.getHighlighter();
		Highlighter.Highlight[] highlights = hl.getHighlights();
		int length = highlights == null ? 0 : highlights.length;
		// Removing the previous link highlights first keeps repeated calls from stacking painters
		// over old positions.
		for (int i = 0; i < length; i++)
			if (highlights[i].getPainter() instanceof LinkHighlightPainter)
				hl.removeHighlight(highlights[i]);

		Collection coll = new ArrayList();
		String text = comp.getText();
		length = links == null ? 0 : links.length;
		for (int i = 0; i < length; i++) {
			LinkSpec spec = links[i];
			// Searching on from p + 1 finds overlapping matches: target "aa" in "aaa" matches at 0
			// and 1. An empty target matches at every offset from 0 to the text length, and the p
			// < text.length() test ends the loop after the match at the end.
			int p = text.indexOf(spec.target);
			while (p > -1) {
				try {
					// If addHighlight throws, no range is recorded either, so highlights and links
					// stay in step.
					hl.addHighlight(p, p + spec.target.length(), new LinkHighlightPainter());
					coll.add(new LinkRange(p, p + spec.target.length(), spec.label));
				} catch (Exception e) {
				}
				p = p < text.length() ? text.indexOf(spec.target, p + 1) : -1;
			}
		}

		// The new array is assigned only after the whole search, so the mouse listener sees either
		// the old set or the complete new one.
		this.links = (LinkRange[]) coll.toArray(new LinkRange[coll.size()]);
	}

	/**
	 * Expects the host's normal painting to be in g already, because each link character's cell is
	 * filled with the background and redrawn on top.
	 */
	public void paintLinks(Graphics g) {
		HighlightHost target_ = target;
		JTextComponent comp = target_.getTextComponent();
		Color linkFg = Color.BLUE;
		Color link2Fg = comp.getSelectedTextColor();
		if (link2Fg == null)
			link2Fg = Color.WHITE;
		// A selection text colour with any red or green keeps those and takes the link blue's blue
		// part: (51,51,51) becomes (51,51,255), while black stays black.
		if (linkFg.getRed() < link2Fg.getRed() || linkFg.getGreen() < link2Fg.getGreen())
			link2Fg = new Color(link2Fg.getRed(), link2Fg.getGreen(), linkFg.getBlue());

		int start = comp.getSelectionStart();
		int end = comp.getSelectionEnd();

		Highlighter.Highlight[] highlights = comp.getHighlighter().getHighlights();
		
		int length = highlights == null ? 0 : highlights.length;
		
		for (int i = 0; i < length; i++) {
			try {
				if (highlights[i].getPainter() instanceof LinkHighlightPainter) {
					int p1 = highlights[i].getStartOffset();
					int p2 = highlights[i].getEndOffset();
					// A highlight with both offsets at 0 is treated as covering the whole text.
					if (p1 == 0 && p2 == 0)
						p2 = comp.getText().length();

					// The offscreen selection test below runs at most once per highlight, on its
					// first selected character.
					int checked = 0;

					FontMetrics fm = g.getFontMetrics();
					String text1 = comp.getText(p1, p2 - p1);
					TextUI ui = comp.getUI();
					char[] c = text1.toCharArray();
					int cLength = c.length;
					String[] chars_ = new String[cLength];
					for (int x = 0; x < cLength; x++) {
						chars_[x] = String.valueOf(c[x]);
					}
					int clength = chars_ == null ? 0 : chars_.length;
					for (int p = p1, j = 0; j < clength; j++) {
						String c_ = chars_[j];
						int width = fm.stringWidth(c_);
						Rectangle rect = ui.modelToView(comp, p);
						int x1 = rect.x;
						// The baseline is the top of the character's view rectangle plus the font
						// ascent.
						int y1 = rect.y + fm.getAscent();

						Color linkFg_ = linkFg;

						// The selection is half-open, so the character at the selection end is
						// drawn as unselected.
						if (start <= p && p < end) {
							if (checked == 0) {
								checked = 1;
								try {
									// if the selection colour is not painted, selected links keep the link colour
									Color selColor = comp.getSelectionColor();
									if (selColor != null) {
										int width2 = rect.x + width;
										int height2 = rect.y + fm.getHeight();
										// Renders the host's plain painting offscreen and scans
										// the character's area for a pixel equal to the selection
										// colour.
										BufferedImage bi = new BufferedImage(width2, height2, BufferedImage.TYPE_3BYTE_BGR);
										Graphics g2 = bi.createGraphics();
										g2.setClip(rect.x, rect.y, width2, height2);
										target_.paintOverlay(g2);
										g2.dispose();
										int selCode = selColor.getRGB();
										boolean found = false;
										for (int y = rect.x; !found && y < width2; y++)
											for (int x = rect.y; !found && x < height2; x++)
												if (selCode == bi.getRGB(y, x))
													found = true;
										// Once reset, link2Fg keeps the link colour for all later
										// highlights in this call.
										if (!found)
											link2Fg = linkFg;
									}
								} catch (Exception e) {
									Logger.error(e);
								}
							}

							linkFg_ = link2Fg;
						}

						// A transparent component takes the background of its first opaque
						// ancestor; with none found, its own background is kept.
						Color bkg = comp.getBackground();
						if (!comp.isOpaque()) {
							Component c0 = comp.getParent();
							try {
								while (c0 != null) {
									if (c0.isOpaque()) {
										bkg = c0.getBackground();
										break;
									}
									c0 = c0.getParent();
								}
							} catch (Exception e) {
							}
						}

						if (bkg != null) {
							g.setColor(bkg);
							// Filling the cell erases the glyph from the normal painting before
							// the link glyph is drawn.
							g.fillRect(rect.x, rect.y, width, rect.height);
						}

						g.setColor(linkFg_);
						g.drawString(c_, x1, y1);
						// The underline sits one pixel below the baseline and spans the
						// character's width.
						g.drawLine(x1, y1 + 1, x1 + width - 1, y1 + 1);
						p += c_.length();
					}

				}
			} catch (Exception e) {
				// A failure is logged and skips only the rest of this highlight; later highlights
				// are still painted.
				Logger.error(e);
			}
		}
	}

	/**
	 * The ranges from the last highlightLinks call, read directly by LinkMouseListener; null until
	 * the first call.
	 */
	LinkRange[] links;
	/**
	 * A single instance is kept, so setTarget can remove exactly the listener it added before.
	 */
	private LinkMouseListener mouseHandler = new LinkMouseListener(this);
}
