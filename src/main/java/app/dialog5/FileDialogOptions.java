package app.dialog5;

import java.awt.Component;

import javax.swing.filechooser.FileFilter;

/**
 * FileDialogOptions encapsulates the parameters for showing a file dialog.
 * 
 * All configurable parameters are exposed as public fields; the
 * constructors take growing numbers of arguments.
 * 
 */
public final class FileDialogOptions {

    /** the awt component to show from */
    public Component parent;

    /** the title of the dialog showing to user */
    public String title;

    /** the dialog type */
    public int dialogType;

    /**
     * the filters are used to display and filter those optional
     * saving file types
     */
    public FileFilter[] filters;

    /** the default selected file index in the filters array */
    public int filterIndex;

    /**
     * the default filled in file name in the dialog
     */
    public String defaultName = null;

    /**
     * configure how to show the file dialog
     */
    public byte options = (byte) 0;

   
    /**
     * a call back interface to customize the dialog
     */
    public DialogCustomizer callback = null;
	
	
    /**
     * Create an object with the basic parameters.
     */
    public FileDialogOptions(final Component parent,
			  final String title,
			  final int dialogType,
			  final FileFilter[] filters,
			  final int filterIndex) {
	this.parent = parent;
	this.title = title;
	this.dialogType = dialogType;
	this.filters = filters;
	// filterIndex is stored unchecked against filters.
	this.filterIndex = filterIndex;
    }

    /**
     * Create an object using given default file name.
     */
    public FileDialogOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName) {

	// Each longer constructor chains to the shorter one and adds one field, so omitted fields keep
	// null or zero.
	this(parent, title, dialogType, filters, filterIndex);

	this.defaultName = defaultName;
    }

    /**
     * Create an object using given default file name and options.
     */
    public FileDialogOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName,
			   final byte options) {

	this(parent,
	     title,
	     dialogType,
	     filters,
	     filterIndex,
	     defaultName);

	this.options = options;
    }

    /**
     * Create an object using given default file name, options and the
     * customizer callback.
     */
    public FileDialogOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName,
			   final byte options,
			   final DialogCustomizer customizer) {

	this(parent,
	     title,
	     dialogType,
	     filters,
	     filterIndex,
	     defaultName,
	     options);

	// The customizer argument is stored in the field named callback.
	this.callback = customizer;
    }

}
