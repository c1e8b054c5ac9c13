/*
 * Renders a model's constraints as a section of items, and expands a constraint's columns property
 * into nested tables that describe each referenced column. hasItems and getItems both read the
 * Model children of the constraints property, gated by the properties content option.
 * appendProperty lets the base class handle a property first and only then treats columns. It
 * resolves each listed id through findColumnById against the ChildModels of the model three
 * parents above the constraint.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import diagram.pdf.DiagramCell;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

public class ConstraintColumnSection extends ModelSectionBase {

  private static final String CONSTRAINT_TITLE = "Constraint";

  private static final String CONSTRAINTS_TITLE = "Constraints";

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement element) {
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }
    // A missing constraints property and one with no Model children both give false; getItems
    // dereferences the property without a null check, so it relies on this test.
    XmlElement constraints = ModelFinder.findModelProperty(element, "constraints");
    return ((constraints != null) && constraints.getChildCount("Model") != 0);
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(CONSTRAINTS_TITLE);
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    XmlElement constraints = ModelFinder.findModelProperty(modelElement, "constraints");
    return constraints.getChildren("Model");
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate(CONSTRAINT_TITLE);
  }

  /**
   * @see ModelSectionBase#appendProperty(GenerationContext, XmlElement, XmlElement, PropertyTable2)
   */
  @Override
  protected boolean appendProperty(GenerationContext context, XmlElement modelElement, XmlElement property, PropertyTable2 table) {
    if (super.appendProperty(context, modelElement, property, table)) {
      return true;
    } else if ("columns".equals(property.getAttribute("name", ""))) {
      // The three getParent calls climb from the constraint model, past the constraints property
      // and its enclosing container, to the model whose ChildModels hold the columns that the list
      // refers to.
      return writeColumnList(context, modelElement.getParent().getParent().getParent(), property, table);
    } else {
      return false;
    }
  }

  /**
   * Appends a column list property to a property table.
   *
   * @param context <code>GenerationContext</code> context information.
   * @param table <code>PropertyTable2</code> in which to write.
   * @param property <code>XmlElement</code> containing property information.
   * @param modelElement <code>XmlElement</code> containing column information.
   * @return true if property was appended, false otherwise.
   */
  private boolean writeColumnList(GenerationContext context, XmlElement modelElement, XmlElement property, PropertyTable2 table) {
    // An empty list returns false before any label is written, so the table never gets a label
    // without a matching cell.
    if (property.getChildCount() == 0) {
      return false;
    }

    table.addLabel(ExportMessages.translate(property.getAttribute("displayName")));

    DiagramCell cell = new NoPaddingCell();

    Iterator columns = property.getChildren();
    while (columns.hasNext()) {
      XmlElement listEntry = (XmlElement) columns.next();
      // Each list entry carries only an id, and entries whose id matches no column are skipped. If
      // none resolve, the label is still followed by an empty cell and the method returns true.
      XmlElement column = findColumnById(modelElement, listEntry.getAttribute("id"));
      if (column == null) {
        continue;
      }

      StringBuffer title = new StringBuffer();
      String name = column.getAttribute("name", "");
      if (name.length() == 0) {
        title.append(ExportMessages.translate("Unnamed"));
        title.append(" ");
        title.append(ExportMessages.translate(column.getAttribute("displayModelType")));
      } else {
        title.append(name);
      }
      PropertyTable2 t2 = new PropertyTable2(title.toString(), false);
      // Each column's properties are filtered. Documentation is shown only when its plain text is
      // non-empty. Name and modelType are always hidden because the name already titles the nested
      // table. Any other property appears only with a non-empty value.
      Iterator iterator = column.getChild("ModelProperties", 0).getChildren();
      while (iterator.hasNext()) {
        XmlElement child = (XmlElement) iterator.next();
        String propertyName = child.getAttribute("name");
        String label = ExportMessages.translate(child.getAttribute("displayName"));
        String value = child.getAttribute("value");
        if (("documentation".equals(propertyName)) && child.getAttribute("plainTextValue").length() > 0) {
          t2.addLabel(label);
          t2.addPlainOrRichText(child, context);
        } else if (("name".equals(propertyName)) || ("documentation".equals(propertyName)) || ("modelType".equals(propertyName))) {
          continue;
        } else if (value.length() > 0) {
          t2.addLabel(label);
          t2.addText(value);
        }
      }

      // Nested column tables are scaled by WIDE_WEIGHT instead of taking the full table width, in
      // line with the false top-level flag passed when each one is created.
      t2.fitColumns(context.getLayout().getTableWidth() * PropertyTable2.WIDE_WEIGHT);
      cell.addElement(t2);
      cell.addElement(SpacerParagraph.newMediumSpacer());
    }
    table.addCell(cell);
    return true;
  }

  /**
   * Finds column for specified id.
   *
   * @param element <code>XmlElement</code> with column information.
   * @param id <code>String</code> with column id.
   * @return <code>XmlElement</code> with column information for the specified column.
   */
  private XmlElement findColumnById(XmlElement element, String id) {
    XmlElement childModels = element.getChild("ChildModels", 0);
    XmlElement column;

    if (childModels != null) {
      // The scan is linear in document order, so with duplicate ids the first match wins. A
      // missing ChildModels element or no match returns null.
      for (Iterator iterator = childModels.getChildren("Model"); iterator.hasNext();) {
        column = (XmlElement) iterator.next();
        if ((column.getAttribute("id")).equals(id)) {
          return column;
        }
      }
    }
    return null;
  }

}
