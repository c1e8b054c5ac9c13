/*
 * Shows one edition's bold name above a hand-cursor evaluate icon in a transparent two-row grid,
 * and attaches a CellClickListener to the icon so that a click passes the name to the owning
 * table's loadOnce.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditionCell extends JPanel {

	private JLabel nameLabel;

	private JLabel iconLabel;

	final EditionTablePanel owner;

	public EditionCell(final EditionTablePanel _owner,
			final String name, final float fontSize) {
		super();
		owner = _owner;
		setLayout(new GridBagLayout());
		// Left non-opaque so the table behind it, or a subclass's own painting, shows through.
		setOpaque(false);
		{
			nameLabel = new JLabel(name, JLabel.CENTER);
			// Keeps the label returned by the styling helper rather than the one built on the line
			// above.
			nameLabel = SwingUtil.applyColorFontSizeStyle(nameLabel,
					new Color(32, 32, 32), fontSize,
					Font.BOLD);
		}
		{
			iconLabel = new JLabel(
					EditionTablePanel.evaluateButtonSmallIcon());
			iconLabel.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			iconLabel.addMouseListener(new CellClickListener(
					this, _owner, name));
		}
		add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(iconLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
	}
}
