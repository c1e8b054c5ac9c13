/*
 * Adds a subsection for one flow node property of a model. modelTypeKey picks the property and
 * title names the subsection. The first Model under that property is shown as a Name/Value table
 * in a framed table. The defaults select the entry property, and DoActivitySection and ExitSection
 * reuse the whole rendering by overriding only these two methods. Each property is routed to a
 * renderer by name, and tagged values, references, comments and parameters are passed to their own
 * section classes.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Flow Node section builder.
 */
public class FlowNodeSection extends BaseSectionBuilder {

  private static final String ENTRY_TITLE = "Entry";

  /**
   * @see BaseSectionBuilder#fillSection(GenerationContext, XmlElement, CommunicationDiagramSection)
   */
  @Override
  public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
    if (!context.getOptions().isDescriptionIncluded()) {    // write the section element up front when the description option is off
      section.writeElement();
    }
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }

    // Returns false only when properties are excluded; a missing or Model-less property returns
    // true with nothing written.
    XmlElement element = ModelFinder.findModelProperty(diagramElement, modelTypeKey());
    if ((element == null) || element.getChildCount("Model") == 0) {
      return true;
    }

    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), title());
    FramedTable outertable = new FramedTable(title(),   ReportFonts.getInstance().getSmallHeaderFont());

    PropertyTable2 table = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), true);
    XmlElement entry = element.getChild("Model", 0);
    Iterator iterator = entry.getChild("ModelProperties", 0).getChildren();
    while (iterator.hasNext()) {
      XmlElement child = (XmlElement) iterator.next();
      String name = child.getAttribute("name");
      String label = ExportMessages.translate(child.getAttribute("displayName"));
      String value = child.getAttribute("value");
      // Routing is first match wins. Empty properties and empty documentation are dropped before
      // any type-specific branch, and a non-empty value is written as text only when no earlier
      // branch claimed the property.
      if (("name".equals(name)) || ("modelType".equals(name))) {
        continue; // name and modelType are not needed
      } else if ((child.getChildCount() == 0) && (value.length() == 0)) { // empty
        continue;
      } else if (("documentation".equals(name)) && (child.getAttribute("plainTextValue").length() == 0)) {
        continue; // empty documentation
      } else if ("documentation".equals(name)) {
        table.addLabel(label);
        table.addPlainOrRichText(child, context);
      } else if (("stereotypes".equals(name)) && ((child.getChild("ModelRef", 0) != null))) {
        appendDisplayName(context, child, table);
      } else if (("taggedValues".equals(name)) && child.hasChild("Model")) {
        new TaggedValuesRenderer().appendTaggedValues(context, child.getParent().getParent(), table);
      } else if ("references".equals(name)) {
        if (ReferenceSection.hasReferences(child)) {
          new ReferenceSection().addReferenceCells(context, child, table);
        }
      } else if ("comments".equals(name)) {
        if (CommentSection.isComment(child)) {
          new CommentSection().writeEntry(context, child, table);
        }
      } else if (("parameters".equals(name)) && child.hasChildren()) {
        // ParametersSection is given the entry model, not the parameters property that triggered
        // this branch.
        new ParametersSection().addSection(context, entry, table);
      } else if (value.length() > 0) {
        table.addLabel(label);
        table.addText(value);
      }
    }

    table.fitColumns(context.getLayout().getTableWidth());
    outertable.getFrameCell().addElement(table);
    outertable.addFrame();
    subSection.add(outertable);
    return true;
  }

  /**
   * Subclasses override this to pick another property, such as doActivity or exit.
   */
  protected String modelTypeKey() {
    return "entry";
  }

  /**
   * Used both for the subsection heading and for the framed table caption.
   */
  protected String title() {
    return ExportMessages.translate(ENTRY_TITLE);
  }

}
