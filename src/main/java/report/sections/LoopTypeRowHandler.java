package report.sections;

import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import diagram.pdf.PropertyTable2;
import app.diagram.state.ExportMessages;
import app.xml.XmlElement;

import java.util.Iterator;

/**
* This class produces the loop type property of the report as a nested property table.
* <br>The ordering property is shown with its type and, if it has one, its name.
*/

public class LoopTypeRowHandler extends ModelPropertiesSection
{
  /**
* Adds the property to the table.  If it is the loop type
* <br> then format it as an internal property table.
* <br>Otherwise use the basic model properties processing.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  @Override
  protected boolean addProperty(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // Properties the base model-properties handling accepts never reach the loop type check, so a
    // base-handled "loopType" would not get a nested table.
    if (super.addProperty(generationContext, prop, table))
      return true;

    if ("loopType".equals(prop.getAttribute("name", "")))
      return buildLoopTypeRow(generationContext, prop, table);
    return false;
  }
  
  /*
* Writes a row for a LoopType.
* <BR> The LoopType value is a nested property table of model properties.
* <BR> The ordering, if there is one, is shown as its type and name.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean buildLoopTypeRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // Without a Model child there is nothing to nest; returning false leaves the property
    // unhandled and writes no label, so the table keeps its label and value cells paired.
    if (prop.countChildren("Model") == 0)
      return false;
    table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
    PropertyTable2 innerTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
    final XmlElement childModel = prop.getChild("Model", 0);
    final XmlElement modelProperties = childModel.getChild("ModelProperties", 0);
    Iterator it = modelProperties.children();
    while (it.hasNext())
    {
      final XmlElement child = (XmlElement)it.next();
      final String propName = child.getAttribute("name", "");
      String propDisplayName = ExportMessages.translate(child.getAttribute("displayName"));
      final String propValue = child.getAttribute("value", "");
      // Documentation with an empty plain text value gets no row, even when a rich text value
      // might exist.
      if ("documentation".equals(propName) && child.getAttribute("plainTextValue").length() == 0)
        continue;
      if ("documentation".equals(propName))
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addPlainOrRichText(child, generationContext);
      }
      else if (propName.equals("modelType"))
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addText(ExportMessages.translate(childModel.getAttribute("displayModelType")));
      }
      else if (propValue.length() != 0)
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addText(propValue);
      }
      else if ("ordering".equals(propName) && child.countChildren("Model") > 0)
      {
        final XmlElement orderingModel = child.getChild("Model", 0);
        XmlElement orderingName = ModelFinder.findModelProperty(orderingModel, "name");
        StringBuffer finalText = new StringBuffer();
        finalText.append(ExportMessages.translate(TYPE_LABEL) + " : " + orderingModel.getAttribute("displayModelType"));
        if (orderingName != null)
        {
          String nameVal = orderingName.getAttribute("value");
          // The name line is added only for a non-empty name, so an unnamed ordering shows just
          // its type.
          if (nameVal.length() > 0)
            finalText.append("\n" + ExportMessages.translate("Name") + " : " + nameVal);
        }
        innerTable.addLabel(propDisplayName);
        innerTable.addText(finalText.toString());
      }
    }
    // The nested table is fitted to the content width scaled by WIDE_WEIGHT, since it sits inside
    // the value column of the outer table.
    innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
    table.addCell(innerTable);
    return true;
  }
  private static final String TYPE_LABEL = "Type";
}
