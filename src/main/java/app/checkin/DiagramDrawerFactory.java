package app.checkin;

/**
 * Wybiera obiekt {@link DiagramDrawer} według rodzaju diagramu.
 */
public class DiagramDrawerFactory {

	/**
	 * Zwraca makler obsługujący dany diagram.
	 */
	public static DiagramDrawer drawerForElement(ModelElement2 element) {
		return drawerForKind(element.getKind(), element.getTypeNameOrDefault(),
				element.getName(), element.getId());
	}

	/**
	 * Zwraca makler obsługujący dany diagram.
	 * 
	 * @param kind
	 *            jedna z trzech grup.
	 * @param typeName
	 *            typ elementu.
	 * @param name
	 *            nazwa diagramu.
	 * @param id
	 *            identyfikator
	 */
	public static DiagramDrawer drawerForKind(char kind, String typeName,
			String name, String id) {
		// Name, id and type are ignored; only the kind selects the drawer.
		return drawerForCode(kind);
	}

	public static DiagramDrawer drawerForCode(char kind) {
		// Unknown kinds yield null, as in DiagramWriterFactory.writerForCode.
		if (kind == 'a') {
			return plainDrawer;
		} else {
			if (kind == 'c') {
				return verboseDrawer;
			} else {
				if (kind == 'b') {
					return labelDrawer;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Drawers are shared static instances, one per kind.
	 */
	private static DiagramDrawer plainDrawer = new NoOpChangeListener();

	private static DiagramDrawer verboseDrawer = new ImageShapeEmbedder();

	private static DiagramDrawer labelDrawer = new NoOpImageShapeEmbedder();
}
