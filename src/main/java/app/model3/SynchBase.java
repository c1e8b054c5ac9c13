package app.model3;

import java.util.Iterator;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.Relationship2;

/**
 * Stores the UML and IDE names of one element and the model element they come from.
 */
public abstract class SynchBase {
	private String umlName;
	private String ideName;
	private ModelElement3 modelElement;

	public final String getUmlName() {
		return umlName;
	}

	public String getIdeName() {
		return ideName;
	}

	protected void setIdeName(String ideNameString) {
		ideName = ideNameString;
	}

	/**
	 * Stores the UML and IDE names of the element if the UML name has changed.
	 * Null names are only accepted when {@link #isIdeMode()} returns true.
	 *
	 * @param ideNameString
	 *            Name of the element in the IDE.
	 * @return A flag indicating, whether at least one string has been changed.
	 */
	public boolean updateIdeStrings(String umlNameString, String ideNameString) {
		boolean result = false;
		// Outside IDE mode a null name is logged and nothing is stored; this base class never
		// allows null.
		if (!isIdeMode() && (umlNameString == null || ideNameString == null)) {
			Logger.error("Something wrong in setStringForIDE");
		} else if (umlName == null || !umlName.equals(umlNameString)) {
			umlName = umlNameString;
			setIdeName(ideNameString);
			result = true;
		}
		return result;
	}

	protected boolean isIdeMode() {
		return false;
	}

	/**
	 * Indicates, whether the IDE name is always updated along with the UML name.
	 */
	protected abstract boolean usesModelNames();

	/**
	 * Update the UML name of the element, unless it is unchanged or the new
	 * name only qualifies the stored one further. The IDE name is updated as
	 * well when the UML name changed or {@link #usesModelNames()} is true.
	 *
	 * @param umlNameString
	 *            Name of the object in the UML model.
	 * @param ideNameString
	 *            The corresponding name for the object in the IDE.
	 * @return A flag indicating, whether at least one string has been changed.
	 */
	public boolean updateUmlStrings(String umlNameString, String ideNameString) {
		boolean result = false;
		if (umlNameString == null || ideNameString == null) {
			Logger.error("Something wrong in setStringForUML");
		} else {
			// A new name that only adds qualifiers, such as "a.B" over stored "B", does not count
			// as a UML change.
			if (umlName == null || !umlName.equals(umlNameString)
					&& !umlNameString.endsWith("." + umlName)) {
				umlName = umlNameString;
				result = true;
			}
			// The IDE name changes only when it actually differs, so unchanged names still return
			// false.
			if ((result || usesModelNames()) && !ideNameString.equals(ideName)) {
				setIdeName(ideNameString);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Sets both names unconditionally, with no change detection or null check.
	 */
	public void setNames(String umlNameString, String ideNameString) {
		umlName = umlNameString;
		setIdeName(ideNameString);
	}

	public void setModelElement(ModelElement3 modelElement) {
		// Once a model element that has a repository is set, replacing it with another non-null
		// element is logged and ignored. Setting it to null is still allowed.
		if (this.modelElement != modelElement) {
			if (this.modelElement != null && modelElement != null
					&& this.modelElement.getModelRepository() != null) {
				Logger.exception(new RuntimeException("Can't set model again"));
				return;
			}
			this.modelElement = modelElement;
		}
	}

	public ModelElement3 getModelElement() {
		return modelElement;
	}

	/**
	 * Computes the ticket of the model element, taking into account (as
	 * necessary) the ticket of the element referenced by it.
	 */
	public abstract int computeTicket();

	/**
	 * Refreshes the stored names from the model.
	 *
	 * @return true if something was changed
	 */
	public abstract boolean refresh(ModelElement2 ropElem);

	/**
	 * Build the qualified name based on the display name (including a
	 * user-defined class name).
	 *
	 * @return Example: pkg.Outer$Inner
	 */
	protected final String getQualifiedName(ModelElement3 parent) {
		// Names are prepended while walking up the parents, so the outermost parent ends up first.
		StringBuffer buffer = new StringBuffer();
		buffer.insert(0, getDisplayName(parent));
		ModelElement3 child = parent;
		ModelElement3 elem = parent.getParent();
		while (elem != null) {
			String type = elem.getModelType();
			if ("Package".equals(type)) {
				buffer.insert(0, ".");
			} else if ("Model".equals(type)) {
				buffer.insert(0, ".");
			} else if ("Subsystem".equals(type)) {
				buffer.insert(0, ".");
			} else if ("Collaboration".equals(type)) {
				buffer.insert(0, ".");
			} else {
				// A class nested in a class, or in an ancestor of a type not listed above, is
				// joined with "$"; any other element inside it is joined with ".".
				if ("Class".equals(child.getModelType()))
					buffer.insert(0, "$");
				else
					buffer.insert(0, ".");
			}
			buffer.insert(0, elem.getName());
			child = elem;
			elem = elem.getParent();
		}
		return buffer.toString();
	}

	/**
	 * Returns the displayed name of the element based on the Entity Bean rules.
	 *
	 * @return name of the element.
	 */
	protected abstract String getDisplayName(ModelElement3 codeTemplate);

	private static final boolean hasClassDescendant(ModelElement3 modElem) {
		if (modElem.hasChildren()) {
			boolean result = false;
			// Stops scanning at the first class found anywhere in the subtree.
			for (Iterator iterator = modElem.childIterator(); iterator.hasNext()
					&& !result;) {
				ModelElement3 child = (ModelElement3) iterator.next();
				if ("Class".equals(child.getModelType()))
					result = true;
				else
					result = hasClassDescendant(child);
			}
			return result;
		}
		return false;
	}

	/**
	 * Build the name prefixed by its outer classes based on the display name
	 * (including a user-defined class name).
	 *
	 * @return Example: Outer1.Outer2.Name
	 */
	protected final String getOuterClassName(ModelElement3 parent) {
		StringBuffer buffer = new StringBuffer();
		buffer.insert(0, getDisplayName(parent));
		ModelElement3 elem = parent.getParent();
		// Stops at the first parent that is not a class, so packages never appear in the result.
		while (elem != null && elem.getModelType().equals("Class")) {
			buffer.insert(0, ".");
			buffer.insert(0, elem.getName());
			elem = elem.getParent();
		}
		return buffer.toString();
	}

	/** The type as written in the source: the UML name (Outer.Inner). */
	public String getFullName() {
		return getUmlName();
	}

	/** The qualified type the IDE resolves (pkg.Outer$Inner). */
	public String getQualifiedType() {
		return getIdeName();
	}

	/**
	 * The qualified name of the class that holds the model element, or null when the element
	 * lies in no class.
	 */
	public String getDeclaringType() {
		ModelElement3 elem = modelElement == null ? null : modelElement.getParent();
		while (elem != null && !"Class".equals(elem.getModelType())) {
			elem = elem.getParent();
		}
		return elem == null ? null : getQualifiedName(elem);
	}

	// The names the synchronizers use for the same state: the model element is the "model" or
	// the "target" of the reference, the UML name its type name and the IDE name its full name.
	public void setModel(ModelElement3 element) {
		setModelElement(element);
	}

	public void addTarget(ModelElement3 element) {
		setModelElement(element);
	}

	public void setRelationship(Relationship2 relationship) {
		setModelElement(relationship);
	}

	public String getName() {
		return getUmlName();
	}

	public String getTypeName() {
		return getUmlName();
	}

	public String getTypeFullName() {
		return getIdeName();
	}

	public String getType() {
		return getIdeName();
	}

	public String getLabel() {
		return getIdeName();
	}

	public String getTag() {
		return getIdeName();
	}

	public String getTypeAlias() {
		return getIdeName();
	}

	public String getQualifiedName() {
		return getIdeName();
	}

	/** The resolved name a sync compares the code's against (the type, super type or return type): the IDE name. */
	public String getTypeDescriptor() {
		return getIdeName();
	}

	public String getExpectedValue() {
		return getIdeName();
	}

	public String getReturnType() {
		return getIdeName();
	}

	/** Sets both names; true if either changed. */
	public boolean setType(String typeName, String typeFullName) {
		boolean changed = !java.util.Objects.equals(typeName, umlName)
				|| !java.util.Objects.equals(typeFullName, ideName);
		setNames(typeName, typeFullName);
		return changed;
	}

	public boolean setTypeName(String typeName, String typeFullName) {
		return setType(typeName, typeFullName);
	}

	/** The model's current ticket for this reference. */
	public int getLatestTicket() {
		return computeTicket();
	}

	/** Refreshes the names from the model for the owning element; true if something changed. */
	public boolean update(ModelElement2 owner) {
		return refresh(owner);
	}

	private int modifiers = 0;

	/** Visibility and other modifier bits of the reference. */
	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int value) {
		modifiers = value;
	}

	public int getVisibility() {
		return modifiers;
	}

	public void setVisibility(int value) {
		modifiers = value;
	}

	private String direction;

	/** Parameter direction ("in", "out", "inout"), as the model gives it. */
	public String getDirection() {
		return direction;
	}

	public void setDirection(String value) {
		direction = value;
	}

	// The modifier bits under the names the .NET synchronizer reads and writes them.
	public int getFlags() {
		return modifiers;
	}

	public void setFlags(int value) {
		modifiers = value;
	}

	public int getModifierFlags() {
		return modifiers;
	}

	/** Ties the reference to its model element, or, with null, unties it. */
	public void setSynchElement(ModelElement3 element) {
		setModelElement(element);
	}
}
