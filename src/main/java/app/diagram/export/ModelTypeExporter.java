package app.diagram.export;

import java.io.File;
import java.util.Iterator;

import javax.swing.ImageIcon;

import app.project.IconProvider;
import app.altalix.IconLoader;

/**
 * Exports the model type icons to the user specified directory.
 * 
 * 
 */
public class ModelTypeExporter extends AbstractIconExporter
{
	
	private final String typeFolder = "ModelTypes";

	
	/**
	 * Constructs a new instance of the {@link ModelTypeExporter},
	 * 
	 * @param parent The parent directory under which the icons will be saved.
	 */
	public ModelTypeExporter (File parent)
	{
		super(parent);
	}

	/**
	 * @see app.diagram.export.AbstractIconExporter#exportIcons(java.io.File)
	 */
	@Override
	public void exportIcons(File dir)
	{
		// Walks the type names from the base class; for most names the model icon is preferred
		// over the shape icon.
		Iterator<String> i = getNames().iterator();
		IconProvider ip = IconProvider.getInstance();
		// Only the first "GraphicShape" writes the four extra shape icons; later duplicates fall
		// through to the plain branch and write just the model icon again.
		boolean hasGraphicShape = false;    // the graphic shape icons are written only once
		while (i.hasNext()) {
			String name = i.next();
			ImageIcon icon = null;
			if ("GraphicShape".equals(name) && ! hasGraphicShape) {
				writePng(dir, IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/Process.png"),
						name+"process");
				writePng(dir, IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/BusinessActor.png"),
						name+"worker");
				writePng(dir, IconLoader.loadIcon("icons/JALTATOR/diagram/basicshape/BSDiamond.png"),
						name+"diamond");
				writePng(dir, IconLoader.loadIcon("icons/JALTATOR/diagram/basicshape/BSDocument.png"),
						name+"document");
				icon = ip.getModelIcon(name);
				writePng(dir, icon, name);
				hasGraphicShape = true;
			}
			else if ("GenericConnector".equals(name)) {
				// Connectors have no model icon of their own, so the association icon is written
				// under the GenericConnector name.
				icon = ip.getModelIcon("Association");
				writePng(dir, icon, "GenericConnector");
			}
			else {
			    icon = ip.getModelIcon(name);
			    // Types without a model icon still get a file from their shape icon; if both are
			    // null, writePng receives null.
			    if (icon ==null) {
			    	icon = ip.getShapeIcon(name);    // fall back to the shape type icon
			    }
				writePng(dir, icon, name);
			}
		}
	} 
	
	
	/**
	 * @return the folder name for the model types.
	 */
	@Override
	protected String getElementName()
	{
		return typeFolder;
	}


	@Override
	protected ImageIcon loadIcon(String name, IconProvider ip) 
	{
		// exportIcons is overridden and does all loading itself, so this is never needed to return
		// an icon.
		return null; // handled in the exportIcons.
	}
}
