/*
 * Writes a diagram report body as two tables. writeTitledBody renders the diagram's text as HTML,
 * searches its plain text with a HighlightFinder, colors each found span and counts hits per
 * element ID. addTableRows then lists the candidate items that the same finder matches, handing
 * the counts to ElementRowBuilder for the mentions column. The finder and the count map are the
 * state shared between the two, so the search must finish before rows are built. getTypeInfo
 * supplies each row's type label and icon name.
 */
package app.docs.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import generated.DiagramContainer;
import app.view.DiagramNode;
import app.docs.DiagramPage;
import app.highlight.HighlightFinder;
import app.highlight.HighlightSpan;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.HtmlPage;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import docx.parser.HtmlParserCallback;
import app.text.BasePanel;
import docx.engine.HtmlParserOptions;
import app.util.Logger;
import app.model.CandidateItemElement;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;
import app.util.ColorUtil;

public class ElementTableBuilder extends app.docs.table.DiagramPage {

    @Override
    protected void writeTitledBody(HtmlPage htmlPage, Container2 container, DiagramPage diagramPage, ReportContext reportContext, String caption, String caption2) {
        DiagramContainer diagram = (DiagramContainer) diagramPage.getDiagram();
        HighlightFinder af;
        Map<String, Integer> elementId2MentionedCount;
        
        // text:
        container.addChild(new Paragraph2());

        // table:
        container.addChild(new TitledRow(reportContext.labels.textSectionTitle));
        {
            HtmlTable table = new HtmlTable();
            
            table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine")));
            table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1")));
            
            {
                af = new HighlightFinder(diagram);
                // table elements by their IDs to map. The map will contain:
                // String elementId -> Integer mentionedInItemsCount
                elementId2MentionedCount = new HashMap<String, Integer>();

                TableRow row = new TableRow();
                {
                    TableCell cell = new TableCell("TableContent");
                    String text = diagram.getText();

                    if (text == null) {
                        cell.addFlag(text);
                    } else {
                        try {
                            // The text is loaded into a read-only editor panel so that its
                            // HTMLDocument can be searched and restyled. Any exception is logged;
                            // the cell is still added, empty, and counts gathered before the
                            // failure are kept.
                            BasePanel p = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());
                            p.setEditable(false);
                            p.setHtml(text);
                            // plain text of the parsed document, searched for highlights:
                            String str = p.getEditor().getDocument().getText(0, p.getEditor().getDocument().getLength());
                            
                            HTMLDocument doc = (HTMLDocument) p.getEditor().getDocument();
                            // Span start and end are found in the plain text taken from this same
                            // document, so they serve directly as document offsets. For example,
                            // start 10 and end 15 color 5 characters.
                            final HighlightSpan[] searchResults = af.findHighlights(str, true);
                            
                            if (searchResults != null) {
                                for (final HighlightSpan result : searchResults) {
                                    // Each span adds one to its element's count, so an element
                                    // matched in three spans ends at 3.
                                    Integer count = elementId2MentionedCount.get(result.element.getId());
                                    if (count == null) {
                                        count = new Integer(1);
                                    } else {
                                        count = new Integer(1 + count.intValue());
                                    }
                                    elementId2MentionedCount.put(result.element.getId(), count);

                                    // the highlighter
                                    SimpleAttributeSet h = new SimpleAttributeSet();
                                    StyleConstants.setBackground(h, result.color);
                                    MutableAttributeSet hh = new SimpleAttributeSet();
                                    h.addAttribute(HTML.Tag.SPAN, hh);
                                    String colorString = ColorUtil.toHtmlColor(result.color);
                                    hh.addAttribute(HTML.Attribute.BGCOLOR, colorString);
                                    hh.addAttribute(HTML.Attribute.STYLE,
                                            CSS.Attribute.BACKGROUND_COLOR + ":" + colorString
                                    );
                                    // setCharacterAttributes takes an offset and a length.
                                    // Passing false merges with the existing attributes instead of
                                    // replacing them.
                                    doc.setCharacterAttributes(result.start, result.end - result.start, h, false);
                                }
                            }
                            // The restyled document is read back as HTML and formatted for the
                            // report before it fills the cell.
                            String ss = ElementText.formatTextForItem(p.getHtml(), reportContext, diagram);
                            
                            cell.addChild(new HtmlText(ss, "TableContent Documentation"));
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                    row.addCell(cell);
                }
                table.addRow(row);

                table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2")));
                container.addChild(table);
            }

            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
        // Runs after the search, so the count map is complete when the mention column is filled.
        addTableRows(container, diagram, af, elementId2MentionedCount, reportContext);
    }
    
    /**
     * Adds a section title, then a row builder whose constructor has already added the header, one
     * row per listed item, a footer and a paragraph. If the diagram has no nodes, only the header
     * is output.
     */
    protected void addTableRows(Container2 container, DiagramContainer diagram, HighlightFinder af, Map<String, Integer> elementId2MentionedCount, ReportContext reportContext) {
        // get only candidate items
        container.addChild(new TitledRow(reportContext.labels.elementsSectionTitle));
        ElementRowBuilder rows = new ElementRowBuilder(this, reportContext);

        DiagramNode[] nodes = diagram.getNodes();
        if (nodes != null) {
            for (DiagramNode node : nodes) {
                // Only CandidateItemElement nodes that the highlight finder matches get a row, in
                // node order.
                if (ElementText.toElement(node) instanceof CandidateItemElement) {
                    CandidateItemElement item = (CandidateItemElement) ElementText.toElement(node);

                    if (af.matches(item)) {
                        rows.addItemRow(item, elementId2MentionedCount, reportContext);
                    }
                }
            }
        }
        container.addChild(rows);
        container.addChild(new TableFooter());
        container.addChild(new Paragraph2());
    }

    /**
     * Returns the label and UML icon name for a type code, or null for any code outside 0 to 16.
     * The map is rebuilt on every call. Code 0 alone has no UML name, and codes 4 and 7 share the
     * Message icon.
     */
    final TypeInfo getTypeInfo(int type) {
        Map<Integer, TypeInfo> info = new HashMap<Integer, TypeInfo>();
        info.put(new Integer(0), new TypeInfo("Unspecified", null));
        info.put(new Integer(2), new TypeInfo("Class", "Class"));
        info.put(new Integer(1), new TypeInfo("Actor", "Actor"));
        info.put(new Integer(3), new TypeInfo("Use Case", "UseCase"));
        info.put(new Integer(4), new TypeInfo("Work Flow", "Message"));
        info.put(new Integer(5), new TypeInfo("Action", "ActivityAction"));
        info.put(new Integer(6), new TypeInfo("Activity", "Activity"));
        info.put(new Integer(7), new TypeInfo("Message", "Message"));
        info.put(new Integer(8), new TypeInfo("Package", "Package"));
        info.put(new Integer(12), new TypeInfo("Task", "BPTask"));
        info.put(new Integer(13), new TypeInfo("Sub-Process", "BPSubProcess"));
        info.put(new Integer(9), new TypeInfo("Start Event", "BPStartEvent"));
        info.put(new Integer(10), new TypeInfo("Intermediate Event", "BPIntermediateEvent"));
        info.put(new Integer(11), new TypeInfo("End Event", "BPEndEvent"));
        info.put(new Integer(15), new TypeInfo("Pool", "BPPool"));
        info.put(new Integer(16), new TypeInfo("Lane", "BPLane"));
        info.put(new Integer(14), new TypeInfo("Requirement", "Requirement"));
        return info.get(new Integer(type));
    }
}
