/*
 * Publishes a configuration page for a setting-based diagram: an optional configuration table
 * followed by the diagram's working grid. writeTitledBody resolves the owning project from the
 * report context. When PublishSettings enables configuration, it builds a TableBuilder with the
 * model-element types, the scope, the referenced-projects flag and any filter text. It then always
 * writes a heading made of the diagram's model-element names, a ModelGrid for the diagram and a
 * table footer, framed by empty paragraphs.
 */
package app.docs.table;

import java.awt.Color;

import app.htmlelement.HtmlNode;
import app.htmlelement.RawHtml;
import app.htmlelement.Container2;
import app.htmlelement.HtmlPage;
import app.htmlelement.Div;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.htmlelement.HtmlText;
import app.welbeno.ElementText;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.i18n.LanguageManager;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import app.project.IconProvider;
import app.project.Project2;
import app.model.GlossaryLabel;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.support.DiagramSupport;
import app.util.ColorUtil;
import app.diagram.Diagram2;
import app.diagram.SettingElement;
import report.menu.ReportHelper;
import report.table.ModelGrid;
import report.table.ModelTableBuilder;
import report.table.LabelPair;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

public class DiagramConfigPublisher extends DiagramPage {
    @Override
    protected void writeTitledBody(HtmlPage htmlPage, Container2 c, app.docs.DiagramPage diagramPage, ReportContext context, String bk, String fn) {
        SettingElement diagram = (SettingElement)diagramPage.getDiagram();
        //Configuration
        c.addChild(new Paragraph2());

        // The project is only read by scope types 1, 3 and 5, which search its model root for the
        // scope's targets.
        Project2 project = ReportHelper.resolveElementModel(diagram, context);
        LanguageManager lm = LanguageManager.getInstance();

        boolean configurationEnabled = PublishSettings.getInstance().isConfigurationEnabled();
        if(configurationEnabled){
            //properties table
            c.addChild(new TitledRow(lm.translate("Configuration")));
            TableBuilder table = new TableBuilder(context);
            // Each model-element name becomes an icon-and-label pair in a single row. A null name
            // array omits the row; an empty array yields a row with no pairs.
            String[] modelElementNames = diagram.getModelElementNames();
            if(modelElementNames != null) {
                LabelPair[] list = new LabelPair[modelElementNames.length];
                for(int i=0; i<modelElementNames.length; i++){
                    String name = modelElementNames[i];
                    list[i] = new LabelPair(DiagramIconExporter.iconPathForName(name, context), ElementText.escapeHtml(IconProvider.getInstance().resolveName(name)));
                }
                table.addPairsRow(lm.translate("Model Element"), list, context);
            }

            Object scopeLabel = null;
            String iconPath = null;
            Span scopeValue = null;
            // Most scope types map straight to a translated label. Types 1, 3 and 5 look up the
            // scope root in the project and render what they find. Any unlisted type falls back to
            // "Project", as type 0 does.
            switch(diagram.getScopeType()){
            case 0: // '\0'
                scopeLabel = lm.translate("Project");
                break;
            case 2: // '\002'
                scopeLabel = lm.translate("All Diagrams");
                break;
            case 4: // '\004'
                scopeLabel = lm.translate("All Labels");
                break;
            case 7: // '\007'
                scopeLabel = lm.translate("No Diagram");
                break;
            case 6: // '\006'
                scopeLabel = lm.translate("Root Model Element");
                break;
            case 3: // '\003'
                Diagram2[] diagrams = DiagramSupport.findDiagrams(diagram.getScopeRoot(), project.getModelRoot());
                // One matching diagram is shown as a single explorer node with its icon. Several
                // are joined with commas in a span. None falls back to the "Within Diagram" label.
                if(diagrams.length > 0){
                    if(diagrams.length == 1){
                        Diagram2 dg = diagrams[0];
                        scopeLabel= ExplorerNodeFactory.elementNode(dg, context, false);
                        iconPath = ExplorerNodeFactory.iconPathForElement(dg, context);
                    }else{
                        scopeValue = new Span("TableContent");
                        boolean firstPass = true;
                        for(Diagram2 dg : diagrams){
                            // The firstPass flag puts the separator before every entry except the
                            // first, so three diagrams render as "A, B, C" with no trailing comma.
                            if(!firstPass) scopeValue.addChild(new RawHtml(", "));    else    firstPass= false;
                            HtmlNode l = ExplorerNodeFactory.elementNode(dg, context, false);
                            // When no explorer node is returned, the diagram name is shown as
                            // plain text with line breaks converted.
                            scopeValue.addChild(l != null ? l : new HtmlText(ModelTableBuilder.toHtmlBreaks(dg.getName())));
                        }
                    }
                }else{ scopeLabel = lm.translate("Within Diagram");                }
                break;
            case 1: // '\001'
                ModelElement3[] modelElements = DiagramSupport.findModelElements(diagram.getScopeRoot(), project.getModelRoot());
                // This branch also accepts a null result from findModelElements and treats it like
                // an empty one, giving the "Within Model or Package" label.
                if(modelElements != null && modelElements.length > 0){
                    if(modelElements.length == 1){
                        ModelElement3 me = modelElements[0];
                        scopeLabel= DiagramIconExporter.elementNode(me, context);
                        iconPath = DiagramIconExporter.iconPath(me, context);
                    }else{
                        scopeValue = new Span("TableContent");
                        boolean firstPass = true;
                        for(ModelElement3 me : modelElements){
                            if(!firstPass) scopeValue.addChild(new RawHtml(", "));    else    firstPass= false;
                            HtmlNode l = DiagramIconExporter.elementNode(me, context);
                            scopeValue.addChild(l != null ? l : new HtmlText(ModelTableBuilder.toHtmlBreaks(ElementText.getElementDisplayName((ModelElement4)me))));
                        }
                    }
                }else{ scopeLabel = lm.translate("Within Model or Package");                }
                break;
            case 5: // '\005'
                GlossaryLabel labels[] = DiagramSupport.findLabels(diagram.getScopeRoot(), project.getModelRoot());
                if(labels.length > 0){
                    if(labels.length == 1){
                        GlossaryLabel label = labels[0];
                        // Each label is drawn as a 12px floated swatch in its own color, followed
                        // by a non-breaking space and its text. A single label still goes through
                        // scopeValue, so it never uses the icon-path value row.
                        Color color = new Color(label.getColor());
                        scopeValue = new Span("TableContent");
                        Div div = new Div();
                        div.setStyle("float: left; width: 12px !important; height: 12px !important; background: "+ ColorUtil.toHex(color)+" !important; border: solid 1px black;");
                        scopeValue.addChild(div);
                        scopeValue.addChild(new RawHtml("&nbsp; "));
                        scopeValue.addChild(new HtmlText(ModelTableBuilder.toHtmlBreaks(ElementText.getLabelText(label))));
                    }else{
                        scopeValue = new Span("TableContent");
                        boolean firstPass = true;
                        for(GlossaryLabel label : labels){
                            // Multiple labels are separated by a non-breaking space, not a comma.
                            if(!firstPass) scopeValue.addChild(new RawHtml("&nbsp; "));    else    firstPass= false;
                            Color color = new Color(label.getColor());
                            Div div = new Div();
                            div.setStyle("float: left; width: 12px !important; height: 12px !important; background: "+ ColorUtil.toHex(color)+" !important; border: solid 1px black;");
                            scopeValue.addChild(div);
                            scopeValue.addChild(new RawHtml("&nbsp; "));

                            scopeValue.addChild(new HtmlText(ModelTableBuilder.toHtmlBreaks(ElementText.getLabelText(label))));
                        }
                    }
                }else{ scopeLabel = lm.translate("With Label"); }
                break;
            case 8: // '\b'
                scopeLabel = lm.translate("Without Label");
                break;
            default:
                scopeLabel = lm.translate("Project");
                break;
            }
            // A span goes into a component row unchanged. Otherwise the label, a translated string
            // or an HTML node, is passed with its icon path.
            if(scopeValue != null){
                table.addComponentRow(lm.translate("Scope"), scopeValue);
            }else{
                table.addValueRow(lm.translate("Scope"), iconPath, scopeLabel, context);
            }

            boolean extendable = diagram.isIncludeReferencedProjects();
            // The referenced-projects row is always written, whether the flag is true or false.
            table.addBooleanRow(lm.translate("Includes Referenced Projects"), extendable, context);

            String filterText = diagram.getFilterText();
            // The filter row is omitted when the text is null or empty, and the text is escaped
            // before it goes into the table.
            if(filterText != null && filterText.length() > 0){
                table.addRow(lm.translate("Filter text"), ElementText.escapeHtml(filterText), true);
            }

            c.addChild(table);
        }

        //Working Table
        c.addChild(new Paragraph2());
        // The working-table heading joins each model element's resolved display name with ", ".
        StringBuffer names = new StringBuffer();
        String[] modelElementNames = diagram.getModelElementNames();
        if(modelElementNames != null && modelElementNames.length > 0){
            for(String name : modelElementNames)  names.append(DiagramSupport.resolveDisplayName(
                    IconProvider.getInstance().resolveName(name))).append(", ");
            // Deleting the last two characters removes the trailing separator: names A and B build
            // "A, B, " and end as "A, B". With no names the buffer stays empty and the heading is
            // blank.
            names.delete(names.length() - 2, names.length());
        }
        String name = ElementText.escapeHtml(names.toString());
        c.addChild(new TitledRow(lm.translate(name)));
        // The grid is written whether or not the configuration table was, so it always follows the
        // heading.
        c.addChild(new ModelGrid(diagram, context));
        c.addChild(new TableFooter());

        c.addChild(new Paragraph2());
    }
}
