package app.ui.compact;

import com.jidesoft.plaf.vsnet.VsnetCheckBoxMenuItemUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This menu item UI has less padding between items.
 */
public class CompactCheckBoxMenuItemUI extends VsnetCheckBoxMenuItemUI
{
	/**
	 * The height is always two pixels less than the Vsnet look computes; the width is unchanged.
	 */
	public Dimension getPreferredSize(JComponent c)
	{
		Dimension size = super.getPreferredSize(c);

		// Reduce height by 2 pixels.
		size.height = size.height-2;

		return size;
	}

	/**
	 * Swing calls this factory once the class is registered as the UI for a check box menu item.
	 */
	public static ComponentUI create(JComponent c)
	{
		return new CompactCheckBoxMenuItemUI();
	}
}
