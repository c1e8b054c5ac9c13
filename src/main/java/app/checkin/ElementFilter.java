package app.checkin;

/**
 * Filtr elementów, diagramów i zmian.
 */
public interface ElementFilter {

	/**
	 * Czy zaakceptować {@link ModelElement2 ten element}.
	 * @param element element obrazka.
	 */
	public boolean acceptElement(ModelElement2 element);
	
	/**
	 * Czy zaakceptować diagram.
	 * @param property diagram
	 */
	public boolean acceptDiagram(ModelProperty property);

	/**
	 * Czy zaakceptować zmianę.
	 * @param change Zmiana diagramu.
	 */
	public boolean acceptChange(ChangeEntry change);

	default boolean accept(ModelElement2 element) {
		return acceptElement(element);
	}

	default boolean accept(ChangeEntry change) {
		return acceptChange(change);
	}
}
