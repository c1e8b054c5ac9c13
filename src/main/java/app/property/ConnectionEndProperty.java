/*
 * Expandable grid row for one end of a connector. Its value is a ConnectorEnd, and its children
 * describe the model element at that end. buildChildren adds a Name row for the element unless
 * ModelFilter excludes it. It then lets ElementPropertyNode build the element's other properties
 * against the source's registry. The row shows no text of its own.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.model.helpers.ModelFilter;
import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.model.ModelElement3;
import model.property.ConnectorEnd;

public class ConnectionEndProperty extends ParentProperty
{
    static final app.table.cell.PanelCellEditor   	cellEditor = new app.table.cell.PanelCellEditor();
    public static final app.table.cell.PanelCellRenderer   renderer = new app.table.cell.PanelCellRenderer(cellEditor);
    public static final EditorContext    editorContext = new EditorContext("ConnectionEndData");
    public static final CellEditorFactory   editorFactory = new ConnectionEndEditorFactory();

    public ConnectionEndProperty(PropertySource model, ParentProperty parent,
                                String name, String displayName, 
                                ConnectorEnd 	connectorEnd)
    {
        super(model, parent, name, displayName, ConnectorEnd.class, null, 
        			editorContext, null);
        onValueSet(connectorEnd);
        buildChildren(connectorEnd);
    }
    
    private void	buildChildren(ConnectorEnd	end)
    {
    	// A missing end, or an end without a model element, leaves the row with no children.
    	if (null == end) {
    		return;
    	}
    	
        ModelElement3 endElm = end.getModelElement();
        if (null != endElm) {
            PropertyFactory factory = PropertyFactory.getInstance();
            if (ModelFilter.getInstance().isNotExcludedModel(endElm)) {
                // Example: a row named end1 gets a child named end1:Name.
                String propertyId = getName() + ":" + "Name";
                factory.createProperty(this, propertyId, "", "Name");
            }
            ElementPropertyNode.buildProperties(endElm, this,
                        getChildModels());
        }
    }
    
    protected void refreshChildren()
    {
    	ConnectorEnd	end = (ConnectorEnd)getValue();
    	buildChildren(end);
    }
    
    protected boolean	canExpand()
    {
    	// Always reports itself expandable, even before any children exist.
    	return (true);
    }
    
    protected int	 	countItems()
    {
    	// -1, the same value ChildElementProperty returns when it has no proxy.
    	return (-1);
    }
    
    public String getDisplayValue()
    {
    	return (null);
    }
}
