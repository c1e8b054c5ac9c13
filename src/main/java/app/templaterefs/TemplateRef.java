package app.templaterefs;

/**
 * A report template an element uses: its type (1 the element's own template, 2 or 3 a template it
 * includes, any other number some other use) and the template's id.
 */
public class TemplateRef {

	private final int type;
	private final String id;

	public TemplateRef(int type, String id) {
		this.type = type;
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}
}
