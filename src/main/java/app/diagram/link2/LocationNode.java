package app.diagram.link2;

import javax.swing.JLabel;

import app.names.BorderStyle;

/** The border chooser's panel for "Follow Look and Feel": the targets get no style of their own. */
class LocationNode extends RemoteFolder
{
	LocationNode(BorderChooserDialog owner)
	{
		super(owner);
		add(new JLabel(translate("The border of the look and feel is used.")));
	}

	public BorderStyle getStyle()
	{
		return null;
	}
}
