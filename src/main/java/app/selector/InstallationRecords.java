/*
 * Keeps a per-product record of installation directories in an XML file obtained through AppPaths,
 * keyed by product id. saveInstallation reads the file if it exists, or starts a new Installations
 * root, then updates matching Installation elements or appends a new one, and writes the whole
 * document back. loadInstallation reads the same file and copies the first matching directory into
 * the given ProductInfo, leaving it unchanged when the file or entry is absent.
 */
package app.selector;

import java.io.File;
import java.util.Iterator;

import app.util.AppPaths;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Install record file handler: 
 * 
 * <Installations>
 *   <Installation id="id1" installationDir="id1_path"/>
 *   <Installation id="id2" installationDir="id2_path"/>
 * </Installations>
 */
public class InstallationRecords
{

	/**
	 * Persists installation record
	 */
	public static void saveInstallation(ProductInfo installation)
	{
		String productId = installation.productId;
		String installationDir = installation.getInstallationDir();
		File installationRecordFile = AppPaths.getFile(".productselector_installation.xml");
		
		XmlDocument2 document = new XmlDocument2();
		XmlElement rootElement = null;
		if (installationRecordFile.exists())
		{
			rootElement = document.load(installationRecordFile, true).getRootElement();
		}
		else
		{
			rootElement = document.getDocumentNode().addChild("Installations");
		}
		
		boolean found = false;
		// Every element with a matching id is updated, not just the first, so duplicate entries
		// are kept in step.
		Iterator it = rootElement.getChildren("Installation");
		while (it.hasNext())
		{
			XmlElement element = (XmlElement) it.next();
			// An element without an id attribute yields null, which never equals productId.
			String id = element.getAttribute("id", (String) null);
			if (productId.equals(id))
			{
				element.setAttribute("installationDir", installationDir);
				found = true;
			}
		}
		
		if (!found)
		{
			XmlElement newElement = rootElement.addChild("Installation");
			newElement.setAttribute("id", productId);
			newElement.setAttribute("installationDir", installationDir);
		}
		document.save(installationRecordFile, true);
	}

	/**
	 * Loads installation record
	 */
	public static void loadInstallation(ProductInfo installation)
	{
		String productId = installation.productId;
		File installationRecordFile = AppPaths.getFile(".productselector_installation.xml");
		
		if (installationRecordFile.exists())
		{
			XmlDocument2 document = new XmlDocument2();
			XmlElement rootElement = document.load(installationRecordFile, true).getRootElement();
			
			Iterator it = rootElement.getChildren("Installation");
			while (it.hasNext())
			{
				XmlElement element = (XmlElement) it.next();
				String id = element.getAttribute("id", (String) null);
				if (productId.equals(id))
				{
					// A matching element without an installationDir attribute sets the directory
					// to null.
					installation.setInstallationDir(element.getAttribute("installationDir", (String) null));
					break;
				}
			}
		}
	}
}
