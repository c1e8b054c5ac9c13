/*
 * Label that paints its text with antialiasing switched on. The constructor clears a
 * Swing-internal antialiasing client property that it looks up by reflection, and paintComponent
 * turns the text hint on only for its own painting.
 */
package app.about;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

import app.util.Logger;

	class AntialiasedLabel extends JLabel {
		
		public AntialiasedLabel(String text) {
			super(text);
			
			try {
				// Version strings that sort below "1.6" use the older internal class name. Any
				// reflection failure is only logged, and the label falls back to default painting.
				if (System.getProperty("java.version").compareTo("1.6") < 0) {
					putClientProperty(Class.forName("com.sun.java.swing.SwingUtilities2").getField("AA_TEXT_PROPERTY_KEY").get(null), null);
				} else {
					putClientProperty(Class.forName("sun.swing.SwingUtilities2").getField("AA_TEXT_PROPERTY_KEY").get(null), null);
				}
			} catch (Exception t) {
				Logger.error(t);
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g;
			
			Object renderingHint = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			super.paintComponent(g2d);
			// Restoring the saved hint keeps the shared Graphics from carrying antialiasing into
			// whatever is painted after this label.
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, renderingHint);
		}
	}
