package report.sections;

import com.lowagie.text.Section;
import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.util.Logger;
import app.report.section2.CommunicationDiagramSection;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

/**
* This class is responsible for outputting the task type section of the report.
* <br> Also adds message, implementation and task reference rows to the table.
*/

public class TaskSectionHandler extends BaseSectionBuilder
{
  /**
* Fills the task type subsection of the section.
* @param generationContext the options selected by the user and some common state.
* @param diagramModelElement The model element to create the report entry for.
* @param section the section to write to
* @return false if task types are not included in the report, otherwise true
*/
  @Override
  public boolean fillSection(final GenerationContext generationContext, final XmlElement diagramModelElement, CommunicationDiagramSection section)
  {
    XmlElement modelTag;
    // When empty sections are not skipped, the section heading is written before any checks, so
    // the heading appears even when the later checks return early.
    if (!generationContext.getOptions().isSkipEmptySections())
    {
      section.writeElement();
    }
    // Returning false here means model details are excluded; every other exit returns true, even
    // when nothing was written.
    if (!generationContext.getOptions().getSectionOptions().isModelDetailsIncluded())
      return false;
    /*
      * Task Type
      */
    modelTag = ModelFinder.findModelProperty(diagramModelElement, "taskType");
    // A missing or empty taskType property, or a Model with no children, produces no subsection
    // and counts as handled.
    if (modelTag == null || modelTag.getChildCount() == 0)
      return true;
    XmlElement taskType = modelTag.getChild("Model", 0);
    if (taskType == null || taskType.getChildCount() == 0)
      return true;
    // This runs again even if it already ran above; the shown code does not guard against the
    // repeat.
    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(TASK_TYPE_LABEL));
    FramedTable table = new FramedTable(ExportMessages.translate(TASK_TYPE_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
    try
    {
      PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), true);
      propertyTable.addLabel(ExportMessages.translate(TYPE_LABEL));
      propertyTable.addText(taskType.getAttribute("displayModelType"));
      final XmlElement modelProperties = taskType.getChild("ModelProperties", 0);
      Iterator it = modelProperties.children();
      while (it.hasNext())
      {
        final XmlElement child = (XmlElement)it.next();
        final String propName = child.getAttribute("name");
        final String propValue = child.getAttribute("value", "");
        // The property name is read without a default, so the documentation length check relies on
        // "plainTextValue" being present on each child.
        if ("taskRef".equals(propName))
          addTaskRefRow(generationContext, child, propertyTable);
        else if ("message".equals(propName))
          addFlowRow(generationContext, child, propertyTable);
        else if ("inMessage".equals(propName))
          addInMessageRow(generationContext, child, propertyTable);
        else if ("outMessage".equals(propName))
          addOutMessageRow(generationContext, child, propertyTable);
        else if ("implementation".equals(propName))
          addImplementationRow(generationContext, child, propertyTable);
        else if ("performer".equals(propName))
          new PerformersReport().addPerformers(taskType, propertyTable);
        else if ("comments".equals(propName))
        {
          if (CommentSection.isComment(child))
          {
            new CommentSection().writeEntry(generationContext, child, propertyTable);
          }
        }
        else if ("references".equals(propName))
        {
          if (ReferenceSection.hasReferences(child))
            new ReferenceSection().addReferenceCells(generationContext, child, propertyTable);
        }
        else if ("documentation".equals(propName) && child.getAttribute("plainTextValue").length() > 0)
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
  private boolean addFlowRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // A message without a Model child adds no row; the label is written only after this check, so
    // label and value stay paired.
    if (prop.countChildren("Model") == 0)
      return false;
    table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
    PropertyTable2 innerTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
    final XmlElement childModel = prop.getChild("Model", 0);
    final String name = childModel.getAttribute("name");
    innerTable.addLabel(ExportMessages.translate("Name"));
    innerTable.addText(name);
    XmlElement modelProperty = ModelFinder.findModelProperty(childModel, "from");
    // The "from" and "to" rows are optional; either is skipped when missing or empty.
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
    innerTable.fitColumns(generationContext.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
    table.addCell(innerTable);
    return true;
  }
  /**
   * Incoming and outgoing messages are rendered the same way as a plain message.
   */
  private boolean addInMessageRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    return addFlowRow(generationContext, prop, table);
  }
  private boolean addOutMessageRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    return addFlowRow(generationContext, prop, table);
  }
  /*
* Writes a row for an implementation with a table nested in it.
* <BR> The implementation value is a nested property table of model properties.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addImplementationRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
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
      // Model type rows and documentation with empty plain text are dropped before the branches
      // below.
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
* Writes a row for a taskref, labelled with the display model type of the owning model.
* @param generationContext stores the options which affect generation of the table.
* @param prop the property to format
* @param table the property table to add to
* @return true if this was handled by this handler
*/
  private boolean addTaskRefRow(final GenerationContext generationContext, final XmlElement prop, final PropertyTable2 table)
  {
    // The label is the display model type of the element two levels up, expected to be the task
    // type Model holding the ModelProperties list.
    if (prop.countChildren("ModelRef") == 0)
      return false;
    table.addLabel(prop.getParent().getParent().getAttribute("displayModelType"));
    table.addElementPlain(generationContext, prop.getChild("ModelRef", 0));
    return true;
  }
  private static final String TO_LABEL = "To";
  private static final String FROM_LABEL = "From";
  private static final String TYPE_LABEL = "Type";
  private static final String TASK_TYPE_LABEL = "Task Type";
}
