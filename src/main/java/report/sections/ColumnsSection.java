/*
 * Builds a Columns Summary sub-section for an element whose ChildModels hold Model children of
 * type DBColumn. fillSection checks the compact and detail options and hasColumns, then frames the
 * table from buildColumnsTable. That method walks each DBColumn child's ModelProperties and
 * collects the type with optional length, key and unique constraints through a ConstraintsCell,
 * nullability and documentation. It then writes one five-cell row per column.
 */
package report.sections;

import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPTable;
import pdf.export.GenerationContext;
import pdf.html.BodyElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import app.report.section2.CommunicationDiagramSection;
import app.diagram.state.ExportMessages;
import app.support.HtmlConverter;
import app.support.PdfCellFactory;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

public class ColumnsSection extends BaseSectionBuilder
  {
    private static final String CONSTRAINTS_TITLE = "Constraints";
    private static final String COLUMNS_SUMMARY_TITLE = "Columns Summary";
    private static final String COLUMN_TITLE = "Column";
    private static final String NULLABLE_TITLE = "Nullable";
    private static final String DATA_TYPE_TITLE = "Data type";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement node, CommunicationDiagramSection diagramSection)
      {
        // Outside compact mode the element is written before any check, so it appears even when no
        // columns follow.
        if (!context.getOptions().isCompact())
          diagramSection.writeElement();

        // Leave early if this section is turned off.
        if (!context.getOptions().getSectionOptions().isDetailEnabled()) return false;

        // Ensure this node has columns that we can process
        if (!hasColumns(node)) return false;

        // This second write happens only after hasColumns has confirmed at least one DBColumn
        // child.
        diagramSection.writeElement();

        // Create and title the section for this subsection's contents
        Section section = createSubSection(diagramSection.getSection(), getColumnsTitle());

        FramedTable frame = new FramedTable(getColumnsTitle(), ReportFonts.getInstance().getSmallHeaderFont());
        frame.getFrameCell().addElement(buildColumnsTable(context, node));
        frame.addFrame();
        section.add(frame);

        // We made a section.
        return true;
      }

    private PdfPTable buildColumnsTable(GenerationContext context, XmlElement node)
      {
        // The float array pairs with the five headers. Read as relative widths, they total 7.9, so
        // the description gets about 38 percent (3.0/7.9) and nullable about 10 percent (0.8/7.9).
        DiagramTable table = new DiagramTable(new String[]{
              ExportMessages.translate("Name"),
              ExportMessages.translate(DATA_TYPE_TITLE),
              ExportMessages.translate(CONSTRAINTS_TITLE),
              ExportMessages.translate(NULLABLE_TITLE),
              ExportMessages.translate("Description"),
            }, new float[]{1.5f, 1.0f, 1.6f, 0.8f, 3.0f}, true);

        // This relies on fillSection having run hasColumns first, which guarantees the ChildModels
        // element exists.
        Iterator iter = node.getChild("ChildModels", 0).childrenNamed("Model");
        while (iter.hasNext())
          {
            // Unpack old Model representation of column definition
            XmlElement col = (XmlElement)iter.next();
            // Children of any other model type are skipped and add no row.
            if (!"DBColumn".equals(col.getAttributeText("modelType"))) continue;

            // Collect the column values
            String name = "";
            String type = "";
            ConstraintsCell constraintsCell = new ConstraintsCell();
            String nullability = "";
            String description = "";

            // Get the model property values for the column
            name = col.getAttribute("name", "");
            XmlElement props = col.getChild("ModelProperties", 0);
            Iterator iter2 = props.children();
            // Property order does not matter: each name fills its own variable, and a repeated
            // name overwrites the earlier value.
            while (iter2.hasNext())
              {
                XmlElement prop = (XmlElement)iter2.next();
                String pname = prop.getAttribute("name", "");
                if ("type".equals(pname))
                  {
                    // Include length if present
                    StringBuffer buf = new StringBuffer();
                    buf.append(prop.getAttribute("value", ""));
                    // The length is looked up on the column element, the property's grandparent. A
                    // type of VARCHAR with length 40 thus becomes VARCHAR(40), and without a
                    // length the type stays bare.
                    XmlElement len = ModelFinder.findModelProperty(prop.getParent().getParent(), "length");
                    if (len != null)
                      {
                        buf.append("(");
                        buf.append(len.getAttributeText("value"));
                        buf.append(")");
                      }
                    type = buf.toString();
                  }
                else if ("primaryKey".equals(pname))
                  {
                    // The constraint properties are only stored here; ConstraintsCell formats them
                    // when the row is built after the loop.
                    constraintsCell.setPrimaryKey(prop);
                  }
                else if ("foreignKeyConstraints".equals(pname))
                  {
                    constraintsCell.setForeignKeys(prop);
                  }
                else if ("unique".equals(pname))
                  {
                    constraintsCell.setUnique(prop);
                  }
                else if ("nullable".equals(pname))
                  {
                    // A missing value attribute defaults to false and shows No. A column with no
                    // nullable property leaves the cell empty.
                    nullability = prop.getBooleanAttribute("value", false) ? "Yes" : "No";
                  }
                else if ("documentation".equals(pname))
                  {
                    // Expect either value w/ plain or value w/ rich text.
                    String s;
                    // Documentation counts only when plainTextValue is present and non-empty;
                    // otherwise description stays empty even if value holds rich text.
                    if ((s = prop.getAttribute("plainTextValue", null)) != null && s.length() > 0)
                      {
                        // Documentation mode 3 takes the plain text, other modes the rich value
                        if (context.getOptions().getDocumentationMode() == 3)
                          description = s;
                        else
                          description = prop.getAttributeText("value");
                      }
                  }
              }

            // Create the column definition table entry.
            table.addTextCell(name);
            table.addTextCell(type);
            table.addCell(constraintsCell.buildConstraintsCell(context));
            table.addTextCell(nullability);

            // A non-empty description becomes a text cell in mode 3 and HTML-converted content
            // otherwise. An empty description still adds a blank cell, so the row keeps five
            // cells.
            if (description != null && description.length() > 0)
              {
                // Plain text
                if (context.getOptions().getDocumentationMode() == 3)
                  {
                    table.addTextCell(description);
                  }
                else
                  {
                    // Convert the rich text into a body cell
                    HtmlConverter hconv = new HtmlConverter();
                    // Rich text goes through HtmlConverter together with the output directory.
                    // PdfCellFactory then fills the resulting body elements into a DiagramCell.
                    BodyElement elements = hconv.convertHtml(description, context.getOutputDir());
                    DiagramCell cell = new DiagramCell(4);
                    PdfCellFactory.fillCell(elements, cell);
                    table.addCell(cell);
                  }
              }
            else
              table.addTextCell("");

          }

        return table;
      }

    protected boolean hasColumns(XmlElement node)
      {
        // No ChildModels element means no columns. Otherwise the scan returns true at the first
        // DBColumn child, so one column is enough.
        if (!node.hasChild("ChildModels")) return false;

        Iterator iter = node.getChild("ChildModels", 0).childrenNamed("Model");
        while (iter.hasNext())
          {
            XmlElement kid = (XmlElement)iter.next();
            if ("DBColumn".equals(kid.getAttributeText("modelType")))
              {
                return true;
              }
          }
        return false;
      }

    /**
     * This translated heading is shared by the sub-section and its frame; it is protected, so a
     * subclass can supply another title.
     */
    protected String getColumnsTitle()
      {
        return ExportMessages.translate(COLUMNS_SUMMARY_TITLE);
      }

    protected String getColumnTitle()
      {
        return ExportMessages.translate(COLUMN_TITLE);
      }
  }
