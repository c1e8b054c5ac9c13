package diagram.resource;

import java.awt.Component;

import app.dialog.DialogWindow;
import codegen.engine.CodeReverseOptions;

/**
 * Interface that defines a method to allow clients to create views.
 */
public abstract interface ViewFactory
{
	/**
	 * Creates a defined view.
	 * 
	 * @param selectedFile the parent component
	 * @param elementProvider the provider of the file items
	 * @param codeReverseOptions the reverse options
	 * @return the dialog window.
	 */
	public abstract DialogWindow createView(Component selectedFile, ElementProvider elementProvider,
		CodeReverseOptions codeReverseOptions);
}
