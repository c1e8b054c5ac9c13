package app.details;

import app.model.ModelItem;

/**
 * An element of a revision's model kept as its definition text (content): its name, caption and
 * model type, from which a change item can be built again.
 */
public class MetaElement extends ModelItem {

	private String caption;
	private String type;
	private String content;

	public MetaElement(String id, String name) {
		super(id, name);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The element's definition text. */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
