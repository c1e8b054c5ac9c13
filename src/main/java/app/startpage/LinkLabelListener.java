/*
 * Mouse handler for a recent file entry's name label. Hovering underlines the text with HTML
 * markup and leaving restores it. Clicking restores it, then passes the entry file's absolute path
 * to showPage on the owner chain.
 */
package app.startpage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class LinkLabelListener extends MouseAdapter
{
	final String text;
	final RecentFileEntry owner;

	LinkLabelListener(RecentFileEntry owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	private void setLabelText(JLabel linkLabel, String text)
	{
		linkLabel.setText(text);
	}

	private void setUnderlinedText(JLabel linkLabel, String text)
	{
		linkLabel.setText("<html><body><u>" + text + "</u></body></html>");
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// The underline is removed before switching pages.
		setLabelText(owner.nameLabel, text);
		owner.owner.owner.showPage(owner.file.getAbsolutePath());
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		setUnderlinedText(owner.nameLabel, text);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		setLabelText(owner.nameLabel, text);
	}
}
