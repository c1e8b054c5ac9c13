package app.categories;

import app.diagram7.DiagramCategory;
import app.settings2.OptionsRegistry;

/**
 * Looks up the diagram categories of the application settings by name.
 */
public final class DiagramCategories {

	private DiagramCategories() {
	}

	/** The category of that name, or null. */
	public static DiagramCategory find(String name) {
		DiagramCategory[] categories = OptionsRegistry.getInstance().getUiOptions().getDiagramCategories();
		if (categories != null && name != null) {
			for (DiagramCategory category : categories) {
				if (name.equals(category.getName())) {
					return category;
				}
			}
		}
		return null;
	}

	/** Whether the category's diagrams can be printed: it is known and holds diagram types. */
	public static boolean isPrintable(String name) {
		DiagramCategory category = find(name);
		return category != null && category.getDiagramTypes() != null && category.getDiagramTypes().length > 0;
	}
}
