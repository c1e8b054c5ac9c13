package app.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.project.IconProvider;
import app.types.DiagramType;
import app2.DiagramElementClassRegistry;
import v.cjo.DiagramTypeDefaults;

/**
 * The diagram kinds the application knows, one for each diagram type that
 * DiagramElementClassRegistry lists, by the name shown for it, then the templates a Just-in-Time
 * Process is built from.
 */
public class DiagramTypeCatalog {

	public static final List<DiagramType> types = new ArrayList<DiagramType>();

	static {
		List<DiagramType> kinds = new ArrayList<DiagramType>();
		for (String type : DiagramElementClassRegistry.instance.getAllDiagramTypes()) {
			String name = IconProvider.getInstance().getDisplayName(type);
			kinds.add(new DiagramType(type, name != null ? name : type, false));
		}
		Collections.sort(kinds, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		types.addAll(kinds);
		types.add(DiagramTypeDefaults.DEFAULT_CONTEXT);
	}

	private DiagramTypeCatalog() {
	}
}
