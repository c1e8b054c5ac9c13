/*
 * Immutable pairing of a key stroke with its display label, fixed at construction and only read
 * afterwards.
 */
package app.ui.laf;

import javax.swing.KeyStroke;

public class KeyBinding {
	private final KeyStroke keyStroke;
	private final String label;

	public KeyBinding(KeyStroke keyStroke, String label) {
		this.keyStroke = keyStroke;
		this.label = label;
	}

	public KeyStroke getKeyStroke() {
		return this.keyStroke;
	}

	public String getLabel() {
		return this.label;
	}
}
