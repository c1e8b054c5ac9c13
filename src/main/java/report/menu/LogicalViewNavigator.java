/*
 * Builds the logical-view navigator page: the context's logical-view roots shown as indented table
 * rows whose subtrees the page script can collapse and expand. addContentRows hands each root to
 * addLogicalViewRow. That method writes the element's row, recurses into a connector's children,
 * and returns the next row index, so every row gets a distinct "rid" id and an alternating class.
 * The TreeItem lists gathered during recursion become the arrays the toggle links pass to the
 * script. The plus and minus images drawn in the constructor are exported as toggle icons.
 */
package report.menu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;

import app.report.export.ReportContext;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.DiagramElement;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.diagram.export.ExplorerNodeFactory;
import app.diagram.export.ExportedIcon;
import app.diagram.Connector;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.docs.DiagramPage;
import app.project.Project2;
import app.welbeno.ElementText;

class LogicalViewNavigator extends NavigationPageGenerator {

    final NavigatorBuilder tableHelper2;
    private ImageIcon expandIcon = null;
    private ImageIcon collapseIcon = null;
    private ReportContext reportContext2;

    public LogicalViewNavigator(NavigatorBuilder tableHelper2, ReportContext context2){
        super(tableHelper2);
        this.tableHelper2=tableHelper2;
        reportContext2=context2;
        // Draws a 9×9 plus sign: a border box, a horizontal stroke from x=2 to x=6 at y=4 (9/4=2,
        // 9/4*3=6, 9/2=4), and a vertical stroke of the same span at x=4.
        int i = 9;
        int size = 9;
        final BufferedImage offscreenBuffer = new BufferedImage(i, size, BufferedImage.TYPE_4BYTE_ABGR);
        final Graphics2D graphics2d = offscreenBuffer.createGraphics();
        graphics2d.setColor(Color.black);
        graphics2d.drawRect(0, 0, i - 1, size - 1);
        graphics2d.drawLine(i / 4, size / 2, i / 4 * 3, size / 2);
        graphics2d.drawLine(i / 2, size / 4, i / 2, size / 4 * 3);
        graphics2d.dispose();
        expandIcon = new ImageIcon(offscreenBuffer);
        // The collapse image is the same box with only the horizontal stroke, a minus sign.
        int focusX = 9;
        int w = 9;
        final BufferedImage offscreenBuffer2 = new BufferedImage(focusX, w, BufferedImage.TYPE_4BYTE_ABGR);
        final Graphics2D graphics2d2 = offscreenBuffer2.createGraphics();
        graphics2d2.setColor(Color.black);
        graphics2d2.drawRect(0, 0, focusX - 1, w - 1);
        graphics2d2.drawLine(focusX / 4, w / 2, focusX / 4 * 3, w / 2);
        graphics2d2.dispose();
        collapseIcon = new ImageIcon(offscreenBuffer2);
    }

    @Override
    protected String getFilePrefix() {
        return "logical_view";
    }

    @Override
    protected String getHeaderText() {
        return reportContext2.texts.logicalViewTitle;
    }

    @Override
    protected String getCategoryName() {
        // Returning null here and from getCategoryPage makes the base class skip its category row
        // and project selector, so content rows start at index 1.
        return null;
    }

    @Override
    protected String getCategoryPage() {
        return null;
    }

    @Override
    protected int getNavigatorType() {
        return LOGICAL_VIEW_NAVIGATOR;
    }

    @Override
    protected void addContentRows(HtmlTable table, Project2[] projects, Project2 project2, boolean allProjects, String projectName, ReportContext context2, int rowIndex) {
        ModelElement2[] logicalView = context2.getLogicalViewRoots();
        // Each call returns the next free index, which the next root receives, so row ids stay
        // unique across the whole tree. The top-level items list is filled but not read
        // afterwards.
        if (logicalView != null && logicalView.length > 0) {
            Collection<TreeItem> items = new ArrayList<TreeItem>();
            for (ModelElement2 element : logicalView) {
                rowIndex = addLogicalViewRow(table, context2, element, 0, rowIndex, items);
            }
        }
    }


    /**
     * Writes the row for one element at the given level and, for a connector with children, the
     * rows of its whole subtree, then returns the next unused index. Rows are numbered in
     * pre-order: a root at index 1 with two childless children gives rid1, rid2, rid3. The
     * element's TreeItem goes into items followed by those of all its descendants, so a caller's
     * list holds its entire subtree.
     */
    private int addLogicalViewRow(HtmlTable table, ReportContext context2, ModelElement2 element, int level, int rowIndex, Collection<TreeItem> items) {
        String rowId = "rid" + String.valueOf(rowIndex);
        String href = "";
        String rowClass = ((rowIndex % 2 == 1) ? "TableRow1" : "TableRow2");

        HtmlTable nodeTable = new HtmlTable();
        TableRow tableRow = new TableRow();
        nodeTable.addRow(tableRow);

        // holds the expand/collapse toggle links added below
        TableCell toggleCell = new TableCell("TableCellSpaceHolder14Px");
        tableRow.addCell(toggleCell);
        TableCell tc = new TableCell("TableCellSpaceHolder18Px");
        Div opnDivIcon = new Div();
        Div clsDivIcon = new Div();
        // Only a connector with a null or empty child array counts as a leaf. A leaf shows the
        // CloseFolder image and hides the first icon; every other element shows the first icon and
        // hides CloseFolder. Both divs are always written so the toggle script can swap them by
        // id.
        boolean dummyLeaf = false;
        if (element instanceof Connector) {
            Connector connector = (Connector) element;
            ModelElement2[] children = connector.getChildren();
            int l = (children == null ? 0 : children.length);
            dummyLeaf = (l == 0);
        }

        String iconPath;

        if (element instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) element;
            iconPath = ExplorerNodeFactory.iconPathForElement(diagram, context2);
        } else {
            iconPath = "../" + context2.getEnvironmentString("env_icon_dir_relative_path") + "/"
                    + "OpenFolder.png";
        }
        String pathStyle = context2.iconStyle(iconPath, false);
        if (dummyLeaf) {
            pathStyle += "display: none;";
        }
        opnDivIcon.setStyle(pathStyle);
        pathStyle = context2.iconStyle("../" + context2.getEnvironmentString("env_icon_dir_relative_path") + "/"
                + "CloseFolder.png", false);
        if (!dummyLeaf) {
            pathStyle += "display: none;";
        }
        clsDivIcon.setStyle(pathStyle);

        tc.addChild(opnDivIcon);
        tc.addChild(clsDivIcon);
        tableRow.addCell(tc);

        tc = new TableCell("TableCellSpaceHolder5Px");
        tableRow.addCell(tc);
        tc = new TableCell();
        // The label depends on the element's kind. Connectors link to their connector page and
        // diagrams to their diagram page. A diagram without a page falls back to the model page of
        // the element a Diagram4 wraps, or else shows plain text. Other non-null elements show
        // plain text, and a null element leaves the cell empty.
        if (element instanceof Connector) {
            Connector connector = (Connector) element;
            href = context2.getPageRegistry().getConnectorPage(connector).getHref();
            HtmlLink link = HtmlLink.forContentPane(href, "CategoryItemLink", context2);
            link.addChild(new HtmlText(ElementText.escapeHtml(connector.getName())));
            tc.addChild(link);
        } else if (element instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) element;
            DiagramPage diagramPage = context2.getPageRegistry().getDiagramPage(diagram, false);
            if (diagramPage != null) {
                href = diagramPage.getFileName();
                HtmlLink link = HtmlLink.forContentPane(href, "CategoryItemLink", context2);
                link.addChild(new HtmlText(diagram.getName(), true));
                tc.addChild(link);
            } else {
                if (diagram instanceof Diagram4) {
                    Diagram4 wrapper = (Diagram4) diagram;
                    String modelHref = null;
                    ModelElement3 uml = wrapper.getModelElement();
                    if (uml != null) {
                        modelHref = context2.getPageRegistry().getModelPageName(uml, true);
                    }
                    if (modelHref != null) {
                        HtmlLink link = HtmlLink.forContentPane(modelHref, "CategoryItemLink", context2);
                        link.addChild(new HtmlText(ElementText.escapeHtml(diagram.getName())));
                        tc.addChild(link);
                    } else {
                        HtmlText htmlText = new HtmlText(ElementText.escapeHtml(diagram.getName()), "TableContent");
                        tc.addChild(htmlText);
                    }
                } else {
                    HtmlText htmlText = new HtmlText(ElementText.escapeHtml(diagram.getName()), "TableContent");
                    tc.addChild(htmlText);
                }
            }
        } else if (element != null) {
            // The name starts as the logical view type. It is replaced by the display name for a
            // ModelElement3, and again by the resolved model element's display name for a
            // DiagramElement that resolves to one.
            String name = element.getLogicalViewType();
            if (element instanceof ModelElement3) {
                name = ElementText.getElementDisplayName((ModelElement4) (ModelElement3) element);
            }
            if (element instanceof DiagramElement) {
                DiagramElement elem = (DiagramElement) element;
                ModelElement3 modelElement = ElementText.resolveModelElement(elem);
                if (modelElement != null) {
                    name = ElementText.getElementDisplayName((ModelElement4) modelElement);
                }
            }
            HtmlText htmlText = new HtmlText(ElementText.escapeHtml(name), "TableContent");
            tc.addChild(htmlText);
        }
        tableRow.addCell(tc);
        // Incremented before the children are visited, so this row keeps its index and the first
        // child takes the next one.
        rowIndex++;
        TableCell tableCell = new TableCell();
        tableCell.setColSpan(4);
        tableCell.addChild(nodeTable);
        // Indents 14 px per level; a level-2 row gets padding-left: 28px.
        tableCell.withStyle("padding-left: " + (level * 14) + "px");
        TableRow logicalViewTableRow = new TableRow(rowClass);
        logicalViewTableRow.addCell(tableCell);
        table.addRow(logicalViewTableRow);

        logicalViewTableRow.setId(rowId);

        // The icon div ids derive from the row id, for example rid3open and rid3close, and are
        // passed to the toggle script below.
        String opnId = rowId + "open";
        opnDivIcon.setId(opnId);
        String clsId = rowId + "close";
        clsDivIcon.setId(clsId);

        // Added before the children, so this entry precedes its descendants in the parent's list.
        // setToggleIds later updates this same object, and the parent reads it only after this
        // call returns.
        TreeItem key = new TreeItem(rowId, level);
        items.add(key);

        if (element instanceof Connector) {
            Connector connector = (Connector) element;
            ModelElement2[] children = connector.getChildren();
            if (children != null && children.length > 0) {

                Collection<TreeItem> children2 = new ArrayList<TreeItem>();
                for (ModelElement2 child : children) {
                    rowIndex = addLogicalViewRow(table, context2, child, level + 1,  rowIndex, children2);
                }

                // Each array item is a quoted 'id;level' string. Rows with their own toggle links
                // add their ids, for example 'rid4;1' and 'rid5;1;rid5expand;rid5collapse'.
                StringBuffer jsArray = new StringBuffer(children2.size() * 10);
                for (TreeItem child : children2) {
                    jsArray.append("'");
                    jsArray.append(child.itemId);
                    jsArray.append(";");
                    jsArray.append(child.level);
                    if (child.expandId != null) {
                        jsArray.append(";");
                        jsArray.append(child.expandId);
                        jsArray.append(";");
                        jsArray.append(child.collapseId);
                    }
                    jsArray.append("'");
                    jsArray.append(", ");
                }
                // Drops the trailing ", ". children2 is never empty here because each child call
                // adds its own TreeItem.
                jsArray.delete(jsArray.length() - 2, jsArray.length());

                ExportedIcon iconExpand = context2.getIconExporter().exportIcon(expandIcon, false, "expandTreeNode", context2);
                ExportedIcon iconCollapse = context2.getIconExporter().exportIcon(collapseIcon, false, "collapseTreeNode", context2);
                String curExpId = rowId + "expand";
                String curColId = rowId + "collapse";
                // Both links pass the same descendant array plus the ids of both links and both
                // icon divs. The script can then show or hide the subtree rows and switch which
                // link and folder icon are visible.
                HtmlLink link = HtmlLink.withHref("javascript:collapseLogicalViewElement([" + jsArray.toString() + "], '" + curExpId + "', '" + curColId + "', '" + opnId + "', '" + clsId + "')");
                link.setId(curColId);
                link.addChild(new RawHtml("<img style=\"border:none\" src=\"" + iconCollapse.path + "\" alt=\"collapse\"/>"));
                toggleCell.addChild(link);
                link = HtmlLink.withHref("javascript:expandLogicalViewElement([" + jsArray.toString() + "], '" + curExpId + "', '" + curColId + "', '" + opnId + "', '" + clsId + "')");
                link.setId(curExpId);
                link.addChild(new RawHtml("<img style=\"border:none\" src=\"" + iconExpand.path + "\" alt=\"expand\"/>"));
                toggleCell.addChild(link);
                // The expand link starts hidden and the collapse link visible, so every subtree
                // renders expanded when the page loads.
                link.setStyle("display: none");

                // Recording the toggle ids on this row's entry lets an enclosing connector put
                // them in its own array, followed by this subtree's entries.
                key.setToggleIds(curExpId, curColId);
                items.addAll(children2);
            }
        }
        return rowIndex;
    }
}
