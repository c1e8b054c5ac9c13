/*
 * Renders a model table built from a report setting as an HTML grid: header lines and a label row
 * come first, then one row per model row with one cell per column. Each cell's content depends on
 * the value's type. A single element becomes an element node; element arrays and wrapped values
 * become comma-separated nodes or text, depending on the row's model type and the column; anything
 * else becomes display text. buildGoalList renders goal lists as bullets, each pointing at the use
 * case that findPrimaryRelation finds, when there is one.
 */
package report.table;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.diagram.export.ExplorerNodeFactory;
import app.diagram.export.ExportedIcon;
import app.diagram.sort.TextEscaper;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.ListItem2;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.htmlelement.UnorderedList;
import app.publisher.DiagramService;
import app.report.export.ReportContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.SettingElement;
import report.menu.ReportHelper;
import app.util.Logger;
import app.lookup.ModelLookup;
import app.shapes.Actor;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.project.Project2;
import app.model.ReferenceItem;
import app.model.ReferenceRecord;
import app.model.Attribute2;
import app.model.ColumnDefinition;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElement4;
import model.element.Relatable;
import app.model.UseCase3;
import model.value.ValueDetail;
import app2.value.ValueWrapper;
import app.layout.Figure;
import v.modeltable.ModelColumn;
import v.modeltable.ModelRow;
import v.modeltable.ModelTable;

public class ModelGrid extends ModelTableBuilder {

    public ModelGrid(SettingElement s, ReportContext ctx) {

        // The project is resolved from the setting element and passed to the DiagramService table
        // builder, which supplies both the columns and the rows.
        Project2 src = ReportHelper.resolveProject(s, ctx);
        ModelTable modelTable = DiagramService.getInstance().getTableBuilder().buildTable(s, src);

        ModelColumn[] cols = modelTable.getColumns();
        int colcnt = (cols == null) ? 0 : cols.length;
        // These decorative rows span exactly colcnt cells, one per model column.
        addRow(new TableRow().addCell(new TableCell("TableHeaderLine", colcnt)));
        addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", colcnt)));

        String cw[] = new String[colcnt];
        // Column widths become whole percentages of the summed definition widths, truncated by the
        // int cast. Widths 100, 50 and 50 give 50%, 25% and 25%, while three equal widths give 33%
        // each. If every width is zero the division yields NaN, which the cast turns into 0%.
        double lenorg = 0D;
        for (int i = 0; i < colcnt; i++) {
            lenorg += cols[i].getDefinition().getWidth();
        }
        for (int i = 0; i < colcnt; i++) {
            cw[i] = (int) ((cols[i].getDefinition().getWidth() / lenorg) * 100) + "%";
        }

        TableRow tablerow = new TableRow("TableHeader");
        for (int i = 0; i < colcnt; i++) {
            ModelColumn col = cols[i];
            TableCell tablecell = new TableCell();
            tablecell.withWidth(cw[i]);
            tablecell.withStyle("padding: 5px 10px;");
            tablecell.addChild(new HtmlText(col.getLabel(), "TableHeaderText"));
            tablerow.addCell(tablecell);
        }

        addRow(tablerow);
        addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", colcnt)));

        ModelRow rows[] = modelTable.getRows();
        // A null row array produces no body rows; each row gets an alternating class and an id
        // built from its element's id.
        int rcnt = (rows == null) ? 0 : rows.length;
        for (int j = 0; j < rcnt; j++) {
            ModelRow row = rows[j];
            TableRow tablerow1 = new TableRow((j % 2 == 0) ? "TableRow1" : "TableRow2");
            tablerow1.setId("modelSelection" +row.getElement().getId());
            for (int i = 0; i < colcnt; i++) {
                TableCell tablecell = new TableCell();
                tablecell.addChild(HtmlLink.withName(row.getElement().getId()));
                tablecell.withStyle("padding: 5px 10px;");
                // parent receives the cell's content: either the cell itself, or the span built
                // below when isRow flags the column.
                Container2 parent = tablecell;
                // In a flagged column, the content is preceded by the dependency icon floated left
                // and a non-breaking space, all inside one TableContent span.
                if (row.isRow(i)) {
                    Span hspan = new Span("TableContent");

                    tablecell.addChild(hspan);

                    ExportedIcon icon = ctx.getIconExporter().iconPathForName("icons/JALTATOR/diagram/DependIcon.png", ctx);
                    Div hsline = new Div();
                    hsline.setStyle("float: left; width: " + icon.width + "px !important;" + "height: " + icon.height + "px !important;" + "background-image:url(" + icon.url + ") !important;" + " background-image:url('');" + " filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" + icon.url + "');");
                    hspan.addChild(hsline);
                    hspan.addChild(new RawHtml("&nbsp;"));

                    parent = hspan;
                }

                // A null value matches neither instanceof test and falls to the text branch at the
                // end.
                Object values = row.getValue(i);
                if (values instanceof ModelElement4) {
                    parent.addChild(DiagramIconExporter.elementNode(((ModelElement4) values).getMetaModelElement(), ctx));
                } else if ((values instanceof ModelElement4[]) || (values instanceof ValueWrapper)) {
                    // type 1 renders the items as comma-separated nodes, 2 as the row's display
                    // text and 3 as its raw text; renderElementNode switches to grid-item nodes,
                    // and isMinList marks that the goal list was already rendered.
                    int type = 1;
                    boolean renderElementNode = false;
                    boolean isMinList = false;

                    // Only columns of kind 0 are matched by name, apart from Actor columns of kind
                    // 3. For example, a UserStory row's tags column renders as display text, its
                    // references column as raw text, and any other column as the default node
                    // list.
                    if ("Glossary".equals(row.getElement().getModelType())) {
                        ColumnDefinition colDef = cols[i].getDefinition();
                        if (colDef.getKind() == 0) {
                            if ("labels".equals(colDef.getName())) {
                                type = 2;
                            }
                        }

                    } else if ("UserStory".equals(row.getElement().getModelType())) {

                        ColumnDefinition colDef = cols[i].getDefinition();
                        if (colDef.getKind() == 0) {
                            if ("tags".equals(colDef.getName())) {
                                type = 2;
                            } else if ("references".equals(colDef.getName())) {
                                type = 3;
                            }
                        }

                    } else if ("InstanceSpecification".equals(row.getElement().getModelType())) {

                        ColumnDefinition colDef = cols[i].getDefinition();
                        if (colDef.getKind() == 0) {
                            if ("slots".equals(colDef.getName())) {
                                type = 2;
                            }
                        }

                    } else if ("UseCase".equals(row.getElement().getModelType())) {

                        ColumnDefinition colDef = cols[i].getDefinition();
                        if (colDef.getKind() == 0) {
                            if ("primaryActors".equals(colDef.getName()) ||
                                    "supportingActors".equals(colDef.getName())) {
                                renderElementNode = true;
                            }
                        }

                    } else if ("Actor".equals(row.getElement().getModelType())) {

                        ColumnDefinition colDef = cols[i].getDefinition();
                        if (colDef.getKind() == 3) {

                            renderElementNode = true;

                        } else if (colDef.getKind() == 0) {
                            if ("goals2".equals(colDef.getName()) ||
                                    "goals".equals(colDef.getName())) {

                                // For Actor goal columns, the items come from the wrapper's detail
                                // or from the array itself and go to buildGoalList; isMinList then
                                // skips all the type-based rendering below.
                                isMinList = true;
                                ModelElement4[] valueList;
                                if (values instanceof ValueWrapper) {
                                    valueList = ((ValueWrapper) values).getDetail().getItems();
                                } else {
                                    valueList = (ModelElement4[]) values;
                                }
                                Span tableDiv = buildGoalList(valueList, ctx);
                                parent.addChild(tableDiv);
                            }
                        }
                    }

                    if (!isMinList) {
                        if (type == 1) {
                            Object array[];
                            Integer mode = null;
                            // A wrapped value also carries a display mode, which is passed on to
                            // the node options; for a plain array the mode stays null.
                            if (values instanceof ValueWrapper) {
                                ValueDetail detail = ((ValueWrapper) values).getDetail();
                                array = detail.items;
                                mode = detail.mode;

                            } else {
                                array = (ModelElement4[]) values;
                            }
                            Span hspan = new Span("TableContent");
                            // A null or empty item array still adds an empty span; otherwise a
                            // comma separator precedes each item after the first.
                            if (array != null && array.length > 0) {
                                int cnt = array.length;
                                for (int k = 0; k < cnt; k++) {
                                    if (k > 0) {
                                        hspan.addChild(new HtmlText(", "));
                                    }

                                    Object obj = array[k];
                                    boolean handled = false;
                                    if (obj instanceof ModelElement4) {
                                        // References are resolved to their target before rendering
                                        if ("Reference".equals(((ModelElement4) obj).getModelType())) {
                                            ExternalReference ref = (ExternalReference) ((ModelElement4) obj).getMetaModelElement();
                                            ModelLookup.ReferenceTarget actor = ModelLookup.lookup(ref, ref.getModelRepository());
                                            // Kinds 0, 1 and 3 show the reference's own name as
                                            // text and end handling. Kinds 2 and 5 swap in the
                                            // target or the value when present. Kind 4 uses the
                                            // diagram element when it is a Figure, and otherwise
                                            // the model element resolved from it. For other kinds,
                                            // or when nothing is found, the reference element
                                            // itself is rendered below.
                                            switch (actor.getKind()) {
                                                case 0:
                                                case 1:
                                                case 3:
                                                    hspan.addChild(new HtmlText(ref.getName(), true));
                                                    handled = true;
                                                    break;
                                                case 2:
                                                    obj = actor.getTarget() != null ? actor.getTarget() : obj;
                                                    break;
                                                case 4:
                                                    if (actor.getDiagramElement() != null) {
                                                        DiagramElement de = actor.getDiagramElement();
                                                        if (de instanceof Figure) {
                                                            obj = de;
                                                        } else {
                                                            ModelElement3 d = ElementText.resolveModelElement(actor.getDiagramElement());
                                                            obj = d != null ? d : obj;
                                                        }
                                                    }
                                                    break;
                                                case 5:
                                                    obj = actor.getValue() != null ? actor.getValue() : obj;
                                                    break;
                                            }
                                        }
                                    }
                                    if (!handled) {
                                        // Model elements render through their meta-model element.
                                        // Actor columns and use-case actor columns use
                                        // gridItemNode with the mode's display-name setting and
                                        // fall back to a plain node with that mode when it returns
                                        // null; other columns use the alternate-name option.
                                        if (obj instanceof ModelElement4) {
                                            ModelElement3 d = ((ModelElement4) obj).getMetaModelElement();
                                            if (renderElementNode) {
                                                HtmlNode ciconlink = DiagramIconExporter.gridItemNode(d, ElementText.getDisplayNameMode(d, mode), ctx);
                                                if (ciconlink == null) {
                                                    ciconlink = DiagramIconExporter.elementNodeWithOptions(d, ctx, ElementNodeOptions.ofMode(mode));
                                                }
                                                hspan.addChild(ciconlink);
                                            } else {
                                                hspan.addChild(DiagramIconExporter.elementNodeWithOptions(d, ctx, ElementNodeOptions.withAlternateName().withMode(mode)));
                                            }
                                        } else if (obj instanceof Figure) {
                                            hspan.addChild(ExplorerNodeFactory.featureNode((Figure) obj, ctx, false));
                                        } else if (obj instanceof Attribute2) {
                                            // Attributes render only when they have an owner.
                                            if (((Attribute2) obj).getOwner() != null) {
                                                hspan.addChild(ExplorerNodeFactory.relationNode((Attribute2) obj, ctx, false));
                                            }
                                        } else if (obj instanceof Diagram2) {
                                            hspan.addChild(ExplorerNodeFactory.elementNode((Diagram2) obj, ctx, false));
                                        } else if ((obj instanceof ReferenceItem) || (obj instanceof ReferenceRecord)) {
                                            // Reference items and records are skipped
                                        } else {
                                            // Objects of other types are logged and skipped, so
                                            // the cell still shows the remaining items.
                                            Logger.error("Unknown object generated from Grid Cell: " + obj);
                                        }
                                    }
                                }
                            }
                            parent.addChild(hspan);
                        } else if (type == 3) {
                            parent.addChild(new HtmlText(row.getText(i), "TableContent"));
                        } else {
                            parent.addChild(new HtmlText(row.getDisplayText(i, ctx), "TableContent"));
                        }
                    }
                } else {

                    // For single values, the documentation column, or any cell the row reports as
                    // text, is escaped with TextEscaper and styled as documentation.
                    String stype = cols[i].getDefinition().getName();
                    if ("documentation".equals(stype) || row.hasText(i)) {
                        parent.addChild(new HtmlText(new TextEscaper().escape(row.getDisplayText(i, ctx)), "TableContent Documentation"));

                    } else {
                        HtmlText htmltext = new HtmlText(row.getDisplayText(i, ctx), "TableContent");
                        // In the name column, when the context enables name links for the element,
                        // the text is wrapped in a link that the link builder makes for the
                        // element's meta-model element.
                        if ("name".equals(stype) && ctx.isNameLink(row.getElement().getMetaModelElement())) {
                            HtmlLink hlink = HtmlLink.withHrefAndClass(ctx.getLinkBuilder()
                                    .buildLink(row.getElement().getMetaModelElement(), true), "TableContent");
                            hlink.addChild(htmltext);
                            parent.addChild(hlink);
                        } else {
                            parent.addChild(htmltext);
                        }
                    }
                }

                tablerow1.addCell(tablecell);
            }

            addRow(tablerow1);
        }
    }

    /**
     * Builds a bulleted list inside a TableContent span with one item per goal; a null array gives
     * an empty list. A goal linked to a use case shows that use case's element node, and any other
     * goal shows its display name as text.
     */
    public static Span buildGoalList(ModelElement4[] values, ReportContext ctx) {
        UnorderedList ulItem = new UnorderedList();
        ulItem.setListStyle("MinimizeBullet");
        if (values != null) {
            int cnt = values.length;
            for (int index = 0; index < cnt; index++) {
                ModelElement4 value = values[index];
                ListItem2 liItem = new ListItem2();
                ulItem.addItem(liItem);

                ModelElement3 element = value.getMetaModelElement();
                ModelElement3 assocElement = null;
                // Only Relatable elements are searched for a use-case link.
                if (element instanceof Relatable) {
                    ElementLink link = findPrimaryRelation((Relatable) element);
                    assocElement = link != null ? link.getElement() : null;
                }
                if (assocElement != null) {
                    liItem.addChild(DiagramIconExporter.elementNode(assocElement, ctx));
                } else {
                    liItem.addChild(new HtmlText(ElementText.getElementDisplayName((ModelElement4) element), "TableContent", true));
                }
            }
        }

        Span hspan = new Span("TableContent");
        hspan.addChild(ulItem);

        return hspan;
    }

    // Returns the first link whose element is a UseCase3, or null
    public static ElementLink findPrimaryRelation(Relatable elem) {
        // A null element or a null link array also yields null; when several links qualify, the
        // first in getLinks order wins.
        if (elem != null) {
            ElementLink links[] = LinkUtil.getLinks(elem);
            if (links != null) {
                for (ElementLink link : links) {
                    if (link.getElement() instanceof UseCase3) {
                        return link;
                    }
                }
            }
        }
        return null;
    }
}
