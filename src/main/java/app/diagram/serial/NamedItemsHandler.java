/*
 * Exports a container's named items as item children with id, name and value. On import it finds
 * each item by id through getItemById, creating and adding one when absent, and then applies the
 * stored name and value. afterImport is empty.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.shapes.NamedItem;
import app.shapes.NamedItemContainer;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;
import xmi.util.XmiUtil;

/**
 * Import/Export of NamedItems.
 */
public class NamedItemsHandler implements UmlXmiNames, WriteCodec
{
    public void exportEntry(DiagramElement diaElement, XmlElement parent, ExportContext exportContext)
    {
        NamedItemContainer container = (NamedItemContainer)diaElement;
        NamedItem[] items = container.getItems();
        // No items element is written when the array is null or empty.
        if (items != null && items.length > 0)
        {
            XmlElement itemsContainer = parent.addChild("items");

            for (NamedItem item : items)
            {
                XmlElement currentItem = itemsContainer.addChild("item");

                currentItem.setAttribute("id", item.getId());
                currentItem.setAttribute("name", item.getName());
                currentItem.setAttribute("value", item.getValue());
            }
        }
    }

    public void importEntry(DiagramElement diaElement, XmlElement parent, DiagramContext context, DiagramElementBuilder builder)
    {
        NamedItemContainer container = (NamedItemContainer)diaElement;
        XmlElement itemsContainer = parent.getChild("items", 0);
        if (itemsContainer != null)
        {
            Iterator it = itemsContainer.getChildren("item");
            while (it.hasNext())
            {
                XmlElement item = (XmlElement)it.next();
                String id = item.getAttribute("id", (String)null);
                // An item without an id attribute takes an id that XmiUtil reads from the parent
                // element; if that is null too, the item is skipped.
                if (id == null)
                {
                    // fallback: Use the generic tagged value for that
                    id = XmiUtil.readId(parent, null);
                }
                if (id != null)
                {
                    NamedItem foundNamedItem = container.getItemById(id);

                    if (foundNamedItem == null)
                    {
                        // A new item is constructed with its container and added with false as the
                        // second argument before its name and value are set.
                        foundNamedItem = new NamedItem(container);
                        foundNamedItem.setId(id);
                        container.addItem(foundNamedItem, false);
                    }
                    // A missing name attribute keeps the current name, which for a new item is the
                    // name it was created with.
                    foundNamedItem.setName(item.getAttribute("name", foundNamedItem.getName()));

                    // The value falls back to XmiUtil.readValue on the parent element; when both
                    // are null, the item keeps its value instead of being set to null.
                    String value = item.getAttribute("value", (String)null);
                    if (value == null)
                    {
                        value = XmiUtil.readValue(parent, null);
                    }
                    if (value != null)
                    {
                        foundNamedItem.setValue(value);
                    }
                }
            }
        }
    }

    public void afterImport(DiagramElement diaElement, DiagramContext context, XmlElement parent)
    {
    }

}
