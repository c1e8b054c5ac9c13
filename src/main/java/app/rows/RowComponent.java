package app.rows;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The value part of a row of a property list: the component that edits the value and a component
 * that trails it, which a row's mouse and focus handlers listen to as well as to the whole.
 */
public abstract class RowComponent extends JPanel {

	public abstract JComponent getEditor();

	public abstract JComponent getTrailingComponent();
}
