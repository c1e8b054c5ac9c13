package app.labels;

import javax.swing.JComponent;

/**
 * Where an editable label sits, such as a pane's tab bar: the component holding it, which is laid
 * out again when the label's text changes.
 */
public interface LabelContext {

	JComponent getComponent();
}
