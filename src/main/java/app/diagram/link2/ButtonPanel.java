package app.diagram.link2;

import javax.swing.JPanel;

/** A row of the border chooser's buttons, on the dialog's own background. */
class ButtonPanel extends JPanel
{
	final BorderChooserDialog owner;

	ButtonPanel(BorderChooserDialog owner)
	{
		this.owner = owner;
		setOpaque(false);
	}
}
