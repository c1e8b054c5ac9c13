package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.layout.GapLayout;
import app.util.UiScale;

/**
 * Text-field-styled panel that shows one icon label per member, or a grey hint when empty.
 */
class LookupPanel extends JPanel {
	final AssigneeSelectorField owner;

	public LookupPanel(AssigneeSelectorField owner) {
		super();
		this.owner = owner;
		setLayout(new GapLayout(UiScale.getInstance().scale(2), UiScale.getInstance().scale(2)));
		setForeground(UIManager.getColor("TextField.foreground"));
		setBackground(UIManager.getColor("TextField.background"));
		setBorder(UIManager.getBorder("TextField.border"));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The hint is drawn only when there are no child labels, so it never overlaps them.
		int n = getComponentCount();
		if(n == 0) {
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// The colour is saved and restored so later painting with this Graphics keeps its
			// original colour.
			Color c = g.getColor();
			g.setColor(Color.LIGHT_GRAY);
			FontMetrics metrics = g.getFontMetrics();
			// Centres the text vertically: top of the text box plus ascent gives the baseline,
			// e.g. height 30, font height 16, ascent 12 gives baseline 19.
			g.drawString(LanguageManager.getInstance().translate("Notify"), UiScale.getInstance().scale(4), (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
			g.setColor(c);
		}
	}

	/**
	 * Replaces all labels with one per entry in owner.selected; owner.selected must be set before
	 * this is called.
	 */
	public void rebuildLabels() {
		removeAll();
		for(TWKAuthorLookup m : owner.selected) {
			JLabel label = new JLabel(m.getName());
			label.setIcon(new ImageIcon(owner.images.get(m.getId())));
			add(label);
		}
		revalidate();
		// A second revalidate is queued on the event thread so layout runs again after the current
		// event finishes.
		SwingUtilities.invokeLater(new RevalidateTask(this));
	}
}
