package app.diagram;

/**
 * A question put to a diagram element (DiagramElement.runQuery): what it asks for, by name, and
 * the answer the element gives, null while it gives none.
 */
public class ElementQuery {

	private final String name;
	private Object result;

	public ElementQuery(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
