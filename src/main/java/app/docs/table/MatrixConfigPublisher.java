/*
 * Publishes a matrix diagram's page: a configuration table that describes the matrix, followed by
 * the matrix itself. writeTitledBody builds one NodeModel from the diagram through the
 * DiagramService model factory and uses it twice. It reads the row and column model types from it,
 * and at the end it casts it to MatrixModel for the MatrixTable. In between, it fills the table
 * with the scope, the 'by' criterion and its extra options, the row/column display mode and the
 * filters. Three private helpers render icon-and-name tables for type names, model elements and
 * diagrams.
 */
package app.docs.table;

import java.util.ArrayList;
import java.util.Collection;

import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlPage;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.StyleSettable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.htmlelement.Container2;
import app.htmlelement.HtmlText;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.project.IconProvider;
import app.project.Project2;
import app2.matrix.MatrixModel;
import app.graph.NodeModel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.support.DiagramSupport;
import app.diagram.Diagram2;
import app.model.DiagramMatrixModel;
import app.diagram.DiagramModel2;
import report.menu.ReportHelper;
import report.table.MatrixTable;
import report.table.ModelTableBuilder;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;
import app.publisher.DiagramService;
import app.util.Logger;

public class MatrixConfigPublisher extends DiagramPage {
    @Override
    protected void writeTitledBody(HtmlPage htmlPage, Container2 c, app.docs.DiagramPage diagramPage, ReportContext context, String bk, String fn) {
        DiagramMatrixModel dmm = (DiagramMatrixModel)diagramPage.getDiagram();
        c.addChild(new Paragraph2());
        LanguageManager lm = LanguageManager.getInstance();
        Project2 project = ReportHelper.resolveElementModel(dmm, context);

        DiagramService xpser = DiagramService.getInstance();
        // The node model is created once here, and the MatrixTable at the end reuses the same
        // object, so it must be a MatrixModel at runtime or the cast there throws.
        NodeModel ndm = xpser.getModelFactory().createModel(dmm);

        //Configuration
        c.addChild(new TitledRow(lm.translate("Configuration")));
        TableBuilder table = new TableBuilder(context);
        table.addComponentRow(lm.translate("Models on Row"), buildNameTable(ndm.getRowModelTypes(), context));
        table.addComponentRow(lm.translate("Models on Column"), buildNameTable(ndm.getColumnModelTypes(), context));

        // The scope switch sets either scopeLabelNode, a table of resolved targets, or scopeLabel,
        // a fixed translated text.
        HtmlNode scopeLabelNode = null;
        String scopeLabel = null;
        String iconPath = null;
        switch(dmm.getScope()){
            case 0: // '\0'
                scopeLabel = lm.translate("Project");
                break;
            // Scope 1 resolves each row name to a diagram in the project's diagram model. Names
            // that find nothing are dropped without notice, and no names give an empty array.
            case 1:
                Collection collection0 = new ArrayList();
                String names0[] = dmm.getRowNames();
                int length0 = names0 != null ? names0.length : 0;
                if(length0 > 0) {
                    DiagramModel2 dml = project.getDiagramModel();
                    for(int i=0; i<length0; i++) {
                        Diagram2 d = dml.findDiagram(names0[i]);
                        if(d != null) collection0.add(d);
                    }
                }
                Diagram2[] array0 = new Diagram2[collection0.size()];
                collection0.toArray(array0);
                scopeLabelNode = buildDiagramTable(array0, context);
                break;
            // Scope 2 looks up each column name in the repositories of the model root and takes
            // the first one that finds it. For names A and B, with A found only in the second
            // repository and B in none, the result is [A].
            case 2:
                Collection collection2 = new ArrayList();
                String names2[] = dmm.getColumnNames();
                int length2 = names2 != null ? names2.length : 0;
                if(length2 > 0) {
                    ModelRepository2[] mRepository = DiagramSupport.findRepositories(project.getModelRoot(), true, true);
                    int l = mRepository.length;
                    for(int i=0; i<length2; i++) {
                        ModelElement3 me = null;
                        String name = names2[i];
                        // The loop condition stops at the first hit, so an element present in
                        // several repositories comes from the earliest one.
                        for(int j=0; me == null&&j<l; j++){
                            me = mRepository[j].findElement(name);
                        }
                        if(me != null) collection2.add(me);
                    }
                }
                ModelElement3[] mEList = new ModelElement3[collection2.size()];
                collection2.toArray(mEList);
                scopeLabelNode = buildRelationTable(mEList, context);
                break;
            default:
                scopeLabel = lm.translate("Project");
                break;
        }
        // Scopes 1 and 2 always produce a node, even an empty table, so only the fixed-text scopes
        // use the value row.
        if(scopeLabelNode != null){
            table.addComponentRow(lm.translate("Scope"), scopeLabelNode);
        }else{
            table.addValueRow(lm.translate("Scope"), iconPath, (Object)scopeLabel, context);
        }

        // The byte cast keeps only the low eight bits of getBy(). Values outside 0–7 are logged as
        // an error and shown as "Unknown" rather than stopping the page.
        byte type = (byte)dmm.getBy();
        String byLabel;
        switch (type) {
            case 0: // '\0'
                byLabel = lm.translate("Sub Diagram");
                break;

            case 1: // '\001'
                byLabel = lm.translate("Child");
                break;

            case 2: // '\002'
                byLabel = lm.translate("Relationship");
                break;

            case 3: // '\003'
                byLabel = lm.translate("Reference");
                break;

            case 4: // '\004'
                byLabel = lm.translate("As Classifier");
                break;

            case 5: // '\005'
                byLabel = lm.translate("Dependent");
                break;

            case 6: // '\006'
                byLabel = lm.translate("Transitor");
                break;

            case 7: // '\007'
                byLabel = lm.translate("Using Term");
                break;

            default:
                Logger.error("[Project Publisher] Unknown BY on Matrix Diagram");
                byLabel = lm.translate("Unknown");
                break;
        }
        table.addRow(lm.translate("By"), ElementText.escapeHtml(byLabel), true);

        // Only 'by' code 2 adds relationship rows and only code 1 adds the include-view row; the
        // other codes add nothing here.
        if(type == 2){
            String name = dmm.getRelationshipName();
            // A named relationship shows its icon and resolved name; a null or empty name is shown
            // as "(All)".
            if(name != null && name.length() > 0)  table.addValueRow(lm.translate("Relationship"), DiagramIconExporter.iconPathForName(name, context), IconProvider.getInstance().resolveName(name), context);
            else    table.addRow(lm.translate("Relationship"), ElementText.escapeHtml(lm.translate("(All)")), true);
            boolean inc = dmm.isIncludeChildRelationships();
            // Boolean options are written as the literal text "true" or "false".
            table.addRow(lm.translate("Include children relationship"), String.valueOf(inc), true);
        }else if(type == 1){
            boolean inc = dmm.isIncludeView();
            table.addRow(lm.translate("Include view"), String.valueOf(inc), true);
        }

        String showNames;
        // Matches-only is checked first, so it wins when both flags are set.
        if(dmm.isMatchesOnly())  showNames = lm.translate("Matches only");
        else if(dmm.isNoMatchesOnly())   showNames = lm.translate("No matches only");
        else  showNames = lm.translate("All");
        table.addRow(lm.translate("Show rows/columns"), ElementText.escapeHtml(showNames), true);

        // The same variable is reused for the column filter. Each filter row appears only when its
        // text is non-empty.
        String filter = dmm.getRowFilterText();
        if(filter != null && filter.length() > 0){
            table.addRow(lm.translate("Row filter text"), ElementText.escapeHtml(filter), true);
        }

        filter = dmm.getColumnFilterText();
        if(filter != null && filter.length() > 0){
            table.addRow(lm.translate("Column filter text"), ElementText.escapeHtml(filter), true);
        }

        c.addChild(table);

        c.addChild(new TableFooter());
        c.addChild(new Paragraph2());

        //matrix table
        c.addChild(new TitledRow("&nbsp;"));
        c.addChild(new MatrixTable((MatrixModel)ndm, context));

        c.addChild(new Paragraph2());
    }

    /**
     * Each type name becomes a two-cell row. The icon cell is always added and stays empty when
     * the type has no icon, so the names line up in the second column. A null array yields an
     * empty table.
     */
    private HtmlNode buildNameTable(String names[], ReportContext context) {
        HtmlTable table = new HtmlTable();
        table.setWidth((String)null);
        for(int i = 0, n = names != null ? names.length : 0; i < n; i++) {
            TableRow row = new TableRow();
            table.addRow(row);
            String name = names[i];
            String iconPath = DiagramIconExporter.iconPathForKind(name, context, true);
            TableCell cell = new TableCell();
            row.addCell(cell);
            if(iconPath != null){
                Div div = new Div();
                div.setStyle(context.getImageStyle(iconPath));
                cell.addChild(div);
            }

            cell = new TableCell();
            row.addCell(cell);
            HtmlNode l = new HtmlText(ModelTableBuilder.toHtmlBreaks(IconProvider.getInstance().resolveName(name)), "TableContent");
            cell.addChild(l);
        }

        return table;
    }

    /**
     * Unlike buildNameTable, this adds the icon cell only when an icon exists, so rows without one
     * have a single cell. When an icon is present, the element node gets an 18px line height if it
     * accepts a style.
     */
    private HtmlNode buildRelationTable(ModelElement3[] mes, ReportContext context) {
        HtmlTable table = new HtmlTable();
        table.setWidth((String)null);
        for(int i = 0, n = mes != null ? mes.length : 0; i < n; i++) {
            TableRow row = new TableRow();
            table.addRow(row);
            ModelElement3 me = mes[i];
            String iconPath = DiagramIconExporter.iconPath(me, context);
            TableCell cell;
            if(iconPath != null) {
                cell = new TableCell();
                row.addCell(cell);
                Div div = new Div();
                div.setStyle(context.getImageStyle(iconPath));
                cell.addChild(div);
            }

            cell = new TableCell();
            row.addCell(cell);
            HtmlNode l = DiagramIconExporter.elementNode(me, context);
            if(iconPath != null && (l instanceof StyleSettable)) {
                ((StyleSettable)l).setStyle("line-height: 18px;");
            }
            cell.addChild(l);
        }

        return table;
    }

    /**
     * Builds one row per diagram, using explorer nodes and their icons, with the same cell and
     * line-height rules as buildRelationTable. A null array yields an empty table.
     */
    private HtmlNode buildDiagramTable(Diagram2 diagrams[], ReportContext context) {
        HtmlTable table = new HtmlTable();
        table.setWidth((String)null);
        if(diagrams != null) {
            for(int i = 0, n = diagrams.length; i < n; i++) {
                TableRow row = new TableRow();
                table.addRow(row);
                Diagram2 d = diagrams[i];
                String iconPath = ExplorerNodeFactory.iconPathForElement(d, context);
                if(iconPath != null) {
                    TableCell cell = new TableCell();
                    row.addCell(cell);
                    Div div = new Div();
                    div.setStyle(context.getImageStyle(iconPath));
                    cell.addChild(div);
                }

                TableCell cell = new TableCell();
                row.addCell(cell);
                HtmlNode l = ExplorerNodeFactory.elementNode(d, context, false);
                if(iconPath != null && (l instanceof StyleSettable)) {
                    ((StyleSettable)l).setStyle("line-height: 18px;");
                }
                cell.addChild(l);
            }

        }
        return table;
    }
}
