package app.model10;

import v.settings2.ProjectSettings;
import app.base.ModelFacade;
import app.model.Classifier;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.session.Named2;
import app.util.Logger;

/**
 * A leaf node for a class instance grouping node.
 */
public class InstanceTypeNode extends DataTypeSynch implements NamedEntry, Named2 {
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
	/**
	 * Create a new node
	 * 
	 * @param name the name of the new node
	 * @param owner the holding model
	 */
	InstanceTypeNode(String name, ModelController owner) {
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
			// Unlike the association node, this compares with equals, so null arguments throw here
			// when the update reported a change and the node is not busy.
			boolean unchanged = name.equals(lastUmlName) && defName.equals(lastIdeName);
			if (!unchanged) {
				getModel().applyMultiValue(this);
			}
		}
		return changed;
	}
    /**
     * Set the new name and arguments.
     * @param name new name
     * @param generics new generic arguments
     */
    public void setNameAndArgs(String name, String generics) {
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
    	// Cleared first so a name without arguments never keeps earlier ones.
    	genericArgs = null;
        if (defName != null) {
            try {
                String language = ProjectSettings.getLanguage();
                // Only C# names are split: "Base<T>" is stored as "Base" with "<T>" as the
                // argument string.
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
        // The base and argument string are joined directly; null only when both are null.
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
	 * Set the tag numerating all of this node's nodes of this type.
	 * 
	 * @param value the user defined separator between identical names
	 */
	@Override
	public void setTicket(int value) {
		if (!ModelController.canModify((TreeItem) this)) return;
		// Setting the same value again does nothing and sends no notice.
		if (value != getTicket()) {
			super.setTicket(value);
			// A changed value sends a remove notice to the model unless the node is busy.
			if (!isBusy()) {
				getModel().applyElementRemove(this);
			}
		}
	}
	/**
	 * Set the tag numerating all of this node's nodes of this type. <B>Do not</B>
	 * notify the model. Use this method only from the refreshing method.
	 * 
	 * @param value the user defined separator between identical names
	 */
	public void setValueSilently(int value) {
		// The busy flag holds back the model notice for this one call.
		setBusy(true);
		setTicket(value);
		setBusy(false);
	}
	/**
	 * Set the tag numerating all of this node's nodes of this type.
	 * 
	 * @param value the user defined separator between identical names
	 */
	@Override
	public void setKind(int value) {
		if (!ModelController.canModify((TreeItem) this)) return;
		// Setting the same index again does nothing and sends no notice.
		if (value != getKind()) {
			super.setKind(value);
			// A changed index sends a set notice unless the node is busy.
			if (!isBusy()) {
				getModel().applyElementSet(this);
			}
		}
	}
	/**
	 * Set the tag numerating all of this node's nodes of this type. <B>Do not</B>
	 * notify the model. Use this method only from the refreshing method.
	 * 
	 * @param value the user defined separator between identical names
	 */
	public void setIndexSilently(int value) {
		// The busy flag holds back the model notice for this one call.
		setBusy(true);
		setKind(value);
		setBusy(false);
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
        buff.append("(im-t) ");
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
     * Request an update.
     * 
     * @param previous the previous value
     */
    @Override
    public boolean refresh(ModelElement2 previous) {
        boolean changed = false;
        ModelElement3 piElem = getModelElement();
        if (piElem != null) {
        	// The model element is assumed to be a relationship; any other type throws a
        	// ClassCastException, because this method catches nothing.
        	Classifier impl = ((Relationship2) piElem).getTarget();
            int nodes = getMaxTicket(impl);
			int visibleModes = previous.getId();
			// The node counts as changed when the classifier or the element has a ticket above the
			// previous id, for example tickets 5 and 3 against id 4 give a change.
			changed = (nodes > visibleModes) || (piElem.getTicket() > visibleModes);
            if (changed) {
                String nueName = getQualifiedName(impl);
                // Only generalizations add template arguments to the qualified name.
                if ((piElem instanceof Generalization) || (piElem instanceof InterfaceGeneralization)) {
                    ModelFacade facade = ModelFacade.getInstance();
                    String updateName = facade.getTypeNames().getTypeModifier(piElem);
                    if (updateName != null && updateName.length() > 0) {
                        if (nueName == null) nueName = updateName;
                        else nueName = nueName + updateName;
                    }
                }
                boolean forceMember = nueName != null && !nueName.equals(getIdeName());
                // True is also returned when the new full name differs from the IDE name, even if
                // the UML update reported no change.
                changed = updateUmlStrings(getOuterClassName(impl), nueName) || forceMember;
            }
        }
        return changed;
    }
}
