/*
 * Exports each row of an item container as an item child with id, height and visibility. On import
 * it updates the row with the same id, or adds a new row when none matches. Only importEntry
 * reads; afterImport is empty.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.shapes.ItemContainer;
import app.shapes.ItemRow;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;
import xmi.util.XmiUtil;

/**
 * Handler for ItemRow support.
 */
public class ItemListHandler implements UmlXmiNames, WriteCodec {
  public void exportEntry(
      DiagramElement dObj,
      XmlElement parent,
      ExportContext context)
  {
    ItemContainer cObj = (ItemContainer)dObj;
    ItemRow[] items = cObj.getItems();
    // A null or empty item array writes no items element.
    int len = items == null? 0 : items.length;
    if (len > 0)
    {
      XmlElement container = parent.addChild("items");
      for (int i = 0; i < len; i++)
      {
        ItemRow row = items[i];
        XmlElement item = container.addChild("item");
        item.setAttribute("id", row.getId());
        item.setIntAttribute("height", row.getHeight());
        item.setAttribute("visible", row.isVisible());
      }
    }
  }

  public void importEntry(
      DiagramElement dObj,
      XmlElement parent,
      DiagramContext context,
      DiagramElementBuilder builder)
  {
    ItemContainer cObj = (ItemContainer)dObj;
    XmlElement container = parent.getChild("items", 0);
    if (container != null)
    {
      Iterator it = container.getChildren("item");
      // The row array is fetched once before the loop, so matching searches the rows the container
      // held when reading began.
      ItemRow[] items = cObj.getItems();
      while (it.hasNext())
      {
        XmlElement item = (XmlElement)it.next();
        String id = item.getAttribute("id", (String)null);
        // An item without an id attribute takes an id that XmiUtil reads from the parent element;
        // if that is null too, the item is skipped.
        if (id == null)
        {
          // fallback: Use the generic tagged value for that
          id = XmiUtil.readId(parent, null);
        }
        if (id != null)
        {
          ItemRow row = null;
          int len = items == null? 0 : items.length;
          // A linear search by id that stops at the first matching row.
          for (int i = 0; row == null && i < len; i++)
          {
            if (items[i].getId().equals(id))
            {
              row = items[i];
            }
          }
          if (row == null)
          {
            row = new ItemRow();
            row.setId(id);
            cObj.addItem(row);
          }
          // Missing height or visible attributes keep the row's current values, which for a new
          // row are whatever ItemRow starts with.
          row.setHeight(item.getIntAttribute("height", row.getHeight()));
          row.setVisible(item.getBooleanAttribute("visible", row.isVisible()));
        }
      }
    }
  }

  public void afterImport(
      DiagramElement dObj,
      DiagramContext context,
      XmlElement parent)
  {

  }
}
