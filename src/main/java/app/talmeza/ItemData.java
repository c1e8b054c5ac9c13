/*
 * Holds four values for one item: a model element, a source file used as its key, a code node and
 * a display name; each setter stores its argument as given, without checks, so any of them may be
 * null.
 */
package app.talmeza;

import app.core.SourceFile;
import app.model.ModelElement3;
import model.tree2.ElementNode;

/** ClassItem data. */
public class ItemData {
	public ModelElement3 getModel() {
		return model;
	}
	public void setModel(ModelElement3 model) {
		this.model = model;
	}
	private ModelElement3 model;

	public SourceFile getKey() {
		return key;
	}
	public void setKey(SourceFile key) {
		this.key = key;
	}
	private SourceFile key;

	public ElementNode getCode() {
		return code;
	}
	public void setCode(ElementNode code) {
		this.code = code;
	}
	private ElementNode code;

	/** Get name to display. */
	public String getName() {
		return name;
	}
	/** Set name to display. */
	public void setName(String name) {
		this.name = name;
	}
	private String name;
}
