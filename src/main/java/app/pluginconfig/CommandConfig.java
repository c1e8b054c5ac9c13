package app.pluginconfig;

import javax.swing.Icon;

import app.plugin.ConfigEntry;

/**
 * A command that a plug-in adds to the menus, tool bars or ribbon: its text, tool tip, icon,
 * mnemonic, short cut and plug-in, and the action that runs it. Its type is "toggle" for a check item.
 */
public class CommandConfig extends Node2 {

	private final String text;
	private final String description;
	private final String tooltip;
	private final Icon icon;
	private final char mnemonic;
	private final String keyStroke;
	private ConfigEntry entry;
	private final String type;
	private final String actionName;
	private final boolean enabled;
	private final boolean ribbonCommand;

	public CommandConfig(String id, String location, String menuPath, String barPath, String text, String description,
			String tooltip, Icon icon, char mnemonic, String keyStroke, String type, String actionName, boolean enabled,
			boolean ribbonCommand) {
		super(id, location, menuPath, barPath);
		this.text = text;
		this.description = description;
		this.tooltip = tooltip;
		this.icon = icon;
		this.mnemonic = mnemonic;
		this.keyStroke = keyStroke;
		this.type = type;
		this.actionName = actionName;
		this.enabled = enabled;
		this.ribbonCommand = ribbonCommand;
	}

	public String getText() {
		return text;
	}

	public String getLabel() {
		return text;
	}

	public String getDescription() {
		return description;
	}

	public String getTooltip() {
		return tooltip;
	}

	public Icon getIcon() {
		return icon;
	}

	public char getMnemonic() {
		return mnemonic;
	}

	/** The command's short cut, in KeyStroke form ("ctrl shift G"), or null. */
	public String getKeyStroke() {
		return keyStroke;
	}

	/** The plug-in that declares the command, whose hot keys the command's buttons bind. */
	public ConfigEntry getHotkey() {
		return entry;
	}

	void setEntry(ConfigEntry entry) {
		this.entry = entry;
	}

	public String getType() {
		return type;
	}

	/** The class name of the plug-in's action that runs the command. */
	public String getActionName() {
		return actionName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Whether the command goes to the ribbon even where it has a menu path. */
	public boolean isRibbonCommand() {
		return ribbonCommand;
	}
}
