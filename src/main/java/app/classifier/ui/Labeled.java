package app.classifier.ui;

import javax.swing.JComponent;

/**
 * A property control backed by a Swing component.
 */
public interface Labeled
{
	/**
	 * The text to be displayed by a property control to indicate that the
	 * property has no valid value.
	 */
	public static final String UNSPECIFIED_TEXT = "<Unspecified>";


	/**
	 * Get the JComponent corresponding to this property control.
	 */
	public JComponent getComponent();
}
