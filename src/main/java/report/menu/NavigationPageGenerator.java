/*
 * Shared skeleton for the report's navigator pages, each written to its own HTML file. generate
 * resolves the projects and calls generatePage for all projects together and, when there are
 * several, once per project. generatePage lays out the report name, header lines, the tab strip
 * from addNavigatorLinks and the header table. When both category getters return values, it adds a
 * category row and a project selector. It then passes the content table to the subclass's
 * addContentRows and writes the page.
 */
package report.menu;

import app.report.export.ReportContext;
import app.htmlelement.Center;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlFileWriter;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.ListItem2;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.htmlelement.UnorderedList;
import report.table.LazyPage;
import report.table.TableFooter;
import app.i18n.LanguageManager;
import app.diagram.export.DiagramFolderIconExporter;
import app.config2.PlatformFlags;
import app.project.Project2;
import app.publisher.PublishException;
import app.welbeno.ElementText;
import app.htmlwriter.HtmlPageWriter;

abstract class NavigationPageGenerator {

    /**
     * Values for getNavigatorType; addNavigatorLinks compares them to decide which tab is plain
     * text instead of a link.
     */
    protected static final int DIAGRAM_NAVIGATOR = 1;
    protected static final int MODEL_NAVIGATOR = 2;
    protected static final int CLASS_NAVIGATOR = 3;
    protected static final int LOGICAL_VIEW_NAVIGATOR = 4;

    final NavigatorBuilder tableHelper;

    NavigationPageGenerator(NavigatorBuilder tableHelper) {
        this.tableHelper = tableHelper;
    }

    protected abstract String getFilePrefix();
    protected abstract String getHeaderText();
    protected abstract String getCategoryName();
    protected abstract String getCategoryPage();
    protected abstract int getNavigatorType();

    public void generate(ReportContext context) throws PublishException {
        Project2[] projects = ReportHelper.resolveModels(context);
        // The combined page uses the context's current project with allProjects set. With one
        // project only this page is written; with three projects, four pages are.
        generatePage(projects, context.getCurrentProject(), true, context);
        int projectCount = projects.length;
        if (projectCount > 1) {
            for (int i = 0; i < projectCount; i++) {
                generatePage(projects, projects[i], false, context);
            }
        }
    }

    private void generatePage(Project2[] projects, Project2 project2, boolean allProjects, ReportContext context) throws PublishException {
        try {
            String absoluteContentDir = context.getEnvironment("env_absolute_content_dir").toString() + "/";
            String projectName = ReportHelper.escapedName(allProjects, project2);
            // For example, prefix model_navigator and the project part from
            // ReportHelper.escapedName give <content dir>/model_navigator<project part>.html. The
            // tab links and project selector build names the same way.
            String fileName = absoluteContentDir + getFilePrefix() + projectName + ".html";

            // Closed in the finally block below, so the writer is released even when building the
            // page throws.
            HtmlFileWriter writer = new LazyPage(fileName, context.getEnvironment("env_css_filename").toString(), context.pageSettings);
            try {
                writer.getPage().addScript(context.getEnvironmentString("env_report_js_file_name1"));
                Container2 body = writer.getPage().getBody();
                body.setStyle("margin-left: 5px; margin-right: 5px; margin-top: 5px; margin-bottom: 5px;");

                Div projectNameDiv = new Div("ProjectName");
                Span span = new Span();
                span.addChild(new HtmlText(context.getEnvironment("env_report_name").toString()));
                projectNameDiv.addChild(span);
                body.addChild(projectNameDiv);

                HtmlTable headerTable = new HtmlTable();
                tableHelper.addMenuItem(headerTable, new TableRow(), "HeaderLine1", 0);
                tableHelper.addMenuItem(headerTable, new TableRow(), "HeaderLine2", 0);
                tableHelper.addMenuItem(headerTable, new TableRow(), "HeaderLine3", 0);
                body.addChild(headerTable);

                Div navigationLinksDiv = new Div();
                navigationLinksDiv.setId("header");
                UnorderedList list = new UnorderedList();
                addNavigatorLinks(list, projectName, context);
                navigationLinksDiv.addChild(list);
                body.addChild(navigationLinksDiv);

                HtmlTable tableHeader = new HtmlTable();
                tableHelper.addMenuItem(tableHeader, new TableRow(), "TableHeaderLine", 2);
                tableHelper.addMenuItem(tableHeader, new TableRow(), "TableHeaderLine1", 2);

                TableRow tableHeaderRow = new TableRow("TableHeader");
                tableHeaderRow.addCell(new TableCell("TableCellSpaceHolder5Px"));

                TableCell tableHeaderCell = new TableCell();
                tableHeaderCell.addChild(new HtmlText(getHeaderText(), "TableHeaderText"));
                tableHeaderRow.addCell(tableHeaderCell);
                tableHeader.addRow(tableHeaderRow);

                tableHelper.addMenuItem(tableHeader, new TableRow(), "TableHeaderLine2", 2);
                body.addChild(tableHeader);

                HtmlTable table = new HtmlTable();

                // Numbering starts at 1, so a category row gets TableRow1 and content rows then
                // start at 2; without it, content starts at 1.
                int rowIndex = 1;
                // Both must be non-null; a navigator returning null from either gets neither the
                // category row nor the project selector.
                if (getCategoryName() != null && getCategoryPage() != null) {
                    String rowClass = (rowIndex % 2 == 1) ? "TableRow1" : "TableRow2";
                    TableRow tableRow = new TableRow(rowClass);
                    tableRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
                    TableCell headerCell2 = new TableCell("TableCellSpaceHolder18Px");
                    Div headerIconDiv = new Div();
                    headerIconDiv.setStyle(context.iconStyle("../" + context.getEnvironmentString("env_icon_dir_relative_path") + "/"
                            + DiagramFolderIconExporter.projectIconName(), false));
                    headerCell2.addChild(headerIconDiv);
                    tableRow.addCell(headerCell2);
                    tableRow.addCell(new TableCell("TableCellSpaceHolder5Px"));

                    TableCell headerCell3 = new TableCell();
                    HtmlLink link = HtmlLink.forMenuPane(getCategoryPage() + projectName + ".html", "CategoryItemLink", context);
                    link.addChild(new HtmlText(getCategoryName()));
                    headerCell3.addChild(link);
                    tableRow.addCell(headerCell3);
                    table.addRow(tableRow);

                    // The selector appears only with more than one project. It reuses the category
                    // row's class and does not advance rowIndex.
                    int projectCount = projects.length;
                    if (projectCount > 1) {
                        TableRow projectSelectRow = new TableRow(rowClass);

                        StringBuffer sb = new StringBuffer();
                        sb.append("<select id=\"SelectProject\" class=\"TableContent\" onChange=\"selectProject(this.value);\">\n");
                        sb.append("\t<option value=\"");
                        // All projects points at the prefix plus .html. Each project option points
                        // at prefix + escapedName(false, project) + .html, the same name
                        // generatePage writes for that project. Choosing an option passes its
                        // value to selectProject in the page script.
                        sb.append(getFilePrefix() + ".html");
                        sb.append("\"");
                        if (allProjects) {
                            sb.append(" selected");
                        }
                        sb.append(">All projects</option>\n");
                        for (int i = 0; i < projectCount; i++) {
                            Project2 optionProject = projects[i];
                            sb.append("\t<option value=\"");
                            sb.append(getFilePrefix() + ReportHelper.escapedName(false, optionProject) + ".html");
                            sb.append("\"");
                            // Projects match by identity; on the combined page only All projects
                            // is marked selected.
                            if (!allProjects && project2 == optionProject) {
                                sb.append(" selected");
                            }
                            sb.append(">");
                            sb.append(ElementText.escapeHtml(optionProject.getName()));
                            // The context's current project gets the translated Current tag on
                            // every page, whichever project the page is for.
                            if (context.getCurrentProject() == optionProject) {
                                sb.append(" (" + LanguageManager.getInstance().translate("Current") + ")");
                            }
                            sb.append("</option>\n");
                        }
                        sb.append("</select>");

                        // Three empty cells put the selector in the fourth column, under the
                        // category row's link.
                        projectSelectRow.addCell(new TableCell("TableContent"));
                        projectSelectRow.addCell(new TableCell("TableContent"));
                        projectSelectRow.addCell(new TableCell("TableContent"));
                        TableCell projectCell = new TableCell("TableContent");
                        projectCell.addChild(new RawHtml(sb.toString()));
                        projectSelectRow.addCell(projectCell);

                        table.addRow(projectSelectRow);
                    }

                    rowIndex++;
                }

                // The subclass gets the next row index by value; any increments it makes are not
                // passed back.
                addContentRows(table, projects, project2, allProjects, projectName, context, rowIndex);

                body.addChild(table);
                body.addChild(new TableFooter());

                HtmlPageWriter.writeDocument(writer);
            }

            finally {
                writer.close();
            }
        }

        catch (PublishException e2) {
            throw e2;
        }

        catch (Exception e2) {
            throw new PublishException(e2);
        }
    }

    /**
     * Builds the tabs in a fixed order: diagram, model, class (only while PlatformFlags.enabledCB
     * is set) and logical view. The tab for this page's navigator type is a plain Span, so it is
     * not clickable. Each other tab links to that navigator's page with the same projectName, so
     * switching navigators keeps the project scope. Each tab holds a centred div styled with an
     * icon named by its own environment key.
     */
    protected void addNavigatorLinks(UnorderedList list, String projectName, ReportContext context) {
        ListItem2 diagramListItem = new ListItem2();
        Container2 diagramNavigatorLink;
        if (getNavigatorType() == DIAGRAM_NAVIGATOR) {
            diagramNavigatorLink = new Span();
        } else {
            diagramNavigatorLink = HtmlLink.withHref("diagram_navigator" + projectName + ".html");
        }
        Center center = new Center();
        Div iconDiv = new Div();
        String iconPath = "../" + context.getEnvironment("env_icon_dir_relative_path") + "/" + context.getEnvironment("env_diagram_nvg_icon_file_name");
        iconDiv.setStyle("border: none; " + context.iconStyle(iconPath, false) + " margin-top:3px;");
        center.addChild(iconDiv);
        diagramNavigatorLink.addChild(center);
        // Span and HtmlLink both serve as the container here. The cast relies on each of them also
        // being HtmlNode.
        diagramListItem.addChild((HtmlNode) diagramNavigatorLink);
        list.addItem(diagramListItem);

        ListItem2 modelListItem = new ListItem2();
        Container2 modelNavigatorLink;
        if (getNavigatorType() == MODEL_NAVIGATOR) {
            modelNavigatorLink = new Span();
        } else {
            modelNavigatorLink = HtmlLink.withHref("model_navigator" + projectName + ".html");
        }
        Center center2 = new Center();
        Div iconDiv2 = new Div();
        String iconPath2 = "../" + context.getEnvironment("env_icon_dir_relative_path") + "/" + context.getEnvironment("env_model_nvg_icon_file_name");
        iconDiv2.setStyle("border: none; " + context.iconStyle(iconPath2, false) + " margin-top:3px;");
        center2.addChild(iconDiv2);
        modelNavigatorLink.addChild(center2);
        modelListItem.addChild((HtmlNode) modelNavigatorLink);
        list.addItem(modelListItem);

        if (PlatformFlags.enabledCB) {
            ListItem2 classListItem = new ListItem2();
            Container2 classNavigatorLink;
            if (getNavigatorType() == CLASS_NAVIGATOR) {
                classNavigatorLink = new Span();
            } else {
                classNavigatorLink = HtmlLink.withHref("class_navigator" + projectName + ".html");
            }
            Center center3 = new Center();
            Div iconDiv3 = new Div();
            String iconPath3 = "../" + context.getEnvironment("env_icon_dir_relative_path") + "/" + context.getEnvironment("env_class_nvg_icon_file_name");
            iconDiv3.setStyle("border: none; " + context.iconStyle(iconPath3, false) + " margin-top:3px;");
            center3.addChild(iconDiv3);
            classNavigatorLink.addChild(center3);
            classListItem.addChild((HtmlNode) classNavigatorLink);
            list.addItem(classListItem);
        }

        ListItem2 logicalViewListItem = new ListItem2();
        Container2 logicalViewLink;
        if (getNavigatorType() == LOGICAL_VIEW_NAVIGATOR) {
            logicalViewLink = new Span();
        }

        else {
            logicalViewLink = HtmlLink.withHref("logical_view" + projectName + ".html");
        }
        Center center4 = new Center();
        Div iconDiv4 = new Div();
        String iconPath4 = "../" + context.getEnvironment("env_icon_dir_relative_path") + "/" + context.getEnvironment("env_logical_view_icon_file_name");
        iconDiv4.setStyle("border: none; " + context.iconStyle(iconPath4, false) + " margin-top:3px;");
        center4.addChild(iconDiv4);
        logicalViewLink.addChild(center4);
        logicalViewListItem.addChild((HtmlNode) logicalViewLink);
        list.addItem(logicalViewListItem);
    }

    /**
     * Adds the navigator's own rows to htmlTable. rowIndex is the index of the first row to add,
     * which drives the odd/even row class and row ids.
     */
    protected abstract void addContentRows(HtmlTable htmlTable, Project2[] projects, Project2 project2, boolean allProjects, String projectName, ReportContext context, int rowIndex);
}
