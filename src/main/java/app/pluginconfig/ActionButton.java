package app.pluginconfig;

import javax.swing.Icon;

/**
 * A plug-in command's menu item or button as the plug-in's action sees it (the event source its
 * action is handed): its text, tool tip, icon, mnemonic and state.
 */
public interface ActionButton {

	void setText(String text);

	String getText();

	void setDescription(String text);

	String getDescription();

	void setIcon(Icon icon);

	Icon getIcon();

	void setMnemonic(char mnemonic);

	int getMnemonic();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	void setVisible(boolean visible);

	boolean isVisible();

	void setSelected(boolean selected);

	boolean isSelected();
}
