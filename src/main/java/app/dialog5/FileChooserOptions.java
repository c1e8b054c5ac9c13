package app.dialog5;

import java.awt.Component;

import javax.swing.filechooser.FileFilter;

import app.filechooser.ChooserFlag;

/**
 * FileChooserOptions encapsulates parameters for showing a file
 * chooser dialog.
 *
 * All configurable parameters are exposed as public fields; the
 * constructors take growing numbers of arguments.
 */
public final class FileChooserOptions {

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
     * the listener for the user selection
     */
    public ChooserFlag listener = null;

    /**
     * optional mapper for the chosen file
     */
    public FileMapper resolver = null;

    /**
     * a call back interface to customize the dialog
     */
    public DialogCustomizer callback = null;
	
	
    /**
     * Create an object with the basic parameters.
     */
    public FileChooserOptions(final Component parent,
			  final String title,
			  final int dialogType,
			  final FileFilter[] filters,
			  final int filterIndex) {
	this.parent = parent;
	this.title = title;
	this.dialogType = dialogType;
	this.filters = filters;
	// filterIndex is not checked against filters; it is stored as given.
	this.filterIndex = filterIndex;
    }

    /**
     * Create an object using given default file name.
     */
    public FileChooserOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName) {

	// Each longer constructor chains to the next shorter one and then sets one more field, so any
	// field not passed keeps its default of null or zero.
	this(parent, title, dialogType, filters, filterIndex);

	this.defaultName = defaultName;
    }

    /**
     * Create an object using given default file name and options.
     */
    public FileChooserOptions(final Component parent,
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

	// Options defaults to zero when the shorter constructors are used.
	this.options = options;
    }

    /**
     * Create an object using given default file name, options and
     * listener.
     */
    public FileChooserOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName,
			   final byte options,
			   final ChooserFlag listener) {

	this(parent,
	     title,
	     dialogType,
	     filters,
	     filterIndex,
	     defaultName,
	     options);

	this.listener = listener;
    }

    /**
     * Create an object using given default file name, options,
     * listener and the file mapper.
     */
    public FileChooserOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName,
			   final byte options,
			   final ChooserFlag listener,
			   final FileMapper resolver) {

	this(parent,
	     title,
	     dialogType,
	     filters,
	     filterIndex,
	     defaultName,
	     options,
	     listener);

	// A null resolver leaves the chosen file unmapped by these options.
	this.resolver = resolver;
    }

    /**
     * Create an object using given default file name, options,
     * listener, the file mapper and the customizer callback.
     */
    public FileChooserOptions(final Component parent,
			   final String title,
			   final int dialogType,
			   final FileFilter[] filters,
			   final int filterIndex,
			   final String defaultName,
			   final byte options,
			   final ChooserFlag listener,
			   final FileMapper resolver,
			   final DialogCustomizer customizer) {

	this(parent,
	     title,
	     dialogType,
	     filters,
	     filterIndex,
	     defaultName,
	     options,
	     listener,
	     resolver);

	// The last argument is stored in the field named callback.
	this.callback = customizer;
    }

}
