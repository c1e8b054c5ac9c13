package app.text;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Visits the runs of a text that LinkedTextRenderer draws; the base visit draws the run.
 */
public class TextVisitor {

	/**
	 * @param line the whole line
	 * @param x where the run starts
	 * @param baseline the baseline's y
	 * @param text the run
	 * @return whether the renderer goes on with the next run
	 */
	public boolean visitText(String line, FontMetrics metrics, double x, double baseline, String text, Graphics2D g2) {
		g2.drawString(text, (float) x, (float) baseline);
		return true;
	}
}
