package app.details;

import app.diff.DescribableItem;
import app.model.ModelElement3;

/**
 * An element of a revision's model kept as its definition text (content): its caption, its model
 * type and the model element it stands for, from which a change item can be built again.
 */
public class MetaElement extends DescribableItem {

	private String caption;
	private String content;
	private ModelElement3 modelElement;

	public MetaElement(String id) {
		super(id);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/** The element's definition text. */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** The model element the entry stands for; null where the project has none. */
	public ModelElement3 getModelElement() {
		return modelElement;
	}

	public void setModelElement(ModelElement3 modelElement) {
		this.modelElement = modelElement;
	}
}
