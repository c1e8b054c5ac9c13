package app.pluginconfig;

import javax.swing.Icon;

/**
 * A menu, or a drop-down button on a tool bar or the ribbon, that a plug-in adds; the commands
 * whose paths pass through its id go into it.
 */
public class ButtonConfig extends Node2 {

	private final String text;
	private final Icon icon;
	private final char mnemonic;
	private final boolean enabled;

	public ButtonConfig(String id, String location, String menuPath, String barPath, String text, Icon icon,
			char mnemonic, boolean enabled) {
		super(id, location, menuPath, barPath);
		this.text = text;
		this.icon = icon;
		this.mnemonic = mnemonic;
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public String getLabel() {
		return text;
	}

	public String getButtonText() {
		return text;
	}

	public Icon getIcon() {
		return icon;
	}

	public Icon getButtonIcon() {
		return icon;
	}

	public char getMnemonic() {
		return mnemonic;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
