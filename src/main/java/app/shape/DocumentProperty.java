package app.shape;

import java.util.UUID;

import app.shapes.DocumentShape;

/**
 * One row of a diagram info shape: a named value with its own id, so an import can update the
 * row it wrote before.
 */
public class DocumentProperty {

	private final DocumentShape shape;
	private final String id;
	private String name;
	private String value;

	public DocumentProperty(DocumentShape shape) {
		this(shape, UUID.randomUUID().toString());
	}

	public DocumentProperty(DocumentShape shape, String id) {
		this.shape = shape;
		this.id = id;
	}

	public DocumentShape getShape() {
		return shape;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
