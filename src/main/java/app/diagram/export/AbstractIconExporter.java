/*
 * Collects the distinct name attributes of the child elements a subclass selects from an XML file,
 * then writes one PNG per name into a folder. The constructor fills the name set once, and
 * exportIcons later asks the subclass for each icon and draws it into an ARGB buffer before
 * encoding. A null or missing file leaves the set empty, so nothing is exported.
 */
package app.diagram.export;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.project.IconProvider;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public abstract class AbstractIconExporter
{
	private HashSet<String> names = new HashSet<String>();
	
	public AbstractIconExporter(File xml)
	{
		XmlDocument2 doc = new XmlDocument2();
		
		if(xml == null || !xml.exists()) {
			return;
		}
		
		doc.load(xml);
		
		// getElementName runs from the superclass constructor, before subclass fields are set, so
		// an override must not rely on them; returning a constant works.
		Iterator<XmlElement> symbols = doc.getDocument().getRootElement().getElements(getElementName(), 0).iterator();
		
		while(symbols.hasNext()) {
			
			XmlElement symbol = symbols.next();
			
			String name = symbol.getAttribute("name");
			
			// Because this is a set, a repeated name is exported once, and the export order is
			// unspecified.
			names.add(name);
		}
	}
	
	protected abstract String getElementName();
	
	public void exportIcons(File folder)
	{
		IconProvider provider = IconProvider.getInstance();
		for(String name : getNames()) {
			ImageIcon icon = loadIcon(name, provider);
			if(icon != null) {
				writePng(folder, icon, name);
			}
		}
	}
	
	protected abstract ImageIcon loadIcon(String name, IconProvider provider);
	
	protected void writePng(File folder, ImageIcon icon, String filename)
	{
		try
        {
			Image img = icon.getImage();
			// The buffer takes the image's own size; getWidth(null) and getHeight(null) return -1
			// for an image not yet loaded, which makes this constructor throw and skips the icon.
			BufferedImage bufImg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);		
			Graphics imgG = bufImg.createGraphics();
			imgG.drawImage(img, 0, 0, null);
			imgG.dispose();
			
			String file = folder.getAbsolutePath() + "/" + filename + ".png";
			
			ImageIO.write(bufImg, "png", new File(file));
        }
        catch (NullPointerException | IllegalArgumentException e)
        {
        }
        catch (IOException e)
        {
			Logger.error(e);
        }
	}

	public HashSet<String> getNames()
	{
		return names;
	}

}
