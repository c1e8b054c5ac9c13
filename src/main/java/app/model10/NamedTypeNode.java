package app.model10;

import app.base.ModelFacade;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model3.AttributeSynch;
import app.model3.ModelElement2;
import v.settings2.ProjectSettings;
import app.session.Named2;
import app.settings2.OptionsRegistry;
import app.util.Logger;

/**
 * A leaf node for a named association end.
 * <P>
 * Special note: Type names of navigable associations
 * are stored in instances of this class.
 */
public class NamedTypeNode extends AttributeSynch implements NamedEntry, Named2 {
	/** The node name used by the member grouping. */
	private String name;
	/** Model controlling this node. */
	private ModelController owner;
	/** Holder of this node. */
	private MemberItemContainer classifier;
	/** Type of this node. */
	private char typeCode;
	/** This value controls updates. */
	private boolean updating;
	/** Generic arguments of this node. */
	private String genericArgs;
	/** The type name which the IDE had last time. */
	private String lastTypeName;
	/**
	 * Create a new node
	 * 
	 * @param name the name of the new node
	 * @param owner the holding model
	 */
	NamedTypeNode(String name, ModelController owner) {
		setGroupName(name);
		this.owner = owner;
		this.owner.markInserted(this);
		setBusy(false);
	}
	/**
	 * Set the name of this node
	 * 
	 * @param name group name
	 */
	private void setGroupName(String name) {
		this.name = name;
	}
	/**
	 * Return the name of this node
	 * 
	 * @return the group name
	 */
	public String getName22() {
		return name;
	}
	/**
	 * Overridden to exclude unwanted updates.
	 */
	@Override
	public boolean updateUmlStrings(String name, String defName) {
		// Nodes the controller refuses to modify are left untouched and report no change, so no
		// rename is sent.
		if (!ModelController.canModify((TreeItem) this)) return false;
		// The old names are read before the superclass call so the comparison below still sees the
		// values from before the update.
		String lastUmlName = getUmlName();
		String lastIdeName = getIdeName();
		boolean changed = super.updateUmlStrings(name, defName);
		// While busy, the strings still change but the model gets no rename notice; setNameAndArgs
		// relies on this to update silently.
		if (!isBusy() && changed) {
			// Null and empty count as equal here, so a change from null to "" alone sends no
			// rename.
			boolean unchanged = equalsOrBothEmpty(name, lastUmlName) && equalsOrBothEmpty(defName, lastIdeName);
			if (!unchanged) {
				// The previous IDE name is kept so that a later refresh can tell whether the
				// target type name really moved.
				lastTypeName = lastIdeName;
				getModel().applyMultiValue(this);
			}
		}
		return changed;
	}
	/**
	 * Overridden to forget the remembered type name when the names change.
	 */
	@Override
	public boolean updateIdeStrings(String name, String defName) {
		String lastUmlName = getUmlName();
		String lastIdeName = getIdeName();
		// A real change of names from the IDE side makes the remembered type name stale, so it is
		// dropped and the next refresh treats the type as changed.
		boolean unchanged = equalsOrBothEmpty(name, lastUmlName) && equalsOrBothEmpty(defName, lastIdeName);
		if (!unchanged) {
			lastTypeName = null;
		}
		return super.updateIdeStrings(name, defName);
	}
	/**
	 * Set both name and full name of this node.
	 * 
	 * @param name the new name.
	 * @param defName new full name
	 */
	@Override
	public void setNames(String name, String defName) {
		String lastUmlName = getUmlName();
		String lastIdeName = getIdeName();
		boolean unchanged = equalsOrBothEmpty(name, lastUmlName) && equalsOrBothEmpty(defName, lastIdeName);
		if (!unchanged) {
			lastTypeName = null;
		}
		super.setNames(name, defName);
	}
	/**
	 * Set the new name and arguments.
	 * @param name new name
	 * @param generics new generic arguments
	 */
	public void setNameAndArgs(String name, String generics) {
		// The busy flag suppresses the rename notice in updateUmlStrings for the whole call; it is
		// reset after, so a throw would leave it set.
		setBusy(true);
		updateIdeStrings(name, generics);
		setBusy(false);
	}
	/**
	 * Set the name of the node
	 * 
	 * @param defName the name
	 */
	@Override
	protected void setIdeName(String defName) {
		// Cleared first so a name without generic arguments, or a null name, never keeps arguments
		// from an earlier call.
		genericArgs = null;
		if (defName != null) {
			try {
				String language = ProjectSettings.getLanguage();
				// Generic arguments are split off only for C#. For "List<Foo>" the stored IDE name
				// becomes "List" and getName returns "<Foo>". A name like "A<B>C" is left whole
				// because it does not end with ">".
				if ("C#".equals(language)) {
					int start = defName.indexOf("<");
					if (start > -1 && defName.endsWith(">")) {
						String base = defName.substring(0, start);
						genericArgs = defName.substring(start);
						defName = base;
					}
				}
			} catch (Exception bug) {
				Logger.logException(bug);
			}
		}
		super.setIdeName(defName);
	}
	/**
	 * Return the full name of a node with generic arguments.
	 *@return the full name including the generic arguments
	 */
	public String getFullName() {
		String ideName = getIdeName();
		String name = getName();
		String fullName = null;
		// The IDE name and the argument string are joined directly, for example "List" and "<Foo>"
		// give "List<Foo>". Null only when both parts are null.
		if (ideName != null && name != null) fullName = ideName + name; 
		else if (ideName == null) fullName = name; 
		else if (name == null) fullName = ideName;
		return fullName;
	}
	/**
	 * Return the string with <> around the generic arguments of this
	 * node or null if this is not a generic node.
	 * @return a string in <>
	 */
	public String getName() {
		// This returns the generic argument string, not the node name; getGroupName returns the
		// node name.
		return genericArgs;
	}
	/**
	 * Set the string with <> around the generic arguments of this
	 * node or null if this is not a generic node.
	 * @param name a name in <>
	 */
	public void setName(String name) {
		genericArgs = name;
	}
	/**
	 * Set the node owning this node.
	 *@param classifier owning node
	 */
	public void setParent(MemberItemContainer classifier) {
		this.classifier = classifier;
	}
	/**
	 * Return the node owning this node.
	 * @return the owning node
	 */
	public MemberItemContainer getParent4() {
		return classifier;
	}
	/**
	 * Set the key of this node
	 * 
	 * @param key the key
	 */
	public void setKey(char key) {
		typeCode = key;
	}
	/**
	 * Return the key of this node
	 * 
	 * @return the key
	 */
	public char getKey() {
		return typeCode;
	}
	/**
	 * Set a flag indicating if a method is already working on this Node.
	 * 
	 * @param updating true if this Node is being updated at the moment
	 */
	public void setBusy(boolean updating) {
		this.updating = updating;
	}
	/**
	 * Return a flag indicating if a method is already working on this Node.
	 * 
	 * @return true if this Node is being updated at the moment
	 */
	public boolean isBusy() {
		return updating;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer(50);
		buff.append("(f-t) ");
		buff.append(getUmlName());
		buff.append(", ");
        buff.append(getIdeName());
		return buff.toString();
	}
	/**
	 * Return the model controlling the tree containing this node.
	 * 
	 * @return the owning model controller
	 */
	public ModelController getModel() {
		return owner;
	}
	/**
	 * Return the default name for this member.
	 * <P>
	 * For C++ and C# the type of the association end is used,
	 * falling back to the UML name or the project default.
	 * 
	 * @return the default name
	 */
	@Override
	protected String getDefaultName() {
		try {
			String language = ProjectSettings.getLanguage();
			if ("C++".equals(language) || "C#".equals(language)) {
				ModelElement3 element = getModelElement();
				ModelFacade facade = null;
				// A wrapping end is unwrapped so the type lookup runs on the inner association
				// end.
				if (element instanceof AssociationEnd2) {
					element = ((AssociationEnd2) element).getModelEnd();
				}
				if (element instanceof AssociationEnd3) {
                    facade = ModelFacade.getInstance();
					String oldName = facade.getTypeNames().getTypeName(element, "type", (short) 1);
					String umlName = getUmlName();
					// A blank type falls back to the UML name, and only when that is null to the
					// project default attribute type.
					if (oldName == null || oldName.trim().length() == 0) { 
						if (umlName == null) oldName = ProjectSettings.getDataType();
						else {
							oldName = umlName;
						}
					}
					return oldName;
				}	
			}
		} catch (Exception bug) {
			Logger.logException(bug);
		}
		return super.getDefaultName();
	}
	/**
	 * Request an update.
	 * 
	 * @param previous the previous value
	 */
	@Override
	public boolean refresh(ModelElement2 previous) {
		return refresh(previous, false);
	}
	/**
	 * Request an update.
	 * 
	 * @param previous the previous value
	 * @param forced true if this update is of special importance
	 */
	public boolean refresh(ModelElement2 previous, boolean forced) {
		try {
			String language = ProjectSettings.getLanguage();
			if ("C#".equals(language)) {
				// Only multi-valued ends with a target take the collection path; other cases clear
				// the remembered type and fall through to the generic check below.
				if (isMultiValued() && getTargetElement() != null) {
					String name = getOuterClassName(getTargetElement());
					boolean changed = forced;
					if (!changed) {
						// A null target name always counts as changed, so such a node is refreshed
						// on every call.
						changed = (name == null || !name.equals(lastTypeName));
					}
					if (changed) {
						int putDown = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getValueMode();
						// Mode 1 replaces the node type with the configured collection type. A
						// trailing "<T>" is filled with the target name, for example "List<T>"
						// with "Foo" becomes "List<Foo>".
						if (1 == putDown) {
							String movedName = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCollectionTypeTemplate();
							// replace the template placeholder by the target type
							if (movedName != null && movedName.endsWith("<T>")) {
								movedName = movedName.substring(0, movedName.length() - 3) + "<" + name + ">";
							}
							updateUmlStrings(movedName, movedName);
						} else {
							try {
								// A model element that is not a wrapping end throws here; the
								// exception is logged and the plain target name is used below.
								AssociationEnd2 oldEnd = (AssociationEnd2) getModelElement();
								AssociationEnd3 nue = oldEnd.getModelEnd();
								if (nue != null) {
									ModelFacade facade = ModelFacade.getInstance();
									String nueName = facade.getTypeNames().getTypeName(nue, "type", (short) 1);
									String genericName = null;
									// A null type name throws here and leads to the same logged
									// fallback.
									int begin = nueName.indexOf("<");
									if (begin > -1 && nueName.endsWith(">")) {
										genericName = nueName.substring(begin);
									}
									if (genericName != null && genericName.length() > 0) {
										ModelElement3 piElem = getTargetElement();
										nueName = getQualifiedName(piElem);
										if (genericName != null && genericName.length() > 0) {
											if (nueName == null) nueName = genericName;
											else nueName = nueName + genericName;
										}
										boolean forceMember = nueName != null && !nueName.equals(getIdeName());
										// The generic form returns right away and skips recording
										// lastTypeName, so the next refresh still sees the type as
										// changed.
										return updateUmlStrings(getOuterClassName(piElem), nueName) || changed;
									}
								}
							}catch (Exception bug) {
								Logger.logException(bug);
							}
							updateUmlStrings(name, name);
						}
					}
					// The target name is recorded even when nothing changed, so the next
					// comparison is against this call.
					lastTypeName = name;
					return changed;
				} else {
					lastTypeName = null;
				}
			}
			ModelElement3 element = getModelElement();
			if (element instanceof AssociationEnd2) {
				element = ((AssociationEnd2) element).getModelEnd();
			}
			// Here language can still be null only if the lookup threw, and then control is
			// already in the catch block.
			if (element instanceof AssociationEnd3 && ("C++".equals(language) || "C#".equals(language))) {
				ModelElement3 piElem = getTargetElement();
				if (piElem != null) {
					String genericName = null;
					String nueName = getDefaultName();
					// A null default name throws; the exception is logged and the superclass
					// refresh runs instead.
					int begin = nueName.indexOf("<");
					if (begin > -1 && nueName.endsWith(">")) {
						genericName = nueName.substring(begin);
					}
					if (genericName != null && genericName.length() > 0) {
						nueName = getQualifiedName(piElem);
						if (genericName != null && genericName.length() > 0) {
							if (nueName == null) nueName = genericName;
							else nueName = nueName + genericName;
						}
						boolean forceMember = nueName != null && !nueName.equals(getIdeName());
						// True is also returned when the combined name differs from the IDE name,
						// even if the UML update reported no change.
						return updateUmlStrings(getOuterClassName(piElem), nueName) || forceMember;
					}
				}
			}	
		} catch (Exception bug) {
			Logger.logException(bug);
		}
		return super.refresh(previous);
	}
	/**
	 * Ask if the type name of the target has changed since the last update.
	 * @return true means that the name has changed
	 */
	boolean isTypeChanged() {
		try {
			String language = ProjectSettings.getLanguage();
			// Only C# tracks the type name; other languages always report no change.
			if (!"C#".equals(language)) return false;
			ModelElement3 piElem = getTargetElement();
			if (piElem == null) return false;
			String plainLanguageName = getOuterClassName(piElem);
			// Same rule as in refresh: a null target name always counts as changed.
			return (plainLanguageName == null || !plainLanguageName.equals(lastTypeName));
		} catch (Exception bug) {
			Logger.logException(bug);
		}
		return false;
	}
	/**
	 * Ask if this end of the association has a real multiplicity.
	 * 
	 * @return true if the multiplicity allows more than one element
	 */
	private boolean isMultiValued() {
		ModelElement3 element = getModelElement();
		if (element instanceof AssociationEnd2) {
			String atmid = ((AssociationEnd2) element).getMultiplicity();
			if (atmid != null) {
				atmid = atmid.trim();
				// Empty, "Unspecified", "0", "1" and "0..1" are single-valued; every other string,
				// "*" or "1..*" for example, is multi-valued. A null multiplicity is
				// single-valued.
				if (atmid.length() == 0 || "Unspecified".equals(atmid)) return false;
				if ("0".equals(atmid) || "1".equals(atmid) || "0..1".equals(atmid)) return false;
				return true;
			}
		} 
		return false;
	}
	/**
	 * Compare two strings, treating null and empty strings as equal.
	 * @param name1 the first string
	 * @param name2 the second string
	 * @return true if both are equal or both are empty
	 */
	static boolean equalsOrBothEmpty(String name1, String name2) {
		// Null and "" are treated as the same value on both sides.
		if (name1 == null || name1.length() == 0) {
			return (name2 == null || name2.length() == 0);
		} 
		return name1.equals(name2);
	}
}
