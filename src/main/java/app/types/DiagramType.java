package app.types;

/**
 * A kind of diagram that the new diagram dialog offers: its type name (the diagram type the
 * diagram model creates), the name shown for it, and whether it is a template that a
 * Just-in-Time Process starts from rather than a diagram type of its own.
 */
public class DiagramType {

	private final String id;
	private final String name;
	private final boolean template;

	public DiagramType(String id, String name, boolean template) {
		this.id = id;
		this.name = name;
		this.template = template;
	}

	/** The diagram type name, such as "ClassDiagram". */
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isTemplate() {
		return template;
	}

	public String toString() {
		return name;
	}
}
