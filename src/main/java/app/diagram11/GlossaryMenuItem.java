/*
 * Popup menu entry labelled with a glossary grid's name and no icon; it keeps the grid so the
 * click handler can open it.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

import app.diagram.SettingElement;

class GlossaryMenuItem extends JCommandMenuButton {
	
	private final SettingElement	glossary;

	public GlossaryMenuItem(SettingElement glossary) {
		super(glossary.getName(), null);
		this.glossary = glossary;
	}

	public SettingElement getGlossary() {
		return glossary;
	}
}
