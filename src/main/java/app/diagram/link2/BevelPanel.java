package app.diagram.link2;

import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;

import app.names.BorderStyle;
import app.styles.BevelBorderStyle;

/** The border chooser's panel for a bevel border. */
class BevelPanel extends RemoteFolder
{
	private final JRadioButton raised;

	BevelPanel(BorderChooserDialog owner)
	{
		super(owner);
		BorderStyle style = currentStyle();
		raised = addRaisedLowered(!(style instanceof BevelBorderStyle)
				|| ((BevelBorderStyle) style).getBevelType() == BevelBorder.RAISED);
	}

	public BorderStyle getStyle()
	{
		return new BevelBorderStyle(raised.isSelected() ? BevelBorder.RAISED : BevelBorder.LOWERED);
	}
}
