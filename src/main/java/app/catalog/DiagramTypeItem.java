package app.catalog;

import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.project.IconProvider;

/**
 * One diagram type of the type selector's list: its type name, the translated name shown under
 * its icon, and the icon of the type.
 */
public class DiagramTypeItem {

	public final String type;
	public final String name;
	public final Icon icon;

	public DiagramTypeItem(String type) {
		this.type = type;
		this.name = LanguageManager.getInstance().translate(displayName(type));
		this.icon = IconProvider.getInstance().getIcon(type);
	}

	/** "ClassDiagram" reads "Class Diagram". */
	static String displayName(String type) {
		return type.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
	}

	public String toString() {
		return name;
	}
}
