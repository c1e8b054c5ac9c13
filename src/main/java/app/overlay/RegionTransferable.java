package app.overlay;

import java.awt.datatransfer.StringSelection;

/**
 * A region dragged out of a diagram panel, offered as the XML text that Region reads back.
 */
class RegionTransferable extends StringSelection
{
	RegionTransferable(Region region)
	{
		super(String.valueOf(region));
	}
}
