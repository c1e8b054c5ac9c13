package app.catalog;

/**
 * Says which diagram types (by type name) a diagram type list offers.
 */
public interface DiagramTypeFilter {

	boolean accept(String diagramType);

	/** The name the category list asks under. */
	default boolean accepts(String diagramType) {
		return accept(diagramType);
	}
}
