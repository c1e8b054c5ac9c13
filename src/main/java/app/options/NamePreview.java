/*
 * Paints a header strip that fills its whole area with a diagonal gradient from blue at the top
 * left to pale blue at the bottom right. Once text has been set, it draws that text over the
 * gradient in white bold 20-point Arial, and OptionHostPanel places it above the current option
 * panel.
 */
package app.options;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NamePreview extends JPanel {
	//shows the name of the panel
	private String text;

	public NamePreview() { 
		// The height of 33 leaves room for the 20-point text, whose baseline is drawn 10 pixels
		// above the bottom edge.
		setPreferredSize(new Dimension(35, 33));  
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setPaint(new GradientPaint(0, 0, new Color(83, 158, 220),
				getWidth(), getHeight(), new Color(196, 222, 246), false)); 
		g2.fillRect(0, 0, getWidth(), getHeight());
		// With no text set, only the gradient is painted.
		if (text != null) {
			g2.setColor(Color.WHITE);
			g2.setFont(new Font("Arial", Font.BOLD, 20));
			// The baseline is the height minus 10, so at the preferred 33 pixels the text sits on
			// y 23, starting 10 pixels from the left.
			g2.drawString(text, 10, getHeight() - 10);  
		}
	}
	//set the text of the preview
	public void setText(String text) {
		// This only stores the value; it appears on the next paint of this component.
		this.text = text;
	}
}// end class
