/*
 * Selects all text in a field when it gains focus. The source component is cast to JTextField, so
 * a focus event from any other component type would throw ClassCastException.
 */
package app.but;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class SelectAllOnFocus implements FocusListener {
	final DebugFrame frame;

	SelectAllOnFocus(DebugFrame frame) {
		this.frame = frame;
	}

	@Override
	public void focusGained(FocusEvent e) {
		JTextField f = (JTextField) e.getComponent();
		f.selectAll();
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
}
