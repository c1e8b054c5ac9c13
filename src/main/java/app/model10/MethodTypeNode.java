package app.model10;

import app.base.ModelFacade;
import app.model.ModelElement3;
import app.model.Operation;
import app.model3.ModelElement2;
import app.model3.OperationSynch;
import v.settings2.ProjectSettings;
import app.util.Logger;

/**
 * A Node grouping by <operation return type>.
 */
public class MethodTypeNode extends OperationSynch implements NamedEntry {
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
	/**
	 * Create a new node
	 * 
	 * @param name the name of the new node
	 * @param owner the holding model
	 */
	MethodTypeNode(String name, ModelController owner) {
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
		// Nodes the controller refuses to modify are left untouched and report no change.
		if (!ModelController.canModify((TreeItem) this)) return false;
		String lastUmlName = getUmlName();
		String lastIdeName = getIdeName();
		boolean changed = super.updateUmlStrings(name, defName);
		if (!isBusy() && changed) {
			// Null and empty count as equal, using the same helper as the association node.
			boolean unchanged = NamedTypeNode.equalsOrBothEmpty(name, lastUmlName) && NamedTypeNode.equalsOrBothEmpty(defName, lastIdeName);
			if (!unchanged) {
				getModel().applyMultiValue(this);
			}
		}
		return changed;
	}
	/**
	 * Set both name and full name of this node.
	 * 
	 * @param name the new name.
	 * @param defName new full name
	 */
	public void setNameAndArgs(String name, String defName) {
		// The busy flag suppresses the rename notice for this update.
		setBusy(true);
		updateIdeStrings(name, defName);
		setBusy(false);
	}
	/**
	 * Return the full name of this node.
	 * 
	 * @return the full name
	 */
	public String getFullName() {
		return getIdeName();
	}
	/**
	 * Set the node owning this node.
	 *@param holder owning node
	 */
	public void setParent(MemberItemContainer holder) {
		classifier = holder;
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
	 * Return a flag indicating if this method is
	 * a classifier scope method.
	 * 
	 * @return true if the owning group is classifier scoped
	 */
	protected boolean isClassifierGroup() {
		MemberItemContainer node = getParent4();
		if (node == null) return false;
		// A parent that is not a VSCodeMethod throws a ClassCastException.
		return ((VSCodeMethod) node).isStatic();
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
		buff.append("(m-t) ");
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
	 * Overridden to use the return type of the operation for C++ and C#.
	 *@return the name
	 */
	@Override
	protected String getDefaultName() {
		ModelFacade facade = null;
		try {
			String language = ProjectSettings.getLanguage();
			if ("C++".equals(language) || "C#".equals(language)) {
				facade = ModelFacade.getInstance();
				String oldName	 = facade.getTypeNames().getTypeName(getModelElement(), "returnType", (short) 1);		
				String umlName = getUmlName();
				// A blank return type falls back to the UML name, and only when that is null to
				// the project default return type.
				if (oldName == null || oldName.trim().length() == 0) { 
					if (umlName == null) oldName = ProjectSettings.getReturnType();
					else {
						oldName = umlName;
					}
				}
				return oldName;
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
		try {
			String language = ProjectSettings.getLanguage();
			if ((getModelElement() instanceof Operation) && ("C++".equals(language) || "C#".equals(language))) {
				ModelElement3 piElem = getTargetElement();
				if (piElem != null) {
					String genericName = null;
					String nueName = getDefaultName();
					// A null default name throws; the exception is logged and the superclass
					// refresh runs.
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
						// Only names ending in a generic argument list are rebuilt from the
						// target's qualified name; others go to the superclass refresh.
						return updateUmlStrings(getOuterClassName(piElem), nueName) || forceMember;
					}
				}
			}
		} catch (Exception bug) {
			Logger.logException(bug);
		}
		return super.refresh(previous);
	}
}
