package app.conflict;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;
import app.util.Logger;
import app.altalix.IconLoader;

/**
 * A class to handle calling into the icon utils in the JDK and adding the 
 * overlays we normally want to show on top.
 *
 */
public class FileIconProvider {
	/// The cache of icons, keyed by file extension
	private static Map iconCache = null;
	
	/// A temporary directory used to cache icons for
	/// different files.
	private static File tempDir = null;
	
	/// The default icon
	private Icon defaultIcon = IconLoader.load("icons/toolbar/FilePaper.png");

	/**
	 * Shows the state overlay, never the conflict overlay, on the system icon for the extension of
	 * iconPath.
	 */
	public Icon getIcon(String iconPath, char state) {
	    return getDecoratedIcon(iconPath, state, true, false, false);
	}

	public Icon createIcon(String fileName, char state, boolean stateIcon, boolean overlayIcon, boolean isConflict) {
		return getDecoratedIcon(fileName, state, stateIcon, overlayIcon, isConflict);
	}
	
	/**
	 * Gets the system icon for the extension of a file, decorated with
	 * the requested overlay.
	 * 
	 * @param fileName name of the file whose extension selects the icon
	 * @param state the state shown by the overlay
	 * @param stateIcon whether to add the state overlay
	 * @param overlayIcon whether to add the check-out overlay when no state overlay is added
	 * @param isConflict whether the state overlay marks a conflict
	 * @return the icon, or the default icon if none could be found
	 */
	public Icon getDecoratedIcon(String fileName, char state, boolean stateIcon, boolean overlayIcon, boolean isConflict) {
		
		try {
			if ( tempDir == null ) {
				// create a temporary directory where we create a
				// temporary file to ask the icon required.
				try {
					// createTempFile only reserves a unique name; the file is deleted and a
					// directory made in its place, so later calls can create sample files inside
					// it.
					tempDir = File.createTempFile("tw_filesystem", ".tmp");
					tempDir.deleteOnExit();
					if ( tempDir.exists() )
						tempDir.delete();
					tempDir.mkdir();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
			
			Icon icon = null;
			
			// If the directory could not be made, every call falls back to the default icon
			// without any overlay from the cache.
			if ( tempDir != null && tempDir.exists() ) {
				if ( iconCache == null )
					iconCache = new HashMap();
				
				// A name with no dot maps to the empty key, and "a.b.txt" keys on ".txt" because
				// the last dot wins.
				String extn = "";
				int pos = fileName.lastIndexOf(".");
				if ( pos > -1 )
					extn = fileName.substring(pos);
			
				if ( ! iconCache.containsKey(extn) ) {
					// A sample file "a" plus the extension is created only so the platform can be
					// asked which icon that type shows.
					File f = new File(tempDir, "a" + extn);
					f.createNewFile();
					f.deleteOnExit();
					icon = FileSystemView.getFileSystemView().getSystemIcon(f);
					// A null icon is cached too, so the lookup is not repeated; both branches then
					// substitute the default icon.
					iconCache.put(extn, icon);
					
					if ( icon == null ) {
		                icon = defaultIcon;
					}
				} else {
				    icon = (Icon) iconCache.get(extn);
	                if ( icon == null ) {
	                    icon = defaultIcon;
	                }
				}
			} else {
			    icon = defaultIcon;
			}
			
			// The state overlay takes precedence, and the check-out overlay is added only when no
			// state overlay is asked for.
			if ( stateIcon ) {
				if ( isConflict )
					icon = new ConflictOverlayIcon(icon);
				else
					icon = new StateOverlayIcon(icon, state);
			} else {
				if ( overlayIcon ) {
					icon = new CheckOutStateIcon(icon, state);
				}
			}
			return icon;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		
		// Any failure, including a null fileName, yields the plain default icon without overlays.
		return defaultIcon;
	}
}
