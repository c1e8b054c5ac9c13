/*
 * FileView for the save chooser that keeps the default descriptions but shows each file's system
 * icon from FileSystemView.
 */
package app.eclipse.integration;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class SystemFileView2 extends FileView{
	@Override
	public String getDescription(File f){
		return super.getDescription(f);
	}
	
	@Override
	public Icon getIcon(File f) 
	{ 
		FileSystemView fsv = 
			FileSystemView.getFileSystemView(); 
		return fsv.getSystemIcon(f); 
	}
}
