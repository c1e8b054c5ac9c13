/*
 * Builds the model navigator page. For each repository ReportHelper.toRepositories picks for the
 * page's project scope, it lists the Model and Package elements ReportHelper.findElements returns.
 * Each included element gets one row with its icon and a menu-pane link to its own menu page.
 * These rows sit below the all-models category row, which the base class builds from
 * getCategoryName and getCategoryPage.
 */
package report.menu;

import app.report.export.ReportContext;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.diagram.export.DiagramIconExporter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.welbeno.ElementText;

class ModelNavigator extends NavigationPageGenerator {

    final NavigatorBuilder tableHelper3;
    private ReportContext reportContext;

    public ModelNavigator(NavigatorBuilder tableHelper3, ReportContext context2){
        super(tableHelper3);
        this.tableHelper3=tableHelper3;
        reportContext=context2;
    }

    @Override
    protected String getFilePrefix() {
        return "model_navigator";
    }

    @Override
    protected String getHeaderText() {
        return reportContext.texts.modelNavigatorTitle;
    }

    @Override
    protected String getCategoryName() {
        return reportContext.texts.allModelsLabel;
    }

    @Override
    protected String getCategoryPage() {
        return "all_models_menu";
    }

    @Override
    protected int getNavigatorType() {
        return MODEL_NAVIGATOR;
    }

    @Override
    protected void addContentRows(HtmlTable table, Project2[] projects, Project2 project2, boolean allProjects, String projectName, ReportContext context2, int rowIndex) {
        ModelRepository2[] repositories = ReportHelper.toRepositories(projects, project2, allProjects);
        for (ModelRepository2 modelsRepository : repositories) {
            ModelElement3[] children = ReportHelper.findElements(modelsRepository, new String[]{"Model", "Package"});
            if (children != null) {
                // Sorting is skipped for a single element, where order cannot change.
                if (children.length > 1) {
                    ElementText.sortModelElements(children, context2.getCurrentProject());
                }
                for (ModelElement3 modelElement : children) {
                    // Excluded elements are skipped before rowIndex is used, so the
                    // TableRow1/TableRow2 alternation stays unbroken across visible rows.
                    if (!context2.isIncluded(modelElement)) {
                        continue;
                    }
                    String elementId = modelElement.getId();
                    String href = "";
                    // rowIndex arrives already advanced past the category row when the base class
                    // wrote one.
                    String rowClass = ((rowIndex % 2 == 1) ? "TableRow1" : "TableRow2");
                    TableRow tableRow = new TableRow(rowClass);
                    tableRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
                    TableCell headerCell = new TableCell("TableCellSpaceHolder18Px");
                    Div headerIconDiv = new Div();
                    headerIconDiv.setStyle(context2.imageStyle(DiagramIconExporter.iconPath(modelElement, context2)));
                    headerCell.addChild(headerIconDiv);
                    tableRow.addCell(headerCell);
                    tableRow.addCell(new TableCell("TableCellSpaceHolder5Px"));

                    TableCell headerCell2 = new TableCell("TableContent");
                    // The file name joins the element id, the project part and _menu.html, with an
                    // underscore prepended when the id starts with a dot. For example, id .m7 with
                    // project part _P gives _.m7_P_menu.html.
                    HtmlLink link = HtmlLink.forMenuPane((elementId.startsWith(".") ? "_" : "") + elementId + projectName + "_menu.html", "CategoryItemLink", context2);
                    link.addChild(new HtmlText(ElementText.getPathName(modelElement)));
                    headerCell2.addChild(link);
                    ReportHelper.appendTypeLabel(modelsRepository.getProject(), project2, headerCell2, false);
                    tableRow.addCell(headerCell2);
                    rowIndex++;

                    table.addRow(tableRow);

                }
            }
        }
    }
}
