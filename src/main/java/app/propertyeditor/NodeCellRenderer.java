/*
 * Draws each ClassifierComboBox entry as "name - type" on one reused label. Diagram elements,
 * groups, bare model nodes and ItemKey pairs each get their own branch for name and type.
 * Connectors without a name are labeled from their two endpoints. Colors come from the UIManager
 * Table keys, with the selection colors for the selected entry.
 */
package app.propertyeditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.project.IconProvider;
import app.model.NamedGroup;
import app.model.helpers.NameTranslator;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NamedNode;
import app.widgets.TextLabel;

class NodeCellRenderer implements ListCellRenderer
{
    /**
     * One label serves every cell, and each call overwrites its text and colors.
     */
    private TextLabel label;
    final ClassifierComboBox owner;

    public NodeCellRenderer(ClassifierComboBox owner)
    {
        this.owner = owner;
        this.label = new TextLabel();
        // Opaque so that the background colors set below are painted.
        label.setOpaque(true);
    }

    /**
     * Returns the connector's model nickname, or its default name when it has no model element. A
     * null or empty name is replaced by the endpoint names joined with "-", so endpoints named
     * Order and Item give "Order-Item". When either endpoint is missing, the empty string stays.
     */
    public String nameOfElement(Connector cntr)
    {
        String result = null;
        ModelElement3 node = cntr.getModelElement();
        if (node != null)
        {
            result = node.getNickname();
        }
        else
        {
            result = cntr.getDefaultName();
        }
        if (result == null)
        {
            result = "";
        }
        if (result.equals(""))
        {
            // A "name" change notice is sent on the connector before the endpoint fallback is
            // tried.
            cntr.notifyChanged("name");
            DiagramNode n1 = cntr.getSourceNode();
            DiagramNode n2 = cntr.getTargetNode();
            if (n1 != null && n2 != null)
            {
                String s1 = nameOfEndpoint(n1);
                String s2 = nameOfEndpoint(n2);
                result = s1 + "-" + s2;
            }
        }
        return result;
    }

    /**
     * A named node gives its name, another model element its nickname and a node without a model
     * element its default name. A deleted node or a null name gives the empty string.
     */
    public String nameOfEndpoint(DiagramNode node)
    {
        String result = null;
        if (!node.isDeleted())
        {
            ModelElement3 source = node.getModelElement();
            if (source != null)
            {
                if (source instanceof NamedNode)
                {
                    result = ((NamedNode)source).getName();
                }
                else
                {
                    result = source.getNickname();
                }
            }
            else
            {
                result = node.getDefaultName();
            }
        }
        if (result == null)
        {
            result = "";
        }
        return result;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        if (value != null)
        {
            String itemName = null;
            String typeName = null;
            if (value instanceof DiagramElement)
            {
                DiagramElement element = (DiagramElement)value;
                ModelElement3 node = element.getModelElement();
                if (element instanceof Connector)
                {
                    Connector cntr = (Connector)element;
                    itemName = nameOfElement(cntr);
                }
                else
                {
                    // Every element that is not a Connector is cast to DiagramNode here.
                    itemName = nameOfEndpoint((DiagramNode)element);
                }
                if (node != null)
                {
                    // The type comes from the model element when there is one and from the
                    // element's own type otherwise; both go through NameTranslator.
                    typeName = NameTranslator.getInstance().translate(node.getModelType());
                }
                else
                {
                    typeName = NameTranslator.getInstance().translate(element.getElementType());
                }
            }
            else if (value instanceof Diagram2)
            {
                Diagram2 group = (Diagram2)value;
                if (group instanceof NamedGroup)
                {
                    itemName = ((NamedGroup)group).getTitle();
                }
                else
                {
                    itemName = group.getName();
                }
                String type = group.getDiagramType();
                // Group type names come from IconProvider instead of NameTranslator.
                typeName = IconProvider.getInstance().getTypeName(type);
            }
            else if (value instanceof ModelElement3)
            {
                ModelElement3 node = (ModelElement3)value;
                itemName = node.getNickname();
                typeName = NameTranslator.getInstance().translate(node.getModelType());
            }
            else if (value instanceof ItemKey)
            {
                ModelElement3 node = ((ItemKey)value).getNode();
                itemName = node.getNickname();
                typeName = NameTranslator.getInstance().translate(node.getModelType());
            }
            // The type name then also passes through LanguageManager, so a node named Customer
            // shows "Customer - " followed by its translated type.
            String text = itemName + " - " + LanguageManager.getInstance().translate(typeName);
            label.setText(text);
        }
        else
        {
            // A null entry shows an empty label but is still colored below.
            label.setText("");
        }
        if (isSelected)
        {
            Color bColor = UIManager.getColor("Table.selectionBackground");
            label.setBackground(bColor);
            Color fColor = UIManager.getColor("Table.selectionForeground");
            label.setForeground(fColor);
        }
        else
        {
            Color bColor = UIManager.getColor("Table.background");
            label.setBackground(bColor);
            Color fColor = UIManager.getColor("Table.foreground");
            label.setForeground(fColor);
        }
        return label;
    }
}
