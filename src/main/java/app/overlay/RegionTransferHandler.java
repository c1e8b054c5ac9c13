/*
 * Swing transfer handler that moves regions as plain strings. Export wraps the DiagramPanel's
 * selected region in a RegionTransferable and allows copy only. Import takes the string flavor on
 * NodeFilter components, rebuilds the region from its XML and lets the filter decide whether to
 * accept it. Failures are logged and reported as false.
 */
package app.overlay;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.util.Logger;
import app.ui.drag.DiagramPanel;
import app.ui.drag.NodeFilter;

public class RegionTransferHandler extends TransferHandler
{

	public boolean importData(JComponent component, Transferable transferable)
	{
		try
		{
			if (!(component instanceof NodeFilter))
			{
				return false;
			}
			// The text must be in Region.toString's XML format; parse failures land in the catch
			// below.
			String xml = (String) transferable.getTransferData(DataFlavor.stringFlavor);
			Region region = new Region(xml);
			if (region == null)
			{
				return false;
				}
			return ((NodeFilter) component).accepts(region);
			} catch (Exception ex)
			{
				Logger.error(ex);
				}
			return false;
	}
	
	
	
	
	public boolean canImport(JComponent component, DataFlavor[] flavors)
	{
		if (component instanceof NodeFilter)
		{
			// True as soon as any offered flavor is the string flavor.
			for (int i = flavors.length - 1; i >= 0; i--)
			{
				if (flavors[i].equals(DataFlavor.stringFlavor))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	protected Transferable createTransferable(JComponent component)
	{
		// Other components get a null transferable, so no transfer starts from them.
		if (!(component instanceof DiagramPanel))
		{	return null;
		}
		Region element = ((DiagramPanel)component).getSelectedElement();
		return new RegionTransferable(element);
	}
	
	
	
	
	public int getSourceActions(JComponent component)
	{
		return TransferHandler.COPY;
	}
}
