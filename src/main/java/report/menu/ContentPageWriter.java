/*
 * Builds and writes the HTML content page for one topic reference. writeContentPage works out the
 * output path under the absolute content directory, opens a LazyPage writer, adds three scripts,
 * has fillContentPage build the body, then writes and closes the page. fillContentPage adds blocks
 * in a fixed order: margins, link popup, optional header, optional element title, documentation, a
 * grid of child structures, a grid of child diagrams, then an optional footer. A local flag
 * records whether any documentation or child section was added, and the footer spacing depends on
 * it. addLineCell is the shared helper that builds the empty styled rows of the header and footer.
 */
package report.menu;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;

import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.HtmlFileWriter;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.htmlwriter.HtmlPageWriter;
import report.table.LazyPage;
import report.table.RowConfig;
import report.table.TitledRow;
import report.table.VpLinkPopup;
import app.docs.TopicRef;
import app.publish.PublishSettings;
import app.publisher.PublishException;
import app.diagram.export.ExportedIcon;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.diagram.Diagram2;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.diagram.dialog.DiagramIcons;

public class ContentPageWriter {

	/**
	 * The writer is closed in the finally block even when filling or writing throws. A
	 * PublishException is rethrown unchanged, and any other exception is wrapped in one, so
	 * callers only ever see PublishException.
	 */
	static void writeContentPage(final ReportContext ctx, final TopicRef ref) throws PublishException {
        // The topic's file name is taken as relative to the absolute content directory, so the two
        // are joined with a "/".
        final String rootDir = ctx.getProperty("env_absolute_content_dir") + "/";
        final String fileName = rootDir + ref.getFileName();

        try {
            final HtmlFileWriter writer = new LazyPage(fileName, ctx.getStringProperty("env_css_filename"), ctx.htmlOptions);
            try {
                // The three scripts are attached in the order 1, 2, 3 before the body is filled,
                // so they sit ahead of the body content on the page.
                writer.getPage().addScript(ctx.getStringProperty("env_report_js_file_name1"));
                writer.getPage().addScript(ctx.getStringProperty("env_report_js_file_name2"));
                writer.getPage().addScript(ctx.getStringProperty("env_report_js_file_name3"));
                fillContentPage(writer.getPage().getBody(), ref, ctx);
                // The document is written only after fillContentPage has finished building the
                // whole body.
                HtmlPageWriter.writeDocument(writer);
            } finally {
                writer.close();
            }
        } catch (PublishException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new PublishException(ex);
        }
	}
	
    private static void fillContentPage(final Container2 body, final TopicRef ref, final ReportContext ctx) {
        final Connector topic = ref.getTopic();

        body.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");

        // The popup is added before any other body element, so it comes first in the body.
        body.addChild(new VpLinkPopup());

        final PublishSettings ps = ctx.getPublishSettings();
        if (ps.isHeaderEnabled()) {
            final Div div = new Div("HeaderText");
            final Span headerTitle = new Span();
            headerTitle.addChild(new HtmlText(ctx.getValue("env_report_name").toString()));
            div.addChild(headerTitle);
            body.addChild(div);
            
            final HtmlTable header = new HtmlTable();
            // Each call builds a fresh row holding one empty cell with the given style class. A
            // colSpan of 0 selects the single-argument TableCell constructor.
            addLineCell(header, new TableRow(), "HeaderLine1", 0);
            addLineCell(header, new TableRow(), "HeaderLine2", 0);
            addLineCell(header, new TableRow(), "HeaderLine3", 0);
            body.addChild(header);
        }

        if (ps.isElementTitleEnabled()) {
            final Paragraph2 p = new Paragraph2("PageTitle");
            final String elementTitle = topic.getTitle();
            // The element title is passed through ElementText.escapeHtml before it is wrapped in
            // text.
            p.addChild(new HtmlText(ElementText.escapeHtml(elementTitle)));
            body.addChild(p);
        }

        // The flag is set only by the documentation block or by a non-empty child section. The
        // footer reads it and adds a 20px spacer only when none of these was added.
        boolean nonElementAdded = false; // add a filler space at the end
        final String documentation = topic.getDocumentation();
        // A null or empty documentation string skips the whole block, including the 15px spacer
        // after it.
        if (documentation != null && documentation.length() > 0) {
            nonElementAdded = true;
            final Paragraph2 p = new Paragraph2();
            final HtmlTable table = new HtmlTable();
            // The table is full-width with no border, padding or spacing, so it acts only as a
            // layout wrapper around the single documentation cell.
            table.setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
            final TableCell cell = new TableCell();
            cell.addChild(new HtmlText(documentation, "TableContent Documentation"));
            table.addRow(new TableRow().addCell(cell));
            p.addChild(table);
            body.addChild(p);
            
        	final Div child = new Div();
        	child.setStyle("height: 15px;");
        	body.addChild(child);
        }
        
        // child structures and diagrams of the topic
        final DiagramNode[] children = topic.getChildren();
        // Children are sorted by runtime type: Connectors become structures and Diagram2 nodes
        // become diagrams. A node of any other type appears in neither list.
        if (children != null && children.length > 0) {
        	final Collection<Connector> structures = new ArrayList<Connector>();
        	final Collection<Diagram2> diagrams = new ArrayList<Diagram2>();
        	for (final DiagramNode cm: children) {
        		if (cm instanceof Connector) {
        			structures.add((Connector) cm);
        		}
        		else if (cm instanceof Diagram2) {
        			diagrams.add((Diagram2) cm);
        		}
        	}
        	
            if (!structures.isEmpty()) {
            	nonElementAdded = true;
            	
            	// The section heading carries the count, for example "Structures (3)" for three
            	// connector children.
            	body.addChild(new TitledRow(
            			new RowConfig("Structures (" + structures.size() + ")").setWidth(150)));
            	final Div childList = new Div();
            	childList.setStyle("overflow-y: auto;");
            	body.addChild(childList);
                // One folder icon is exported once and shared by every structure link. Its height
                // becomes the link's top padding, so the title text sits below the background
                // image.
                final ExportedIcon exportedFolderIcon = ctx.getIconExporter().exportIcon(
                        "icons/JALTATOR/diagram/PublisherLogicalViewFolder.png",
                        ctx);
            	final String childCellStyle = new StringBuilder()
            		.append("float: left; width: 100px !important; padding-top: ")
            		.append(exportedFolderIcon.height)
            		.append("px; text-align: center; margin-top: 30px; margin-left: 20px; margin-right: 20px;")
            		.append("background:url(")
            		.append(exportedFolderIcon.url)
            		.append(") no-repeat center top!important; display: block;")
            		.toString();

            	// Adding clear: both makes a link start a new row of floated cells.
            	final String homeStyle = childCellStyle + "clear: both;"; 

            	final int nCol = 6;
            	// The index starts at -1 and is incremented before it is used, so the first child
            	// has index 0.
            	int diagramIdx = -1;
            	for (final Connector child: structures) {
            		++diagramIdx;
            		// Each link points at the file of the page the page factory returns for that
            		// child connector.
            		final HtmlLink childLink = HtmlLink.forContentPane(
            				ctx.getPageFactory().getPage(child).getFileName(),
            				"CategoryItemLink",
            				ctx);
            		childLink.addChild(new HtmlText(ElementText.escapeHtml(child.getTitle())));
            		childList.addChild(childLink);

            		// Every link whose index is a multiple of nCol (0, 6, 12, ...) starts a new
            		// row. With 8 structures, links 0 and 6 clear, which gives one row of six and
            		// one row of two.
            		if (diagramIdx % nCol == 0) {
                		childLink.setStyle(homeStyle);
            		}
            		else {
            			childLink.setStyle(childCellStyle);
            		}
            	}
            	
            	// A 45px spacer closes the structure grid before the next section.
            	final Div bg2 = new Div();
            	bg2.setStyle("height: 45px;");
            	body.addChild(bg2);
            }
            
            // Diagrams use the same grid layout as structures. The difference is that each diagram
            // link carries its own exported thumbnail rather than a shared folder icon.
            if (!diagrams.isEmpty()) {
            	nonElementAdded = true;
            	body.addChild(new TitledRow(
            			new RowConfig("Diagrams (" + diagrams.size() + ")").setWidth(150)));
            	final Div childList = new Div();
            	childList.setStyle("overflow-y: auto;");
            	body.addChild(childList);
            	
            	final int nCol = 6;
            	int diagramIdx = -1;
            	for (final Diagram2 child: diagrams) {
            		++diagramIdx;
            		final HtmlLink childLink = HtmlLink.forContentPane(
            				ctx.getPageFactory().getDiagramPage(child, true).getFileName(),
            				"CategoryItemLink",
            				ctx);
            		childLink.addChild(new HtmlText(child.getTitle(), true));
            		childList.addChild(childLink);
            		// A 100x100 thumbnail is requested for each diagram.
            		final ImageIcon icon = DiagramIcons.getDiagramImageIcon(child, 100, 100, null, true);
            		// The export name comes from the display name in three steps: spaces become
            		// underscores, non-word characters are removed, then runs of underscores
            		// collapse to one. For example, "A - B" becomes "A_-_B", then "A__B", then
            		// "A_B".
            		final ExportedIcon exportedIcon = ctx.getIconExporter().exportIcon(
            				icon,
            				true,
            				child.getDisplayName().replaceAll(" ", "_").replaceAll("\\W", "").replaceAll("_+", "_"), ctx);
            		// Width and top padding come from each exported icon, so cell sizes can differ
            		// from one diagram to the next.
            		final String childCellStyle = new StringBuilder()
            			.append("float: left; width: ")
            			.append(exportedIcon.width)
            			.append("px !important; ")
            			.append("padding-top: ")
            			.append(exportedIcon.height)
            			.append("px; text-align: center; margin-top: 15px; margin-left: 20px; margin-right: 20px;")
            			.append("background:url(")
            			.append(exportedIcon.url)
            			.append(") no-repeat center top!important; display: block;")
            			.toString();
            		// This uses the same rule as the structure grid: indices 0, 6, 12 and so on
            		// start a new row.
            		if (diagramIdx % nCol == 0) 
            			childLink.setStyle(childCellStyle + "clear: both;");
            		else
            			childLink.setStyle(childCellStyle);
            	}
            	
            	final Div bg2 = new Div();
            	bg2.setStyle("height: 45px;");
            	body.addChild(bg2);
            }        
        }

        if (ps.isFooterEnabled()) {
            // Without documentation or child sections, the page would otherwise go straight from
            // the title to the footer, so a 20px spacer is inserted first.
            if (!nonElementAdded) {
            	final Div child = new Div();
            	child.setStyle("height: 20px;");
            	body.addChild(child);
            }
            new Div().setStyle("height: 20px");
            
            // The footer is a single empty row styled "FooterLine", followed by the report name in
            // a "HeaderText" div.
            final HtmlTable footer = new HtmlTable();
            addLineCell(footer, new TableRow(), "FooterLine", 0);
            body.addChild(footer);

            final Div div = new Div("HeaderText");
            div.addChild(new HtmlText(ctx.getStringProperty("env_report_name")));
            body.addChild(div);
        }
    }

    /**
     * A null row adds nothing at all. A null table still gets the cell added to the row, but the
     * row is not attached to any table. A non-zero colSpan uses the spanning TableCell
     * constructor.
     */
    private static void addLineCell(final HtmlTable table, final TableRow row, final String styleClass, final int colSpan) {
        TableCell cell = null;
    	if (colSpan != 0)
        {
            cell = new TableCell(styleClass, colSpan);
    	}
        else
        {
            cell = new TableCell(styleClass);
        }
        if (row != null) {
	        row.addCell(cell);
        }
        if (row != null && table != null) {
	        table.addRow(row);
        }
    }
}
