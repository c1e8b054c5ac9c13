/*
 * Grid row for an element's embedded children, whose value is a CompositeElementProxy. Each child
 * the proxy lists becomes a nested ElementData row created by PropertyFactory. Its tag is built
 * from this row's name and the child's id and model type. Expansion and item counts are read from
 * the proxy. Removing a child row first asks the proxy to drop the model element, and only then
 * removes the row. This class's setValue does nothing, so writes from the grid leave the proxy
 * unchanged.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.model.helpers.TagBuilder;
import app.diagram2.PropertySource;
import app.model.ModelElement3;
import app.model.ModelElement4;
import model.property.CompositeElementProxy;
import model.property.ModelElementProxy;

/**
 * Provide a grid editor to support display of embedded elements.
 */
public class ChildElementProperty extends ElementEditor
{
    static final app.table.cell.PopupMenuCellEditor    cellEditor = new app.table.cell.PopupMenuCellEditor();
    public static final app.table.cell.PopupMenuCellRenderer   renderer = new app.table.cell.PopupMenuCellRenderer(cellEditor);
    public static final EditorContext    editorContext = new EditorContext("ChildElementData");
    public static final CellEditorFactory   editorFactory = new ChildElementEditorFactory();

    public ChildElementProperty(PropertySource model, ParentProperty parent,
                                String name, String displayName, CompositeElementProxy	childRefs) 
    {
        super(model, parent, name, displayName, CompositeElementProxy.class, null, 
        		editorContext, null);
        onValueSet(childRefs);
        addChildProperties(childRefs);
    }
    
    private void	addChildProperties(CompositeElementProxy	proxy)
    {
    	if (null == proxy) {
    		// nothing to do.
    		return;
    	}
    	
    	// A proxy with no children array, or an empty one, adds no rows.
    	ModelElement4[]	childRefs = proxy.getChildren();
    	if (null != childRefs) {
    		int	cnt = childRefs.length;
    		if (cnt > 0) {
    			TagBuilder	tagBuilder = TagBuilder.getInstance();
    			PropertyFactory	propFactory = PropertyFactory.getInstance();
    			String	parentTag = this.getName();
    			for (int i = 0; i < cnt; i++) {
    				ModelElement4	childRef = childRefs[i];
    				// Each child's tag combines the parent row's name with the child's id and
    				// model type, so rows for different children get different tags.
    				String	tag = tagBuilder.buildElement(parentTag,
    						childRef.getId(), childRef.getModelType(), null);
    				propFactory.createProperty(this, tag, "", "ElementData");
    			}
    		}
    	}
    }
    
    protected void refreshChildren()
    {
    	CompositeElementProxy	proxy = (CompositeElementProxy)getValue();
    	addChildProperties(proxy);
    }
    
    protected boolean	canExpand()
    {
    	CompositeElementProxy	proxy = (CompositeElementProxy)getValue();
    	return (null != proxy ? proxy.hasChildren(): false);
    }
    
    protected int	 	countItems()
    {
    	CompositeElementProxy	proxy = (CompositeElementProxy)getValue();
    	// -1 when there is no proxy, which keeps it apart from a proxy that has zero children.
    	return (null != proxy ? proxy.countChildren(): -1);
    }
    
    public String getDisplayValue()
    {
    	return (null);
    }
    
    /**
     * Editing a child row here means removing it, and that is allowed only if the proxy can remove
     * its model element. The child row's value must be a ModelElementProxy and this row's value a
     * CompositeElementProxy, or the casts fail.
     */
    public boolean 	canEdit(ElementNameEditor	property)
    {
    	ModelElement3	elm = ((ModelElementProxy)property.getValue()).getModelElement();
    	return (((CompositeElementProxy)getValue()).canRemove(elm));
    }
    
    public void	applyTo(ElementNameEditor	property)
    {
    	ModelElement3	elm = ((ModelElementProxy)property.getValue()).getModelElement();
    	// The grid row is removed only after the proxy reports that the model child was removed,
    	// so grid and model change together.
    	if (((CompositeElementProxy)getValue()).removeChild(elm)) {
    		super.removeChild(property);
    	}
    }
    
    public void	setValue(Object value)
    {
    }
}
