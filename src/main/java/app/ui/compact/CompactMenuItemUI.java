package app.ui.compact;

import com.jidesoft.plaf.vsnet.VsnetMenuItemUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This ui has less padding between items.
 */
public class CompactMenuItemUI extends VsnetMenuItemUI
{
	/**
	 * Two pixels are taken off the height the Vsnet look computes, so plain items stack closer.
	 */
	public Dimension getPreferredSize(JComponent c)
	{
		Dimension size = super.getPreferredSize(c);

		// Reduce height by 2 pixels.
		size.height = size.height-2;

		return size;
	}

	/**
	 * Swing calls this factory with the item the UI is to be installed on; each call returns a new
	 * instance.
	 */
	public static ComponentUI create(JComponent c)
	{
		return new CompactMenuItemUI();
	}
}
