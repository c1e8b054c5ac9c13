package app.about;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * The tools panel, it shows a list of tools available to
 * the user
 */
class ToolsPanel extends JPanel {
	/**
	 * Buttons are left-aligned with a 5-pixel gap and no vertical gap.
	 */
	public ToolsPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
	
		LanguageManager m = LanguageManager.getInstance();
		
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(m.translate("Tools")), Spacing.OUTER_BORDER));
		
		// The leak check appears only when debug logging is on.
		if (Logger.isDebugEnabled()) {
			// Detect memory leak tool is shown during the debug mode
			JButton b = new JButton(m.translate("Detect Memory Leak"));
			b.addActionListener(new DetectLeakListener(this, m));
			add(b);
		}
		
		JButton b = new JButton(m.translate("Compact Project"));
		b.addActionListener(new CompactProjectListener(this));
		add(b);
	}
}
