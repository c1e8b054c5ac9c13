package report.sections;

import pdf.export.GenerationContext;
import diagram.pdf.PropertyTable2;
import app.diagram.state.ExportMessages;
import app.xml.XmlElement;

import java.util.Iterator;

/**
 * Handles over the details for the "actionType" property.
 */
public class ActionTypeRows extends ModelPropertiesSection
{
  /**
   * The base class gets the first chance at every row; this class adds only the "actionType" row
   * and returns false for anything else.
   */
  @Override
  protected boolean addProperty(GenerationContext context, XmlElement el, PropertyTable2 pt)
  {
    // See if base handles it.
    if (super.addProperty(context, el, pt))
      return true;

    // Check for any subtable case recognized by this subclass.
    if ("actionType".equals(el.getAttribute("name", "")))
      return addActionRows(context, el, pt);

    // Else do nothing and return false.
    return false;
  }

  /**
   * Writes a labelled nested Name/Value table for the properties of the row's first "Model" child.
   * It returns false and adds nothing when there is no Model or no ModelProperties; otherwise it
   * always adds the nested table, even if no rows pass the filters below.
   */
  private boolean addActionRows(GenerationContext context, XmlElement modelSource, PropertyTable2 pt)
  {
    // Only the first Model child is read.
    XmlElement model = modelSource.getChild("Model", 0);
    if (model == null) return false;
    if (model.countChildren("ModelProperties") == 0) return false;

    pt.addLabel(ExportMessages.translate(modelSource.getAttributeText("displayName")));
    PropertyTable2 pt2 = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
    // Only the first ModelProperties block is iterated.
    Iterator iter = model.getChild("ModelProperties", 0).children();

    while (iter.hasNext())
    {
      // Unpack the specific model property element
      XmlElement el = (XmlElement)iter.next();
      // Missing attributes become empty strings here, so the comparisons below need no null check.
      String aname = el.getAttribute("name", "");
      String drol = ExportMessages.translate(el.getAttributeText("displayName"));
      String sval = el.getAttribute("value", "");

      // Skip some generic items, others may receive special treatment
      if  (aname.equals("modelType")) continue;
      // Documentation with empty plain text is dropped before the branches below, so the
      // documentation branch only runs when there is text.
      if ("documentation".equals(aname) && el.getAttributeText("plainTextValue").length() == 0) continue;

      // Parse for special cases
      if ("documentation".equals(aname))
      {
        // Output as a plain or rich text label
        pt2.addLabel(drol);
        // Plain or rich output is chosen inside PropertyTable2 from the element and context.
        pt2.addPlainOrRichText(el, context);
      }

      else if ("behavior".equals(aname))
      {
        // Rows without a referenced model are skipped.
        XmlElement bel = el.getChild("ModelRef", 0);
        // The continue skips the label too, so no label is left without a value.
        if (bel == null) continue;
        pt2.addLabel(drol);
        pt2.addElementPlain(context, bel);
      }

      else if (sval.length() != 0)
      {
        // A label is added only when a value follows; an empty value adds no row at all.
        pt2.addLabel(drol);
        pt2.addText(sval);
      }

      // Fall through and discard other possibilities.
    }

    // Fit the nested table to the page width and add it as a cell.
    pt2.fitColumns(context.getPageLayout().getWidth() * PropertyTable2.WIDE_WEIGHT);
    // The nested table becomes a single cell of the outer table.
    pt.addCell(pt2);

    return true;
  }
}
