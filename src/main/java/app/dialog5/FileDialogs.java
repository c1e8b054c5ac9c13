/*
 * Shows open, save and directory choosers and returns the chosen File, or null when the user
 * cancels. The public entry points pack their arguments into an options or request object. They
 * hand it to runFileRequest or runFilesRequest (Swing FileChooserDialog, single or multiple
 * choice), or to runChooseFileRequest or runChooseFilesRequest (DirectoryChooser). The
 * showFileDialogDefault chain uses the AWT FileDialog when isNativeDialogAvailable is true and
 * falls back to the Swing path otherwise. Each approved choice is saved through
 * Settings.setPathFromFile, and a null or empty title makes a dialog start at Settings.getPath, so
 * the last location carries over.
 */
package app.dialog5;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.config.AppSettings;
import app.config.Settings;
import app.filechooser.ChooserFlag;
import app.chooser.DirectoryChooser;
import app.filechooser.FileChooserDialog;
import app.util.Logger;
import app.util.PlatformInfo;
import ui.filechooser.FilePreview;

/**
 * Convenience methods for letting the user choose files and directories.
 * The AWT FileDialog is used where the platform supports it.
 **/

public class FileDialogs {
    public static final char NUL_CHAR = '\0';
    public static final char SOH_CHAR = '\1';
   
    /**
     * Every run method compares its mode argument with these values; a mode equal to neither shows
     * no dialog, and the call returns null.
     */
    public static final byte MODE_OPEN = 0;
    public static final byte MODE_SAVE = 1;

    /**
     * The wrappers from here to showFileDialogWithHooks only build a FileChooserOptions for
     * runFileRequest; any argument a wrapper does not take is left to the constructor it calls.
     */
    public static File openFile (Component parent, String title,
	int selectionMode,
	FileFilter [] filters) {
	return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
	    filters, MODE_OPEN));
    }
    public static File saveFile (Component parent, String title,
	int selectionMode,
	FileFilter [] filters) {
	return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
	    filters, MODE_SAVE));
    }
    public static File saveFileWithOption (Component parent, String title,
					   int selectionMode,
					   FileFilter [] filters,
					   boolean haveOption) {
	FileChooserOptions o = new FileChooserOptions (parent, title, selectionMode,
						       filters, MODE_SAVE);
	// The flag is assigned after construction because this FileChooserOptions constructor takes no
	// listener; runFileRequest later hands it to setChooserFlag.
	o.listener = new ChooserFlag (haveOption);
	return runFileRequest (o);
    }
    public static File showFileDialog (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode) {
	return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
	    filters, mode));
    }
    public static File showFileDialogNamed (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode,
	String filename) {
	return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
	    filters, mode, filename));
    }  
    public static File showFileDialogByMode (Component parent, String title, 
         int selectionMode,
         FileFilter [] filters,
         int mode,
         String filename,
         byte option) {
        return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
                 filters, mode, filename, option));
    } 
    public static File showFileDialogWithOption (Component parent, String title, 
         int selectionMode,
         FileFilter [] filters,
         int mode,
         String filename,
         byte option,
         boolean useOption) {
        return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
                 filters, mode, filename, option,
                 new ChooserFlag (useOption)));
    } 
    public static File showFileDialogWithMapper (Component parent, String title, 
         int selectionMode,
         FileFilter [] filters,
         int mode,
         String filename,
         byte option,
         boolean useOption,
         FileMapper fileMapper) {
        return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
                 filters, mode, filename, option,
                 new ChooserFlag (useOption), fileMapper));
    } 

    /**
     * Swing-only path that showFileDialogHooked falls back to when the native dialog is
     * unavailable, taking the same listener and mapper.
     */
    public static File showFileDialogWithHooks (Component parent, String title, 
         int selectionMode,
         FileFilter [] filters,
         int mode,
         String filename,
         byte option,
         ChooserFlag listener,
         FileMapper fileMapper) {
        return runFileRequest (new FileChooserOptions (parent, title, selectionMode,
                 filters, mode, filename, option,
                 listener, fileMapper));
    } 

    public static File runFileRequest(final FileChooserOptions options) {
        // shadow caller's properties to local namespace
        Component parent = options.parent;
        String title = options.title;
        // The selection mode is read from dialogType and the open or save mode from filterIndex.
        int selectionMode = options.dialogType;
        FileFilter [] filters = options.filters;
        int mode = options.filterIndex;
        String filename = options.defaultName;
        byte option = options.options;
        ChooserFlag listener = options.listener;
        FileMapper fileMapper = options.resolver;
        DialogCustomizer customizer = options.callback;

        
        JComponent preview = null;
        // Directory-only selection goes straight to chooseFile with only parent and title, so
        // filters, preview, mapper, listener, file name and customizer have no effect in that
        // mode.
        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            return chooseFile (parent, title);
        }

        File file = null;
        FileChooserDialog fileDialog = null;
        // map the selected file when a mapper is given
        if (fileMapper != null) {
            // MappedFileChooser overrides getSelectedFile, so the file returned below, and the one
            // PreviewUpdater passes to the preview, are the mapper's output.
            fileDialog = new MappedFileChooser (fileMapper);
        }
        else {
            fileDialog = new FileChooserDialog ();
        }

        fileDialog.setDialogType (selectionMode);
        fileDialog.setAcceptAll (true);
        // Single choice here; runFilesRequest turns multi-selection on.
        fileDialog.setMultiSelection (false);
        if (filename != null) {
            fileDialog.setFileName (filename);
        }
        fileDialog.setChooserFlag (listener);
        
        AppSettings settings = AppSettings.getInstance ();
        if (settings != null) {
            // Hidden files are turned off only in Vpide mode; otherwise the chooser keeps its own
            // setting.
            if (settings.isVpideMode ()) {
                fileDialog.setShowHidden (false);
            }
        } 
        
        
        // An empty array adds no filters and sets no active filter.
        if (filters != null && filters.length > 0) {
            // Filters are added in array order; runFilesRequest repeats the same logic.
            for (int i = 0; i < filters.length; i++) {
                fileDialog.addFilter (filters [i]);
            } 
            // show first filter
            fileDialog.setActiveFilter (filters [0]);            
        }
        // Only option 1 creates a preview, a FilePreview with a preferred size of 150 by 150. Any
        // other value, such as the 0 used by showFileDialogDefault, leaves preview null, so no
        // preview listener is added.
        switch (option) {

        case 1:
            preview = new FilePreview ();
            preview.setPreferredSize (new Dimension (150, 150));
            break;
        }
        
        final boolean canPreview = (preview != null);
        if (canPreview) {
            // PreviewUpdater pushes the dialog's current selection to the preview on every
            // property change of the dialog.
            fileDialog.addPropertyChangeListener (new PreviewUpdater ());
            fileDialog.setPreview (preview);
        }
        // The title is used as a starting path. An existing directory such as /data/docs opens
        // there, and /data/docs/a.txt opens /data/docs with a.txt preselected. A bare name like
        // report has no parent, so no directory is set.
        if (title != null && title.length () != 0) {
            File tempFile = new File (title);
            if (tempFile.isDirectory ()) {
                fileDialog.setDirectory (tempFile);
            }
            else if (tempFile.getParentFile () != null) { 
                fileDialog.setDirectory (tempFile.getParentFile ());
                fileDialog.setSelectedFile (tempFile);
            }
        }
        else {
            // A null or empty title starts the dialog at the path last stored in Settings.
            Settings settings2 = Settings.getInstance ();
            String path = settings2.getPath ();
            fileDialog.setDirectory (new File (path));
        }
        String fileName = null;  // show this choosed file
        // The customizer runs after all other setup, so it can change any of it; a non-null file
        // name it returns is passed to the show call.
        if (customizer != null) {
            customizer.configure(fileDialog);
            fileName = customizer.getFileName ();
        }

        if (mode == MODE_SAVE) {
            int choice;
            if (fileName == null) {
                choice = fileDialog.showSaveDialog (parent);                
            }
            else {
                choice = fileDialog.showSaveDialog (parent, fileName);
            }                
            // Only approval yields a file; cancel leaves null. The chosen file's location is
            // stored, so a later dialog with no title starts there.
            if (choice == JFileChooser.APPROVE_OPTION) {
                file = fileDialog.getSelectedFile ();
                Settings.getInstance ().setPathFromFile (file);
            }
        }
        else if (mode == MODE_OPEN) {
            int choice;
            if (fileName == null) {
                choice = fileDialog.showOpenDialog (parent);                
            }
            else {
                choice = fileDialog.showOpenDialog (parent, fileName);                
            }  
            if (choice == JFileChooser.APPROVE_OPTION) {
                file = fileDialog.getSelectedFile ();
                Settings.getInstance ().setPathFromFile (file);
            }            
        }
        return file;
    }
    
    /**
     * These wrappers only build a FileDialogOptions for runFilesRequest.
     */
    public static File [] openFiles (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters) {
	return runFilesRequest (new FileDialogOptions (parent, title, selectionMode,
	    filters, MODE_OPEN));
    }
    
    public static File [] saveFiles (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters) {
	return runFilesRequest (new FileDialogOptions (parent, title, selectionMode,
	    filters, MODE_SAVE));
    }
    
    public static File [] showFilesDialog (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode) {
	return runFilesRequest (new FileDialogOptions (parent, title, selectionMode,
	    filters, mode));
    }

    public static File [] showFilesDialogNamed (Component parent, String title, 
					       int selectionMode,
					       FileFilter [] filters,
					       int mode, String filename) {
	return runFilesRequest (new FileDialogOptions (parent, title, selectionMode,
	    filters, mode, filename));
	
    }

    public static File [] showFilesDialogByMode (Component parent, String title, 
         int selectionMode,
         FileFilter [] filters,
         int mode,
         String filename,
         byte previewOption) {
        return runFilesRequest (new FileDialogOptions (parent, title, selectionMode,
                 filters, mode, filename, previewOption));
	
    }

    /**
     * Same setup as runFileRequest but with multi-selection and without a mapper or chooser flag;
     * the result is an array, or null on cancel.
     */
    public static File [] runFilesRequest(final FileDialogOptions options) {
        // shadow caller's properties to local namespace
        Component parent = options.parent;
        String title = options.title;
        int selectionMode = options.dialogType;
        FileFilter [] filters = options.filters;
        int mode = options.filterIndex;
        String filename = options.defaultName;
        byte option = options.options;
        DialogCustomizer customizer = options.callback;

        
        
        JComponent preview = null;
        File [] file = null;  // user's choices
        // Directory-only mode goes to chooseFiles, which lets the user pick several directories.
        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            return chooseFiles (parent, title);
        }
        FileChooserDialog fileDialog = new FileChooserDialog ();

        fileDialog.setDialogType (selectionMode);
        fileDialog.setAcceptAll (true);
        fileDialog.setMultiSelection (true);

        if (filename != null) {
            fileDialog.setFileName (filename);
        }
        
        AppSettings settings = AppSettings.getInstance ();
        if (settings != null) {
            if (settings.isVpideMode ()) {
                fileDialog.setShowHidden (false);
            }
        }        
        if (filters != null && filters.length > 0) {
            for (int i = 0; i < filters.length; i++) {
                fileDialog.addFilter (filters [i]);
            } 
            // show first filter
            fileDialog.setActiveFilter (filters [0]);            
        }
        
        switch (option) {

        case 1:
            preview = new FilePreview ();
            preview.setPreferredSize (new Dimension (150, 150));
            break;
        }
        final boolean canPreview = (preview != null);
        if (canPreview) {
            // A FileSelectionListener is registered here instead of the PreviewUpdater used for
            // single choice.
            fileDialog.addPropertyChangeListener (new FileSelectionListener ());
            fileDialog.setPreview (preview);
        }
        if (title != null && title.length () != 0) {
            File tempFile = new File (title);
            if (tempFile.isDirectory ()) {
                fileDialog.setDirectory (tempFile);
            }
            else if (tempFile.getParentFile () != null) { 
                fileDialog.setDirectory (tempFile.getParentFile ());
                fileDialog.setSelectedFile (tempFile);
            }
        }
        else {
            Settings path = Settings.getInstance ();
            String dir = path.getPath ();
            fileDialog.setDirectory (new File (dir));
        }
        String fileName = null;  // show this choosed file
        if (customizer != null) {
            customizer.configure(fileDialog);
            fileName = customizer.getFileName ();
        }

        if (mode == MODE_SAVE) {
            int choice;
            if (fileName == null) {
                choice = fileDialog.showSaveDialog (parent);                
            }
            else {
                choice = fileDialog.showSaveDialog (parent, fileName);
            }                
            if (choice == JFileChooser.APPROVE_OPTION) {
                file = fileDialog.getSelectedFiles ();
                // Only the first selected file decides the remembered location.
                Settings.getInstance ().setPathFromFile (file [0]);
            }
        }
        else if (mode == MODE_OPEN) {
            int choice;
            if (fileName == null) {
                choice = fileDialog.showOpenDialog (parent);                
            }
            else {
                choice = fileDialog.showOpenDialog (parent, fileName);                
            }  
            if (choice == JFileChooser.APPROVE_OPTION) {
                file = fileDialog.getSelectedFiles ();
                Settings.getInstance ().setPathFromFile (file [0]);
            }            
        }
        
        
        return file;
    }
    
    
    public static File chooseFile (Component parent, String title) {
	return runChooseFileRequest (new PromptRequest (parent, title));
    }
    public static File chooseFileWithName (Component parent, String title,
					   String filename) {
	return runChooseFileRequest (new PromptRequest (parent, title, filename));
    }
    /**
     * The title serves as the starting directory and falls back to the stored Settings path; the
     * subtitle text becomes the chooser's subtitle.
     */
    public static File runChooseFileRequest(final PromptRequest req) {
	Component parent = req.parent;
	String title = req.title;
	String filename = req.subtitle;
	Handler handler = req.handler;

        File file = null;       // user's choice
        Settings settings = Settings.getInstance ();
        if (title == null || title.length () == 0) {
            title = settings.getPath ();
            
        }
        DirectoryChooser ef = new DirectoryChooser (new File (title));
	if (filename != null) ef.setSubtitle (filename);
	// The handler runs after the subtitle is set and before showDialog, so its changes apply to
	// the chooser that is shown.
	if (handler != null) handler.handle (ef);
        if (ef.showDialog (parent, true) == JFileChooser.APPROVE_OPTION) {
            file = ef.getSelectedFile ();
            settings.setPathFromFile (file);
        }
        return file;
    }
    public static File [] chooseFiles (Component parent, String title) {
	return runChooseFilesRequest (new ConfirmRequest (parent, title));
    }
    public static File [] chooseFilesWithName (Component parent, 
					       String title,
					       String filename) {
	return runChooseFilesRequest (new ConfirmRequest (parent, 
	    title, filename));
    }
    /**
     * Multi-selection variant of runChooseFileRequest.
     */
    public static File [] runChooseFilesRequest(final ConfirmRequest req) {
	Component parent = req.parent;
	String title = req.title;
	String filename = req.subtitle;
	Handler h = req.handler;
        File [] file = null;       // user's choice
        Settings settings = Settings.getInstance ();
        if (title == null || title.length () == 0) {
            String path = settings.getPath ();
            title = path;
        }
        DirectoryChooser ef = new DirectoryChooser (new File (title));
	ef.setMultiSelection (true);
	if (filename != null) ef.setSubtitle (filename);
	if (h != null) h.handle (ef);
        if (ef.showDialog (parent, true) == JFileChooser.APPROVE_OPTION) {
            file = ef.getSelectedFiles ();
            // The path is stored only when at least one directory came back, so an empty result
            // never indexes past the array.
            if (file != null && file.length >= 1) {
                settings.setPathFromFile (file [0]);
            }
        }
        return file;
    }
    // directory selection through the native dialog when it is available
    public static File chooseFileNative (Component parent, 
	String title, 
	String filename) {
	// Without native support this falls back to the Swing DirectoryChooser with the same
	// arguments.
	if (!isNativeDialogAvailable ()) {
	    return chooseFileWithName (parent, title, filename);
	}

        File file = null;
	FileDialog nativeDialog = createDialog (parent, null);
	// createDialog gives null when the parent's root is neither a Frame nor a Dialog; nothing is
	// shown and null is returned.
	if (nativeDialog == null) {
	    return file;
	}	
	// With no filters, the file name argument alone becomes the window title, while the title
	// argument below is the starting directory.
	applyTitleAndFilters (nativeDialog, filename, null);
        if (title == null || title.length () == 0) {
            Settings settings = Settings.getInstance ();
            title = settings.getPath ();
        }
        setDirectory (nativeDialog, new File (title));

	nativeDialog.setMode (FileDialog.LOAD);

	// Passing true asks runDialog to switch the macOS dialog to directory picking for this call.
	if (runDialog (nativeDialog, parent, true) == JFileChooser.APPROVE_OPTION) {
	    file = selectedFile (nativeDialog);
	    Settings.getInstance ().setPathFromFile (file);
	}
        return file;
    }

    public static File showFileDialogDefault (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode, String filename) {
	// Each step of this chain fills in one default: preview option 0 here, useOption false next,
	// then a null mapper, ending in showFileDialogHooked.
	return showFileDialogDefaultMode (parent, title, selectionMode,
					  filters, mode, filename,
					  (byte)0);
    }
    
    private static File showFileDialogDefaultMode (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode, String filename, byte previewOption) {
	return showFileDialogFlagged (parent, title, selectionMode,
				      filters,
				      mode, filename, previewOption, false);
    }    
    
    public static File showFileDialogFlagged (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode, String filename, byte previewOption, 
	boolean useOption) {
	return showFileDialogFlaggedMapped (parent, title, selectionMode,
	    filters, mode, filename, previewOption, useOption,
	    null);
    }
    
    public static File showFileDialogFlaggedMapped (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode, String filename, byte previewOption, 
	boolean useOption,
	FileMapper fileMapper)  {
	// The boolean becomes a ChooserFlag, which only the Swing fallback in showFileDialogHooked
	// passes on.
	return showFileDialogHooked (parent, title, selectionMode, filters,
				     mode, filename, previewOption, 
				     new ChooserFlag (useOption),
				     fileMapper);
    }

    public static File showFileDialogHooked (Component parent, String title, 
	int selectionMode,
	FileFilter [] filters,
	int mode, String filename, byte previewOption, 
	ChooserFlag listener,
	FileMapper fileMapper)  {
	// Without native support every argument goes to the Swing path unchanged.
	if (!isNativeDialogAvailable ()) {
	    return showFileDialogWithHooks (parent, title, selectionMode,
		filters, mode, filename, previewOption, listener,
		fileMapper);
	}
        File file = null;       // user's choices	
        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
	    // chooseFileNative uses the file name as the title and takes no filters.
	    return chooseFileNative (parent, title, filename);
        }
	FileDialog nativeDialog = createDialog (parent, fileMapper);
	// Null when the parent has no Frame or Dialog root; no dialog is shown.
	if (nativeDialog == null) {
	    return file;
	}

	boolean showDirectories = false;

	// the native dialog picks directories only in directory mode
	if (JFileChooser.FILES_AND_DIRECTORIES == selectionMode) {
	    showDirectories = false;
	}
	else if (JFileChooser.FILES_ONLY == selectionMode) {
	    showDirectories = false;
	}
	else if (JFileChooser.DIRECTORIES_ONLY == selectionMode) {
	    showDirectories = true;
	}

	// The file name argument becomes the window title with the filter descriptions appended, and
	// the filters themselves are installed through FileFilterAdapter.
	applyTitleAndFilters (nativeDialog, filename, filters);
	setFilters (nativeDialog, filters);


	// As in runFileRequest, the title is a starting path, but only the file's name is preselected,
	// through setFile.
	if (title != null && title.length () != 0) {
	    File tempFile = new File (title);
	    if (tempFile.isDirectory ()) {
		setDirectory (nativeDialog, tempFile);
	    }
	    else if (tempFile.getParentFile () != null) { 
		setDirectory (nativeDialog, tempFile.getParentFile ());
		nativeDialog.setFile (tempFile.getName ());
	    }
	}
	else {
	    Settings path = Settings.getInstance ();
	    String dir = path.getPath ();
	    setDirectory (nativeDialog, new File (dir));
	}

	if (mode == MODE_SAVE) {
	    nativeDialog.setMode (FileDialog.SAVE);
	    if (runDialog (nativeDialog, parent, showDirectories) == 
		JFileChooser.APPROVE_OPTION) {
		file = selectedFile (nativeDialog);
		Settings.getInstance ().setPathFromFile (file);
	    }
	}
	else if (mode == MODE_OPEN) {
	    nativeDialog.setMode (FileDialog.LOAD);
	    if (runDialog (nativeDialog, parent, showDirectories) == 
		JFileChooser.APPROVE_OPTION) {
		file = selectedFile (nativeDialog);
		Settings.getInstance ().setPathFromFile (file);
	    }
	}
        return file;
    }

    /**
     * Builds an AWT FileDialog owned by the Frame or Dialog at the root of parent's hierarchy,
     * using the mapper-aware subclasses when a mapper is given; any other root, including none,
     * gives null.
     */
    private final static FileDialog createDialog (Component parent,
						  FileMapper mapper) {
	FileDialog fd = null;
	Component root = SwingUtilities.getRoot (parent);
	if (root instanceof Frame) {
	    Frame frame = (Frame)root;
	    if (mapper != null) {
		fd = new FrameFileDialog (frame, mapper);
	    }
	    else {
		fd = new FileDialog (frame);
	    }
	}
	else if (root instanceof Dialog) {
	    Dialog dialog = (Dialog)root;
	    if (mapper != null) {
		fd = new DialogFileDialog (dialog, mapper);
	    }
	    else {
		fd = new FileDialog (dialog);
	    }

	}
	return fd;
    }

     /**
      * Joins the title and the filter descriptions into the window title. Title Export with
      * filters described as PNG and JPEG gives Export PNG, JPEG, and an empty or null title gives
      * PNG, JPEG. Without filters, a null title leaves the window title unchanged, while an empty
      * one sets it to empty.
      */
     private final static void applyTitleAndFilters (FileDialog fd, String title,
						     FileFilter [] filters) {
	 String s = title;
	 if (filters != null && filters.length > 0) {
	     if (title == null || title.length () == 0) {
		 s = "";
	     }
	     else {
		 s = s + " ";
	     }
	     s = s + filters [0].getDescription ();
	     for (int i = 1; i < filters.length; i++) {
		 s = s + ", " + filters [i].getDescription ();
	     }
	 }
	 if (s != null) {
	     fd.setTitle (s);
	 }
    }


    /**
     * Null filters pass a null filename filter, which clears any filter; an empty array still
     * installs an adapter.
     */
    private final static void setFilters (FileDialog fd, FileFilter [] filters) {
	FileFilterAdapter f = null;
	if (filters != null) {
	    f = new FileFilterAdapter (filters);
	}
	fd.setFilenameFilter (f);	    
    }

    /**
     * The directory is given in canonical form. If that fails, the error is logged and the
     * directory is set to null, as it also is for a null dir.
     */
    private final static void setDirectory (FileDialog fd, File dir) {
	String s = null;
	if (dir != null) {
	    try {
		s = dir.getCanonicalPath ();
	    } 
	    catch (Exception ex) {
		Logger.logError (ex);
	    }
	}
	fd.setDirectory (s);
    }

    /**
     * Builds the result from the dialog's directory and file, so /data and a.txt give /data/a.txt.
     * Either part alone becomes the file; with neither, or on an exception (which is logged), the
     * result is null.
     */
    private final static File selectedFile (FileDialog fd) {
	File f = null;
	try {
	    String dirName = fd.getDirectory ();
	    String fileName = fd.getFile ();
	    if (dirName != null && fileName != null) {
		File dir = new File (dirName);
		f = new File (dir, fileName);
	    }
	    else if (dirName != null) { // directory only
		f = new File (dirName);
	    }
	    else if (fileName != null) {
		f = new File (fileName);
	    }
	}
	catch (Exception ex) {
	    Logger.logError (ex);
	}
	return f;
    }

    /**
     * Shows the dialog with the JVM-wide apple.awt.fileDialogForDirectories property set to
     * showDirectories. The finally block restores the previous value, or clears the property if
     * there was none, so later dialogs are unaffected even when showing fails.
     */
    private final static int runDialog (FileDialog fd, Component parent, 
					boolean showDirectories) {
	String state = null;
	try {
	    state = System.getProperty ("apple.awt.fileDialogForDirectories");
	    System.setProperty ("apple.awt.fileDialogForDirectories", String.valueOf (showDirectories));
	    int result = JFileChooser.CANCEL_OPTION;
	    // AWT FileDialog is modal, so this returns only after the user closes it; a non-null file
	    // name counts as approval.
	    fd.setVisible (true);
	    if (fd.getFile () != null) {
		result = JFileChooser.APPROVE_OPTION;
	    }
	    return result;
	}
	finally {
	    if (state != null) {
		System.setProperty ("apple.awt.fileDialogForDirectories", state);
	    }
	    else {
		System.clearProperty ("apple.awt.fileDialogForDirectories");
	    }
	}
    }
    /**
     * Whether the native AWT FileDialog is used.
     */
    public final static boolean isNativeDialogAvailable () {
	return PlatformInfo.isNativeSupported ();
    }
    /**
     * Opens a 100 by 100 window whose one button runs an OpenFolderAction bound to the frame;
     * closing the window exits the program.
     */
    public static void main(String[] argv) {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JButton button = new JButton();
        button.setText("Click me");
        button.addActionListener(new OpenFolderAction(frame));
        frame.getContentPane().add(button);
        frame.setSize(100,100);
        frame.setVisible(true);
    }

}
