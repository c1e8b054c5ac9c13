/*
 * Lists a model's DBColumn children as a report section by supplying the ModelSectionBase hooks.
 * hasItems tells whether any Model under ChildModels has modelType DBColumn, and it respects the
 * child-models content option. getItems collects those same children in document order, and the
 * two titles are translated labels for one item and for the whole section.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

import java.util.Iterator;

/**
 * Section builder for column models.
 */
public class ColumnSection extends ModelSectionBase {

  private static final String COLUMN_TITLE = "Column";
  private static final String COLUMNS_TITLE = "Columns";

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement modelElement) {
    if (!context.getOptions().getContentOptions().isChildModelsIncluded()) {
      return false;
    }
    if (!modelElement.hasChild("ChildModels")) {
      return false;
    }
    // Only the first ChildModels element is scanned, and the loop stops at the first match, so
    // three Procedure models and one DBColumn still give true.
    Iterator children = modelElement.getChild("ChildModels", 0).getChildren("Model");
    while (children.hasNext()) {
      XmlElement child = (XmlElement) children.next();
      if ("DBColumn".equals(child.getAttribute("modelType"))) {
        return true;
      }
    }
    return false;
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    NodeList2 columns = new NodeList2();
    // Unlike hasItems, this does not check that ChildModels exists, so it relies on being reached
    // only for elements that hasItems accepted.
    Iterator children = modelElement.getChild("ChildModels", 0).getChildren("Model");
    while (children.hasNext()) {
      XmlElement child = (XmlElement) children.next();
      if ("DBColumn".equals(child.getAttribute("modelType"))) {
        columns.add(child);
      }
    }
    return columns.iterator();
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate(COLUMN_TITLE);
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(COLUMNS_TITLE);
  }

}
