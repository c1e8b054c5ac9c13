package orm.codemodel;

import app.model.ClassInfo;
import app.model.DocElement;
import app.model.Workspace2;

/** A property over a persistent attribute, with a getter, a setter or both. */
public class PropertyNode extends ClassInfo {
	private DocElement attribute;
	private String documentation;
	private boolean isAbstract;

	public PropertyNode(Workspace2 workspace) {
		super(workspace);
	}

	public void setGetter(boolean getter) {
		setHasGetter(getter);
	}

	public void setSetter(boolean setter) {
		setHasSetter(setter);
	}

	public DocElement getAttribute() {
		return attribute;
	}

	/** Takes its name and type from the attribute. */
	public void setAttribute(DocElement attribute) {
		this.attribute = attribute;
		if (attribute != null) {
			setName(attribute.getName());
			setType(attribute.getType());
		}
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}
}
