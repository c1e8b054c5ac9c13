/*
 * Color split button for the font toolbar that supplies its own ColorChooserPanel, built with
 * arguments 1, true and false, and keeps its owning toolbar.
 */
package app.ui.toolbar;

import com.jidesoft.combobox.ColorChooserPanel;
import com.jidesoft.combobox.JideColorSplitButton;

import javax.swing.Icon;

/**
 * JideColorSplitButton subclass for font color selection.
 */
class FontColorButton extends JideColorSplitButton {

	final GarneLix owner;

	FontColorButton(GarneLix owner, Icon icon) {
		super(icon);
		this.owner = owner;
	}
	protected ColorChooserPanel createColorChooserPanel() {
		return new ColorChooserPanel(1, true, false);
	}
}
