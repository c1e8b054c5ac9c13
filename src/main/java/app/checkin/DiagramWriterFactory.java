/*
 * Maps an element's kind character to one of the shared static DiagramWriter instances. The
 * characters 'a', 'b' and 'c' each have a writer, and any other character yields null, which
 * callers must check. Every element-based and alias entry point ends in writerForCode, and the
 * type name is never consulted.
 */
package app.checkin;

import model.support.SchemaRegistry;
import app.util.Logger;

/**
 * Wybiera obiekt {@link DiagramWriter} według rodzaju diagramu.
 */
public class DiagramWriterFactory {

	/**
	 * Zwraca makler obsługujący dany diagram.
	 */
	public static DiagramWriter writerForElement(ModelElement2 element) {
		return writerForKind(element.getKind(), element.getTypeNameOrDefault(),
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
	public static DiagramWriter writerForKind(char kind, String typeName,
			String name, String id) {
		// Whether or not name equals id, the same writerForCode(kind) result comes back. An
		// exception from the comparison, such as a null name with kind 'a', is logged and the same
		// lookup then runs.
		try {
			if (kind == 'a') {
				if (name.equals(id)) {
					return writerForCode(kind);
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return writerForCode(kind);
	}

	public static DiagramWriter forNode(ModelElement2 element) {
		return writerForElement(element);
	}

	public static DiagramWriter writerFor(ModelElement2 element) {
		return writerForElement(element);
	}

	public static DiagramWriter forElement(ModelElement2 element) {
		return writerForElement(element);
	}

	public static DiagramWriter getWriter(ModelElement2 element) {
		return writerForElement(element);
	}

	public static DiagramWriter forKind(char kind) {
		return writerForCode(kind);
	}

	/**
	 * The match is exact and case-sensitive. For example, 'c' returns the NullImageShapeHandler
	 * instance, while 'C' returns null.
	 */
	public static DiagramWriter writerForCode(char kind) {
		if (kind == 'a') {
			return plainWriter;
		} else {
			if (kind == 'c') {
				return linkWriter;
			} else {
				if (kind == 'b') {
					return labelWriter;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Each writer is created once when the class loads and is shared by all callers.
	 */
	private static DiagramWriter plainWriter = new BoolFlagHandler(false);

	private static DiagramWriter verboseWriter = new BoolFlagHandler(true);

	private static DiagramWriter linkWriter = new NullImageShapeHandler();

	private static DiagramWriter labelWriter = new ImageShapeLoader();

	private static SchemaRegistry registry = SchemaRegistry.getInstance();
}
