package app.view;

import javax.swing.JComponent;

/**
 * A panel that holds a view only while attached: attach builds the view from the state the panel
 * keeps, detach disposes of it.
 */
public interface ViewHost {

	JComponent getComponent();

	void attach();

	void detach();
}
