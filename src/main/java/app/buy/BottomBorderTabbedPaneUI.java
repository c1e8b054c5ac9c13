/*
 * Paints a tabbed pane flatly: no tab backgrounds or focus ring, a rounded outline on the selected
 * tab only, and a content border made of a top line that opens under that tab plus an optional
 * bottom line. The bottom line follows the "paintBottom" client property, which installUI reads
 * once, so the property must be set before setUI installs this delegate.
 */
package app.buy;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

public class BottomBorderTabbedPaneUI extends BasicTabbedPaneUI{
	
	private boolean paintBottom = false; 
	
	/**
	 * Swing's UI factory hook; it returns a new instance on each call, since paintBottom is per
	 * pane.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BottomBorderTabbedPaneUI();
    }
	
	public void installUI(JComponent c) {
		super.installUI(c);
		paintBottom = Boolean.TRUE.equals(c.getClientProperty("paintBottom"));
	}
	
	/**
	 * Left empty so tabs get no background fill.
	 */
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
	}
	
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
		int width = tabPane.getWidth();
		int height = tabPane.getHeight();
		Insets insets = tabPane.getInsets();
		int x = insets.left;
		int y = insets.top;
		int w = width - insets.right - insets.left;
		int h = height - insets.top - insets.bottom;
		// The tab area is always taken as lying above the content, whatever tabPlacement is.
		y += calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
		h -= (y - insets.top);
		paintContentBorderTopEdge(g, tabPlacement, selectedIndex, x, y, w, h);
		paintContentBorderBottomEdge(g, tabPlacement, selectedIndex, x, y, w, h);
	}
	
	protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h) {
		if(paintBottom){
			g.setColor(Styles.LIGHT_GRAY);
			g.drawLine(x+1, y+h-2, x+w-2, y+h-2);
		}
	}
	
	protected void paintContentBorderTopEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h) {
		Rectangle selRect = selectedIndex < 0? null : getTabBounds(selectedIndex, calcRect);
		
		g.setColor(Styles.LIGHT_GRAY);
		if (selRect == null) {
			g.drawLine(x, y, x+w-2, y);
			return;
		}
		// The line stops 5 px before the selected tab and the arc climbs into its left side. For
		// example, with selRect.x 50 and width 60: line to 45, left arc from (46,y) to (50,y-4),
		// right arc from (110,y-4) to (114,y), then a line from 114. The left part is skipped when
		// the tab sits at the left edge.
		if (x < selRect.x - 5) {
			g.drawLine(x, y, selRect.x - 5, y);
			g.drawArc(selRect.x-8, y-8, 8, 8, 270, 90);
		}
		g.drawLine(selRect.x + selRect.width + 4, y, x+w-2, y);
		g.drawArc(selRect.x + selRect.width, y-8, 8, 8, 270, -90);
	}
	
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title, Rectangle textRect, boolean isSelected) {
		super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
		
		g.setFont(font);

		View v = getTextViewForTab(tabIndex);
		if (v != null) {
			// html
			v.paint(g, textRect);
		} else {
			int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
			if (isSelected){
				g.setColor(Color.WHITE);
			}else{
				g.setColor(Styles.LIGHT_MID_GRAY);
			}
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemIndex, textRect.x, textRect.y+metrics.getAscent());
		}
	}
	
	protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
	}
	
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		if(isSelected){
			g.setColor(Styles.LIGHT_GRAY);
			Shape originalClip = g.getClip();
			try {
				// w + 1 keeps the right edge, which drawRoundRect draws at x+w. Cutting off the
				// last 4 px leaves the outline open at the bottom, where the content border's arcs
				// join it.
				g.setClip(x, y, w + 1, h - 4);
				g.drawRoundRect(x, y, w, h, 8, 8);
			} finally {
				g.setClip(originalClip);
			}
		}
	}
}
