/*
 * Writes four toolbar icons from the resource loader as PNG files into a given folder, under the
 * file names held in the public constants. exportTabIcons pairs each icon resource with its target
 * name, and writePng redraws each icon into an ARGB image and encodes it with ImageIO.
 */
package app.diagram.export;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.util.Logger;
import app.util.ResourceLoader2;

/**
 * Exports the icons used by the navigator tabs.
 * 
 *
 */
public class NavigatorTabExporter
{
	
	/**
	 * Target file names inside the folder passed to exportTabIcons; each is joined to the folder's
	 * absolute path with a forward slash.
	 */
	public final static String diagramNavigatorTabFile = "diagram_navigator_tab.png";
	public final static String modelNavigatorTabFile = "model_navigator_tab.png";
	public final static String classModelNavigatorTabFile = "class_model_navigator_tab.png";
	public final static String logicalViewTabFile = "logical_view_tab.png";

	
	/**
	 * Exports icons for the diagram tabs.
	 * 
	 * @param dir The directory used for the export.
	 */
	public void exportTabIcons(File dir)
	{		
		writePng(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/DiagramNavigator.png"), dir.getAbsolutePath()+ "/" + diagramNavigatorTabFile);
		writePng(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/ModelTreePane.png"), dir.getAbsolutePath()+ "/" + modelNavigatorTabFile);
		writePng(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/ClassBrowser.png"), dir.getAbsolutePath()+ "/" + classModelNavigatorTabFile);
		writePng(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/LogicalView.png"), dir.getAbsolutePath()+ "/" + logicalViewTabFile);
	}
	
	private void writePng(ImageIcon icon, String filename)
	{
		// A null icon from the loader ends in a NullPointerException, which is swallowed so the
		// remaining tabs are still written; I/O errors are only logged.
		try
		{
			Image iconImage = icon.getImage();
			// The icon image is copied into an ARGB buffer of its own width and height, which
			// keeps transparency and gives ImageIO the RenderedImage it needs to encode.
			BufferedImage bImg = new BufferedImage(iconImage.getWidth(null), iconImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			bImg.createGraphics().drawImage(iconImage, 0,0, null);
			ImageIO.write(bImg, "png", new File(filename));    
		}
		catch (NullPointerException excIgnore) {} // nothing is written then
		catch (IOException exc) {Logger.warn(exc);}
	}

}
