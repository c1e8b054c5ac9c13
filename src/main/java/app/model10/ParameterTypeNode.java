package app.model10;

import app.base.ModelFacade;
import app.model.ModelElement3;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model3.ParameterSynch;
import v.settings2.ProjectSettings;
import app.util.Logger;

/**
 * A Node for type grouping method parameters.
 */
public class ParameterTypeNode extends ParameterSynch implements NamedEntry {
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
	 * @param name1 the name of the new node
	 * @param owner1 the holding model
	 */
	ParameterTypeNode(String name1, ModelController owner1) {
		setGroupName(name1);
		owner = owner1;
		owner.markInserted(this);
		setBusy(false);
	}
	/**
	 * Set the name of this node
	 * 
	 * @param name2 group name
	 */
	private void setGroupName(String name2) {
		name = name2;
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
	public boolean updateUmlStrings(String name1, String defName) {
		// Nodes the controller refuses to modify are left untouched and report no change.
		if (!ModelController.canModify((TreeItem) this)) return false;
		String lastUmlName = getUmlName();
		String lastIdeName = getIdeName();
		boolean changed = super.updateUmlStrings(name1, defName);
		if (!isBusy() && changed) {
			// Plain equals is used, so null arguments throw here when the update reported a change
			// and the node is not busy.
			boolean unchanged = name1.equals(lastUmlName) && defName.equals(lastIdeName);
			if (!unchanged) {
				getModel().applyMultiValue(this);
			}
		}
		return changed;
	}
	/**
	 * Set both name and full name of this node.
	 * 
	 * @param name1 the new name.
	 * @param defName new full name
	 */
	public void setNameAndArgs(String name1, String defName) {
		// The busy flag suppresses the rename notice for this update.
		setBusy(true);
		updateIdeStrings(name1, defName);
		setBusy(false);
	}
	/**
	 * Ask if this parameter is really an end of a directed relation.
	 * 
	 * @return true if visible as parameter
	 */
	@Override
	protected boolean hasMultiplicity() {
		// Under a TertiaryNode parent, the node always counts as having a multiplicity.
		if (classifier instanceof TertiaryNode) return true;
		return super.hasMultiplicity();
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
		buff.append("(p-t) ");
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
	 * Overridden to use the parameter type for C++ and C#; template
	 * parameters list the types of their bounds.
	 *@return the name
	 */
	@Override
	protected String getDefaultName() {
		ModelFacade facade = null;
		try {
			String language = ProjectSettings.getLanguage();
			if ("C++".equals(language) || "C#".equals(language)) {
				facade = ModelFacade.getInstance();
				String oldName	 = null;
				ModelElement3 model = getModelElement();
				// A template parameter lists its bound types joined by ", ", for example "A, B".
				// Blank pieces are skipped, and no bounds give "".
				if (model instanceof TemplateParam) {
					StringBuffer buff = new StringBuffer();
					TypeInfo[] types = ((TemplateParam) model).getTypeInfoList().getTypes();
					int count = types == null ? 0 : types.length;
					for (int i = 0; i < count; i++) {
						String piece = facade.getTypeNames().getTypeName(types[i], "type", (short) 1);
						if (piece != null && piece.length() > 0) {
							if (buff.length() > 0) {
								buff.append(", ");
							}
							buff.append(piece);
						}
					}
					oldName = buff.toString();
				} else {
					oldName = facade.getTypeNames().getTypeName(model, "type", (short) 1);
				}
				String umlName = getUmlName();
				// The UML name or project default replaces a blank type only for ordinary
				// parameters; a template parameter keeps its possibly empty list.
				if ((oldName == null ||  oldName.trim().length() == 0) && !(model instanceof TemplateParam)) {
					if (umlName == null) oldName = ProjectSettings.getDataType();
					else {
						oldName = umlName;
					}
					return oldName;
				}
				return oldName;
			}	
		} catch (Exception bug) {
			Logger.logException(bug);
		}
		return super.getDefaultName();
	}
}
