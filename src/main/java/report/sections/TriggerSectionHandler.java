package report.sections;

import com.lowagie.text.Section;
import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;
import app.report.section2.CommunicationDiagramSection;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

/**
* This class is responsible for outputting the trigger section of the report.
* <br>  Also add triggers and rules.
*/
public class TriggerSectionHandler extends BaseSectionBuilder
{
  /**
* Fills the trigger subsection of the section.
* @param generationContext the options selected by the user and some common state.
* @param diagramModelElement The model element to create the report entry for.
* @param section the section to write to
* @return false if triggers are not included in the report, otherwise true
*/
  @Override
  public boolean fillSection(final GenerationContext generationContext, final XmlElement diagramModelElement, CommunicationDiagramSection section)
  {
    XmlElement modelTag;
    // As in the other section handlers, the heading is written early unless empty sections are
    // skipped.
    if (!generationContext.getOptions().isSkipEmptySections())
      section.writeElement();
    // Only excluded model details give false; a missing trigger still returns true with no
    // subsection.
    if (!generationContext.getOptions().getSectionOptions().isModelDetailsIncluded())
      return false;
    /*
     * The trigger
     */
    modelTag = ModelFinder.findModelProperty(diagramModelElement, "trigger");
    // Both the trigger property and its first Model must have children, or no subsection is
    // created.
    if (modelTag == null || modelTag.getChildCount() == 0)
      return true;
    XmlElement trigger = modelTag.getChild("Model", 0);
    if (trigger == null || trigger.getChildCount() == 0)
      return true;
    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(TRIGGER_LABEL));
    FramedTable table = new FramedTable(ExportMessages.translate(TRIGGER_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
    try
    {
      PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), true);
      propertyTable.addLabel(ExportMessages.translate(TYPE_LABEL));
      propertyTable.addText(trigger.getAttribute("displayModelType"));
      final XmlElement modelProperties = trigger.getChild("ModelProperties", 0);
      Iterator it = modelProperties.children();
      while (it.hasNext())
      {
        final XmlElement child = (XmlElement)it.next();
        final String propName = child.getAttribute("name");
        final String propValue = child.getAttribute("value", "");
        // Each known property name has its own row builder; names not matched and not
        // documentation or model type fall through to a plain value row when non-empty.
        if ("processRef".equals(propName))
          addProcessRefRow(generationContext, child, propertyTable);
        else if ("message".equals(propName))
          addTriggerFlowRow(generationContext, child, propertyTable);
        else if ("implementation".equals(propName))
          addParticipantRow(generationContext, child, propertyTable);
        else if ("comments".equals(propName))
        {
          if (CommentSection.isComment(child))
          {
            new CommentSection().writeEntry(generationContext, child, propertyTable);
          }
        }
        else if ("triggers".equals(propName))
          addTriggersRow(generationContext, child, propertyTable);
        else if ("references".equals(propName))
        {
          if (ReferenceSection.hasReferences(child))
            new ReferenceSection().addReferenceCells(generationContext, child, propertyTable);
        }
        else if (RULE_KEY.equals(propName))
        {
          addRuleRow(generationContext, child, propertyTable);
        }
        else if ("documentation".equals(propName) && child.getAttribute("plainTextValue", "").length() > 0)
        {
          propertyTable.addLabel(ExportMessages.translate(child.getAttribute("displayName")));
          propertyTable.addPlainOrRichText(child, generationContext);
        }
        else if ("modelType".equals(propName) || "documentation".equals(propName))
        {
        }
        else if (propValue.length() > 0)
        {
          propertyTable.addLabel(ExportMessages.translate(child.getAttribute("displayName")));
          propertyTable.addText(propValue);
        }
      }
      propertyTable.fitColumns(generationContext.getPageLayout().getContentWidth());
      table.getFrameCell().addElement(propertyTable);
      table.addFrame();
      subSection.add(table);
    }
    catch (Exception ex)
    {
      Logger.logError(ex);
    }
    return true;
  }
  /*
* Writes a row for a message with a table nested in it.
* <BR> The message value is a nested property table of model properties.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addTriggerFlowRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    if (prop.countChildren("Model") == 0)
      return false;
    table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
    PropertyTable2 innerTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
    final XmlElement childModel = prop.getChild("Model", 0);
    final String name = childModel.getAttribute("name");
    // The first inner row is labelled with the message model's display type rather than a fixed
    // Name label.
    innerTable.addLabel(ExportMessages.translate(childModel.getAttribute("displayModelType")));
    innerTable.addText(name);
    XmlElement modelProperty = ModelFinder.findModelProperty(childModel, "from");
    // As in the task message row, the "from" and "to" properties are optional.
    if (modelProperty != null && modelProperty.getChildCount() > 0)
    {
      XmlElement child = modelProperty.getChild("ModelRef", 0);
      innerTable.addLabel(ExportMessages.translate(FROM_LABEL));
      innerTable.addElementPlain(generationContext, child);
    }
    modelProperty = ModelFinder.findModelProperty(childModel, "to");
    if (modelProperty != null && modelProperty.getChildCount() > 0)
    {
      XmlElement child = modelProperty.getChild("ModelRef", 0);
      innerTable.addLabel(ExportMessages.translate(TO_LABEL));
      innerTable.addElementPlain(generationContext, child);
    }
    modelProperty = ModelFinder.findModelProperty(childModel, "documentation");
    // Documentation is optional and shown only with non-empty plain text.
    if (modelProperty != null && modelProperty.getAttribute("plainTextValue").length() > 0)
    {
      innerTable.addLabel(ExportMessages.translate(modelProperty.getAttribute("displayName")));
      innerTable.addPlainOrRichText(modelProperty, generationContext);
    }
    innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
    table.addCell(innerTable);
    return true;
  }

  /*
* Writes a row for a rule.
* <BR> The rule value is a nested property table of model properties.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addRuleRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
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
      // Rule rows keep only documentation with text and properties with a plain value; nested
      // models in a rule are not shown.
      if (propName.equals("modelType") || "documentation".equals(propName) && child.getAttribute("plainTextValue").length() == 0)
        continue;
      if ("documentation".equals(propName))
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addPlainOrRichText(child, generationContext);
      }
      else if (propValue.length() != 0)
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addText(propValue);
      }
    }
    innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
    table.addCell(innerTable);
    return true;
  }
  /*
* Writes a row for an implementation with a table nested in it.
* <BR> The implementation value is a nested property table of model properties, including its participant.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addParticipantRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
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
      if (propName.equals("modelType") || "documentation".equals(propName) && child.getAttribute("plainTextValue").length() == 0)
        continue;
      if ("documentation".equals(propName))
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addPlainOrRichText(child, generationContext);
      }
      else if (propValue.length() != 0)
      {
        innerTable.addLabel(propDisplayName);
        innerTable.addText(propValue);
      }
      else if ("participant".equals(propName) && child.countChildren("ModelRef") > 0)
      {
        XmlElement child2 = child.getChild("ModelRef", 0);
        innerTable.addLabel(propDisplayName);
        innerTable.addElementPlain(generationContext, child2);
      }
    }
    innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
    table.addCell(innerTable);
    return true;
  }
  /*
* Writes a row for a process reference.
* <BR> The value is the referenced model.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addProcessRefRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // A process reference without a ModelRef child adds no row.
    if (prop.countChildren("ModelRef") == 0)
      return false;
    table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
    table.addElementPlain(generationContext, prop.getChild("ModelRef", 0));
    return true;
  }
  /*
* Writes a row for a triggers model property containing a list of models.
* <BR> The triggers value is a nested property table of model properties.
* <BR> Each trigger has a name  and there is a table containing its model properties
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addTriggersRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // With no Model children the triggers row is skipped entirely, so no lone label is left in the
    // table.
    if (prop.countChildren("Model") == 0)
      return false;
    table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
    DiagramCell innerCell = new NoPaddingCell();
    Iterator modelIt = prop.childrenByName("Model");
    while (modelIt.hasNext())
    {
      final XmlElement childModel = (XmlElement)modelIt.next();
      String modelName = childModel.getAttribute("name", "");
      // A trigger with an empty or missing name is titled with the translated "Unnamed" followed
      // by the translated trigger label.
      if (modelName.length() == 0)
        modelName = ExportMessages.translate("Unnamed") + " " + ExportMessages.translate(TRIGGER_LABEL);
      final PropertyTable2 innerTable = new PropertyTable2(modelName, false);
      final XmlElement modelProperties = childModel.getChild("ModelProperties", 0);
      Iterator it = modelProperties.children();
      while (it.hasNext())
      {
        final XmlElement child = (XmlElement)it.next();
        // Each property is passed with its owning model so the shared base formatting can use
        // model-level attributes.
        appendProperty(generationContext, childModel, child, innerTable);
      }
      innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
      innerCell.addElement(innerTable);
      // A medium spacer follows every trigger table, including the last one, to separate
      // consecutive tables in the one cell.
      innerCell.addElement(SpacerParagraph.newMediumSpacer());
    }
    table.addCell(innerCell);
    return true;
  }
  private static final String TYPE_LABEL = "Type";
  private static final String TO_LABEL = "To";
  private static final String FROM_LABEL = "From";
  private static final String TRIGGER_LABEL = "Trigger";
  private static final String RULE_KEY = "rule";
}
