package app.diagram.export;

import java.io.File;

import javax.swing.ImageIcon;

import app.project.IconProvider;

/**
 * Exports the shape type icons to the user specified directory.
 * 
 * 
 */
public class ShapeTypeExporter extends AbstractIconExporter
{

	public final String typeFolder = "ShapeTypes";
	

	/**
	 * Constructs a new instance of the {@link ShapeTypeExporter}.
	 * 
	 * @param parent The parent directory under which the icons will be saved.
	 */
	public ShapeTypeExporter(File parent)
	{
		super(parent);
	}
	
	/**
	 * @return the folder name for the Shape types.
	 */
	@Override
	protected String getElementName()
	{
		return typeFolder;
	}

	@Override
	protected ImageIcon loadIcon(String name, IconProvider ip)
	{
		// Unlike model types, shape types map directly to their shape icon; a null result is
		// passed on unchanged.
		return ip.getShapeIcon(name);
	}
}
