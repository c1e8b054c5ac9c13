package app.diagram.link2;

import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

import app.names.BorderStyle;
import app.styles.EtchedBorderStyle;

/** The border chooser's panel for an etched border. */
class EtchedPanel extends RemoteFolder
{
	private final JRadioButton raised;

	EtchedPanel(BorderChooserDialog owner)
	{
		super(owner);
		BorderStyle style = currentStyle();
		raised = addRaisedLowered(style instanceof EtchedBorderStyle
				&& ((EtchedBorderStyle) style).getEtchType() == EtchedBorder.RAISED);
	}

	public BorderStyle getStyle()
	{
		return new EtchedBorderStyle(raised.isSelected() ? EtchedBorder.RAISED : EtchedBorder.LOWERED);
	}
}
