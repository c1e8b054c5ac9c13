package app.catalog;

import java.util.HashMap;
import java.util.Map;

import app.project.IconProvider;
import app.types.DiagramType;

/** The large icon of each diagram kind of DiagramTypeCatalog, by its type name. */
public class IconCatalog {

	public static final Map<String, Object> icons = new HashMap<String, Object>();

	static {
		for (DiagramType type : DiagramTypeCatalog.types) {
			if (!type.isTemplate()) {
				icons.put(type.getId(), IconProvider.getInstance().getLargeIcon(type.getId()));
			}
		}
	}

	private IconCatalog() {
	}
}
