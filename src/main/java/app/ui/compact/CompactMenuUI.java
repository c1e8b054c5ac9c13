package app.ui.compact;

import com.jidesoft.plaf.vsnet.VsnetMenuUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This menu has less padding between items.
 */
public class CompactMenuUI extends VsnetMenuUI
{
	/**
	 * Two pixels are taken off the height the Vsnet look computes for the menu itself.
	 */
	public Dimension getPreferredSize(JComponent c)
	{
		Dimension size = super.getPreferredSize(c);

		// Reduce height by 2 pixels.
		size.height = size.height-2;

		return size;
	}

	/**
	 * Swing calls this factory with the menu the UI is to be installed on; each call returns a new
	 * instance.
	 */
	public static ComponentUI create(JComponent c)
	{
		return new CompactMenuUI();
	}
}
