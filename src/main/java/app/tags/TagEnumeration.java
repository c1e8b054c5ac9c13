package app.tags;

import app.model.ModelElement3;

/**
 * An enumeration that tagged values of type 9 choose their value from: an "Enumeration" element of
 * the project, whose "EnumerationLiteral" children are the choices.
 */
public class TagEnumeration {

	public final ModelElement3 element;

	public TagEnumeration(ModelElement3 element) {
		this.element = element;
	}

	public String getName() {
		return element.getName();
	}

	public String getDisplayName() {
		String nickname = element.getNickname();
		return nickname != null && nickname.length() > 0 ? nickname : element.getName();
	}

	/** An enumeration offers itself while it is in the model and has a literal to choose. */
	public boolean isAvailable() {
		return !element.isDeleted() && element.childrenCount("EnumerationLiteral") > 0;
	}

	@Override
	public String toString() {
		return getName();
	}
}
