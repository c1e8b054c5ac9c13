/*
 * Swing file filter that lets directories through so the user can navigate, and accepts files
 * whose lower-cased name ends in .zvpl or .vpl. A null file or a null name is rejected.
 */
package license.viewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ChooserListener extends FileFilter
{
	final LicenseViewerPanel owner;
	ChooserListener( LicenseViewerPanel _owner)
	{
		super( );
		this.owner = _owner;
	}

	@Override
	public boolean accept( File _file)
	{
		if( _file == null || _file.getName() == null)
			return false;
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith( ".zvpl") || _file.getName().toLowerCase().endsWith( ".vpl");
	}

	@Override
	public String getDescription()
	{
		return "License Key (*.zvpl, *.vpl)";
	}

}
