package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Adds a comment section or a comments table entry to a diagram section.
 */
public class CommentSection extends BaseSectionBuilder {

  private static final String COMMENTS_TITLE = "Comments";

  /**
   * @see BaseSectionBuilder#fillSection(GenerationContext, XmlElement, CommunicationDiagramSection)
   */
  @Override
  public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
    // With descriptions off, the section element is written here even when comments are excluded
    // or absent, so the diagram entry still appears.
    if (!context.getOptions().isDescriptionIncluded()) {    // write the section element up front when the description option is off
      section.writeElement();
    }

    if (!context.getOptions().getContentOptions().isCommentsIncluded()) {
      return false;
    }

    XmlElement element = ModelFinder.findModelProperty(diagramElement, "comments");

    // Returning true with no comments means the section counts as handled, while false is kept for
    // the option being switched off.
    if ((element == null) || (element.getChildCount() == 0)) {
      return true;
    }

    // The first comment goes inside the framed table and the rest follow it as separate tables,
    // each pair split by a medium spacer; the child count check above guarantees next() succeeds
    // once.
    Iterator comments = element.getChildren();
    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(COMMENTS_TITLE));

    FramedTable outertable = new FramedTable(ExportMessages.translate(COMMENTS_TITLE),   ReportFonts.getInstance().getSmallHeaderFont());
    outertable.getFrameCell().addElement(buildCommentRow(context, (XmlElement) comments.next(), true));
    outertable.addFrame();
    subSection.add(outertable);

    if (comments.hasNext()) {
      subSection.add(SpacerParagraph.newMediumSpacer());
    }

    while (comments.hasNext()) {
      subSection.add(buildCommentRow(context, (XmlElement) comments.next(), true));
      if (comments.hasNext()) {
        subSection.add(SpacerParagraph.newMediumSpacer());
      }
    }
    return true;
  }

  /**
   * Writes section entry for comments section.
   *
   * @param context context information for this section.
   * @param element <code>XmlElement</code> for this section.
   * @param table <code>PropertyTable2</code> on which to write the entry.
   */
  public void writeEntry(GenerationContext context, XmlElement element, PropertyTable2 table) {
    // The row label comes from the property's displayName, and each comment is built as a nested
    // (not top-level) table inside one cell.
    table.addLabel(ExportMessages.translate(element.getAttribute("displayName")));
    table.addCell(buildCommentsCell(context, element, false));
  }

  /**
   * Constructs comments cell.
   *
   * @param context context information for this section.
   * @param element <code>XmlElement</code> with this section information.
   * @param topLevel true for top-level comment tables, false for nested ones.
   * @return <code>PdfPCell</code> containing comment entries.
   */
  private PdfPCell buildCommentsCell(GenerationContext context, XmlElement element, boolean topLevel) {
    DiagramCell cell = new NoPaddingCell();
    Iterator comments = element.getChildren();
    // A spacer follows every comment, including the last, unlike the layout in fillSection.
    while (comments.hasNext()) {
      cell.addElement(buildCommentRow(context, (XmlElement) comments.next(), topLevel));
      cell.addElement(SpacerParagraph.newMediumSpacer());
    }
    return cell;
  }

  /**
   * Constructs one row (one comment entry).
   *
   * @param context context information for this section.
   * @param element <code>XmlElement</code> with this section information.
   * @param topLevel true for a top-level comment table, false for a nested one.
   */
  private PropertyTable2 buildCommentRow(GenerationContext context, XmlElement element, boolean topLevel) {
    StringBuffer comment = new StringBuffer();
    // An unnamed comment is titled "Unnamed" plus its translated model type, e.g. "Unnamed Note".
    String name = element.getAttribute("name", "");
    if (name.length() == 0) {
      comment.append(ExportMessages.translate("Unnamed"));
      comment.append(" ");
      comment.append(ExportMessages.translate(element.getAttribute("displayModelType")));
    } else {
      comment.append(name);
    }
    PropertyTable2 table = new PropertyTable2(comment.toString(), topLevel);
    Iterator iterator = element.getChild("ModelProperties", 0).getChildren();
    while (iterator.hasNext()) {
      XmlElement child = (XmlElement) iterator.next();
      String propertyName = child.getAttribute("name");
      String label = ExportMessages.translate(child.getAttribute("displayName"));
      String value = child.getAttribute("value");
      // Documentation is shown only when its plain text is non-empty; empty documentation, name
      // and modelType are skipped, and other properties show only a non-empty value.
      if (("documentation".equals(propertyName)) && child.getAttribute("plainTextValue").length() > 0) {
        table.addLabel(label);
        table.addPlainOrRichText(child, context);
      } else if (("documentation".equals(propertyName)) || ("name".equals(propertyName)) || ("modelType".equals(propertyName))) {
        continue;
      } else if (value.length() > 0) {
        table.addLabel(label);
        table.addText(value);
      }
    }

    // Nested tables get the layout width scaled by WIDE_WEIGHT so they fit inside the parent
    // table's value column.
    if (topLevel) {
      table.fitColumns(context.getLayout().getTableWidth());
    } else {
      table.fitColumns(context.getLayout().getTableWidth() * PropertyTable2.WIDE_WEIGHT);
    }

    return table;
  }

  /**
   * Checks if element is a comment.
   *
   * @param element <code>XmlElement</code> to check.
   * @return true if element is a comment, false otherwise.
   */
  public static boolean isComment(XmlElement element) {
    // True only for a non-null property named "comments" that has at least one child.
    return ((element != null && "comments".equals(element.getAttribute("name")) && element.getChildCount() != 0));
  }
}
