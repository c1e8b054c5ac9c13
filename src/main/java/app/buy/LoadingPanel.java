/*
 * Translucent overlay that fills its bounds with semi-transparent black and draws a translated
 * loading message in white, centered, in an enlarged scaled font.
 */
package app.buy;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.util.UiScale;

public class LoadingPanel extends JPanel {

	private static final String MESSAGE = LanguageManager
			.getInstance().translate("Retrieving History...");

	public LoadingPanel() {
		this.setOpaque(false);
		// An alpha of 157 out of 255 darkens what lies beneath without hiding it; the panel stays
		// non-opaque and paintComponent fills this color itself.
		this.setBackground(new Color(0, 0, 0, 157));
		Font font = UIManager.getFont("Label.font");
		if (font != null) {
			// The font is set only when the look and feel supplies a label font; otherwise the
			// inherited font stays.
			this.setFont(UiScale.getInstance().font(font.deriveFont(20f)));
		}
		this.setForeground(Color.WHITE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;

		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		FontMetrics metrics = g.getFontMetrics();

		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		
		g.setColor(this.getForeground());
		// The x position halves the space left beside the text, and the baseline sits one descent
		// below the middle; for example, height 200 and descent 5 give baseline 105.
		g.drawString(MESSAGE, (this.getWidth() - metrics.stringWidth(MESSAGE)) / 2,
				(this.getHeight() / 2) + (metrics.getDescent()));
	}
	

}
