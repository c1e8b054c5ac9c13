/*
 * Shows a referenced model element as a property row that can expand, with the element's own
 * properties as its children. The constructor stores the proxy and then binds it. bindElement adds
 * a Name child, unless the model filter excludes the element, followed by the element's built
 * properties. refreshChildren rebinds from the stored value. The row's label is the element's
 * nickname, and its qualified text adds the chain of parents.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.helpers.ModelFilter;
import model.property.ModelElementProxy;
import app.table.cell.ElementCellRenderer;
import app.table.cell.RowRemoveCellEditor;

public class ElementNameEditor extends ParentProperty {

	/**
	 * The factory hands out this one instance, and the renderer is built around the same object.
	 */
	static final RowRemoveCellEditor nameModel = new RowRemoveCellEditor();
	public static final ElementCellRenderer nameRenderer = new ElementCellRenderer(nameModel);
	public static final EditorContext elementEditorContext = new EditorContext("ElementData");
	public static final CellEditorFactory elementEditorFactory = new ElementNameEditorFactory();

	public ElementNameEditor(PropertySource parent, ParentProperty propertyNode, String name, String description, ModelElementProxy mep) {
		super(parent, propertyNode, name, description, ModelElementProxy.class, null, elementEditorContext, null);
		// The value is stored before binding because refreshChildren later rebinds from getValue.
		onValueSet(mep);	//init
		bindElement(mep);
	}

	@Override
	public String getDisplayName() {
		ModelElementProxy mep = (ModelElementProxy)getValue();
		if(mep != null) {
			ModelElement3 me = mep.getModelElement();
			if(me != null) {
				String name = me.getNickname();
				// A null nickname gives an empty label instead of falling back to the default
				// display name.
				if(name == null) name = "";
				return name;
			}
		}
		return super.getDisplayName();
	}

	protected void bindElement(ModelElementProxy mep) {
		if(mep != null) {
			ModelElement3 me = mep.getModelElement();
			if(me != null) {
				PropertyFactory builder = PropertyFactory.getInstance();
				ModelFilter mf = ModelFilter.getInstance();
				if(mf.isNotExcludedModel(me)) {
					// The child's path is this row's name followed by ":Name", for example
					// "owner:Name".
					String path = getName() + ":" + "Name";
					builder.createProperty(this, path, "", "Name");
				}
				ElementPropertyNode.buildProperties(me, this, getChildModels());
			}
		}
	}

	@Override
	protected void refreshChildren() {
		bindElement((ModelElementProxy)getValue());
	}

	@Override
	protected boolean canExpand() {
		return true;
	}

	@Override
	protected int countItems() {
		return -1;
	}

	protected boolean isNameHidden() {
		return false;
	}

	@Override
	public String getDisplayValue() {
		return null;
	}

	@Override
	public String getQualifiedText() {
		ModelElementProxy mep = (ModelElementProxy)getValue();
		if(mep != null) {
			ModelElement3 me = mep.getModelElement();
			if(me != null) {
				return getQualifiedName(me);
			}
		}
		return super.getQualifiedText();
	}

	/**
	 * Appends the nickname, then the parents from nearest to outermost. For example, "Order" under
	 * "sales" under "shop" gives "Order (sales.shop)", and an element with no parent gives just
	 * "Order". StringBuffer writes a null nickname as the text null.
	 */
	public static String getQualifiedName(ModelElement3 modelElement) {
		if(modelElement != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(modelElement.getNickname());
			boolean first = true;
			ModelParent parent = modelElement.getParent();
			while(parent != null) {
				if(first) {
					first = false;
					sb.append(" (");
				}
				else {
					sb.append(".");
				}
				sb.append(parent.getNickname());
				parent = parent.getParent();
			}
			if(!first) sb.append(")");
			return sb.toString();
		}
		return null;
	}

}
