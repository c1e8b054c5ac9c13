/*
 * Collects the distinct diagramType attributes of all diagram nodes under an XML root when
 * constructed, then writes one icon file per type. exportImages looks up each type's diagram icon
 * and saves it as "<type>.jpg" or "<type>.png"; any other format writes nothing.
 * containsDiagramType lets callers test whether a type was found in the document.
 */
package app.diagram.state;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.project.IconProvider;
import v.diagramfilter.DiagramFilter;
import app.util.Logger;
import app.support.NodeSearch;
import app.xml.XmlElement;

public class ImageExporter {
	
	/**
	 * A set, so a type shared by several diagrams is written only once.
	 */
	HashSet diagramTypes = new HashSet();
	
	public final static String FORMAT_JPG = "jpg";
	public final static String FORMAT_PNG = "png";
	
	public ImageExporter(XmlElement parentNode) {
		DiagramFilter diagramfilter = new DiagramFilter();
		Iterator it = NodeSearch.findByFilter(parentNode, diagramfilter).iterator();
		while (it.hasNext()) {
			XmlElement diagram = (XmlElement)it.next();
			String diagramType = diagram.getAttribute("diagramType");
			this.diagramTypes.add(diagramType);
		}
	}
	
	public void exportImages(File outputDestination, String format) {
		IconProvider iconprovider = IconProvider.getInstance();
		Iterator it = this.diagramTypes.iterator();
		while (it.hasNext()) {
			String diagramTypeModelType = (String)it.next();
			ImageIcon imageicon = iconprovider.getDiagramIcon(diagramTypeModelType);
			if (format.equals(FORMAT_JPG))
				writeIcon(imageicon, 
						  outputDestination.getAbsolutePath() + "/" + diagramTypeModelType + ".jpg", 
						  FORMAT_JPG);
			else if (format.equals(FORMAT_PNG)) 
				writeIcon(imageicon, 
						  outputDestination.getAbsolutePath() + "/" + diagramTypeModelType + ".png", 
						  FORMAT_PNG);
		}
	}
	
	
	/**
	 * Rasterizes the icon into an RGB buffer on white for jpg or an ARGB buffer for png. A null
	 * icon or an unknown type throws a NullPointerException that is caught silently, and I/O
	 * errors are logged.
	 */
	private void writeIcon(ImageIcon icon, String fileName, String fileType) {
		try {
			Image img = icon.getImage();
			BufferedImage image = null;
			if (fileType.equals(FORMAT_JPG)) {
				image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
			} else if (fileType.equals(FORMAT_PNG)) {
				image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			}
			Graphics2D g = image.createGraphics();
			if (fileType.equals(FORMAT_JPG)) {
				g.setColor(Color.white);
				g.fillRect(0, 0, img.getWidth(null), img.getHeight(null));
			}
			g.drawImage(img, 0, 0, null);  
			File imageFile = new File(fileName);
			ImageIO.write(image, fileType, imageFile);
		} catch (NullPointerException e) {
		} catch (IOException e) {
			Logger.error(e);
        }
	}
	
	public boolean containsDiagramType(String diagramTypeModelType) {
		return this.diagramTypes.contains(diagramTypeModelType);
	}

}
