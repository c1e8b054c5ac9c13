/*
 * Save-dialog file view for chooseFileToSave, showing the platform's system icon and the default
 * description.
 */
package app.arm;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class SaveFileView extends FileView
{
	@Override
	public String getDescription(File f)
	{
		return super.getDescription(f);
	}
	
	@Override
	public Icon getIcon(File f)
	{
		return FileSystemView.getFileSystemView().getSystemIcon(f);
	}
}
