/*
 * Help dialog that lists every status overlay with its meaning. There is one conflict row, four
 * local state rows built with StateOverlayIcon and four server state rows built with
 * CheckOutStateIcon, keyed 'A', 'U', 'D' and 'M'. Each overlay is drawn over an empty placeholder,
 * so only the marker shows. The single OK button sets result 0 and closes the dialog through
 * refresh.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;

public class LegendDialog extends BaseDialog2 {

	private Icon placeholder;

	public LegendDialog() {
		// A freshly created ARGB image has all pixels zero, which means fully transparent, so only
		// the overlays remain visible at the 18 by 18 size.
		placeholder = new ImageIcon(new BufferedImage(18, 18, BufferedImage.TYPE_INT_ARGB_PRE));
		buildLayout();
		DialogUtils.setupDialog(this, 260, 260, LanguageManager.getInstance().translate("Help"));
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(buildIconPanel(), BorderLayout.CENTER);
		add(buildButtonPanel(), BorderLayout.SOUTH);
		setResizable(false);
	}

	private Component buildIconPanel() {
		JPanel panel = new JPanel();
		BoxLayout boxLayout = new BoxLayout(panel, BoxLayout.Y_AXIS);
		panel.setLayout(boxLayout);
		panel.add(createLabel("Conflict.", new OffsetIcon(this, new ConflictOverlayIcon(placeholder), 0.0F, -0.25F)));
		panel.add(createStateLabel("Created in local.", 'A'));
		panel.add(createStateLabel("Updated in local.", 'U'));
		panel.add(createStateLabel("Deleted in local.", 'D'));
		panel.add(createStateLabel("Moved in local.", 'M'));
		panel.add(createServerLabel("Created in server.", 'A'));
		panel.add(createServerLabel("Updated in server.", 'U'));
		panel.add(createServerLabel("Deleted in server.", 'D'));
		panel.add(createServerLabel("Moved in server.", 'M'));
		// A Y-axis BoxLayout positions children by their alignmentX; setting every label to 0
		// lines up their left edges.
		final int icount = panel.getComponentCount();
		for (int i=0; i<icount; i++) {
			final Component comp = panel.getComponent(i);
			if (comp instanceof JComponent) {
				((JComponent) comp).setAlignmentX(0.0F);
			}
		}
		// Wrapping the column in a centred FlowLayout keeps it at its preferred size and centres
		// it in the dialog.
		JPanel center = new JPanel(new FlowLayout(FlowLayout.CENTER));
		center.add(panel);
		return center;
	}

	private Component createStateLabel(String text, char state) {
		// Local state icons are the only ones built with 0.5F as the first OffsetIcon factor.
		return createLabel(text, new OffsetIcon(this, new StateOverlayIcon(placeholder, state), 0.5F, -0.25F));
	}

	private Component createServerLabel(String text, char state) {
		return createLabel(text, new OffsetIcon(this, new CheckOutStateIcon(placeholder, state), 0.0F, -0.25F));
	}

	/**
	 * Translates the text, puts the icon to the left of it, aligns the content to the bottom and
	 * leaves a 10-pixel gap.
	 */
	private JLabel createLabel(String text, Icon icon) {
		text = LanguageManager.getInstance().translate(text);
		JLabel label = new JLabel(text, icon, JLabel.LEFT);
		label.setVerticalAlignment(JLabel.BOTTOM);
		label.setIconTextGap(10);
		return label;
	}

	private Component buildButtonPanel() {
		// The OK button is registered both as the default button and as the cancel button.
		JButton ok = DialogUtils.createButton("OK", 'o', null, new FilterRefreshListener(this));
		setDefaultButton(ok);
		registerCancelButton(ok);
		ok.setPreferredSize(new Dimension(75, ok.getPreferredSize().height));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(ok);
		return buttons;
	}

	final void refresh() {
		setResult(0);
		closeDialog();
	}
}
