/*
 * Supplies fixed relative icon paths for the apply, save-as and manage template toolbar buttons,
 * plus the shared template menu icon from MenuIcons.
 */
package app.editor.ui;

import javax.swing.Icon;

import app.icons.MenuIcons;
import app.toolbar.ToolbarIcons;

public class TemplateToolbarIcons implements ToolbarIcons {

	public String getApplyIconPath() {
		return "icons/JALTATOR/toolbar/ApplyTemplate.png";
	}

	public String getSaveIconPath() {
		return "icons/JALTATOR/toolbar/SaveAsTemplate.png";
	}

	public String getManageIconPath() {
		return "icons/JALTATOR/toolbar/ManageTemplate.png";
	}

	public Icon getMenuIcon() {
		return MenuIcons.TEMPLATE;
	}
}
