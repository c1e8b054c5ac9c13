/*
 * Renders the column section of an element's report page by choosing a column list and then
 * emitting, for each column, a named anchor, a property table, a footer and a paragraph. Non-query
 * database views supply their own column collection, while every other element, query views
 * included, supplies its DBColumn children. View columns get their properties reordered by
 * ColumnComparator before rendering, and several of those properties expand into extra rows drawn
 * from the related table, sort and filter objects. Each column table ends with at most one Domain
 * row and at most one Comment row holding CommentItem subtables.
 */
package app.doc.tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.i18n.LanguageManager;
import app.codes.CodedValues;
import app.model.Classifier;
import app.model.ColumnCollection2;
import app.model.ColumnDomainRelationship;
import app.model.ColumnElement;
import app.model.ViewFilter;
import app.model.CommentCollection;
import app.model.CommentElement;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ViewTable;
import app.model.Relationship2;
import app.model.SortByColumn;
import app.model.ModelElementCollection;
import app.model.ViewSortBy;
import app.model.ViewColumn;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Renders database columns.
 *
 * <p>Description: This table section appends a titled list of the columns of a
 * database view, or of the DBColumn children of other elements. It emits a
 * titled row and, per column, a table and a footer row.
 *
 * <p>Usage: Use only from section factories that emit the columns section.
 *
 * @see app.doc.tables.ColumnComparator
 */
public class ColumnSection extends Section2 {
    public ColumnSection()
    {
        super(16);
    }

    /**
     * Emits nothing when the chosen column list is null or empty, so the title row only ever
     * appears above at least one column table.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        Object items[] = null;
        boolean isdbview = element instanceof DBView;
        boolean isdbQuery = false;

        // Query views fall through to the DBColumn children branch below, the same as elements
        // that are not views.
        if (isdbview)
        {
            DBView dbView = (DBView)element;
            isdbQuery = dbView.isQuery();
        }

        // Views that are not queries list their own columns
        if (isdbview && !isdbQuery)
        {
            ColumnCollection2 cc = ((DBView)element).getColumns(false);
            // A null collection leaves items null, which skips the whole section.
            if (cc != null)
            {
                items = cc.getColumnArray();
            }
        }
        else
        {
            items = element.toChildrenArray("DBColumn");
        }

        if ((items != null) && (items.length > 0))
        {
            TitledRow titledRow = new TitledRow(context.labels.accessorCache);
            container.addChild(titledRow);

            for (Object item : items)
            {
                // A fresh table for each column; every row added in the loops below lands in it,
                // and it is appended to the container only after all its rows exist.
                TableBuilder subTable = new TableBuilder(context);

                // The anchor named by the column id is added just before that column's table,
                // giving links a target for this column.
                HtmlLink columnLink = HtmlLink.withName(((ModelElement3)item).getId());
                container.addChild(columnLink);

                ModelProperty properties[] = ((ModelElement3)item).toModelPropertyArray();

                if (item instanceof ViewColumn)
                {
                    // Listed names sort first in this order and all other names come after them.
                    // Arrays.sort on objects is stable, so unlisted properties keep their original
                    // relative order: for example [output, x, name] becomes [name, output, x].
                    ArrayList prefProps = new ArrayList();
                    prefProps.add("name");
                    prefProps.add("documentation");
                    prefProps.add("column");
                    prefProps.add("alias");
                    prefProps.add("output");
                    prefProps.add("groupBy");
                    prefProps.add("function");
                    Arrays.sort(properties, new ColumnComparator(this, prefProps));
                }

                for (ModelProperty property : properties)
                {
                    String name = property.getName();

                    // Only a non-empty escaped value produces the Mapped Attribute row; an empty
                    // one produces nothing.
                    if (name.equals("attributeModel"))
                    {
                        String value = app.welbeno.ElementText.escapeHtml(property.getValueAsString());
                        if ((value != null) && (value.length() > 0))
                        {
                            subTable.addRow(LanguageManager.getInstance().translate("Mapped Attribute"), value, true);
                        }
                    }
                    else if (name.equals("foreignKeyConstraints"))
                    {
                        ModelElementCollection collection = (ModelElementCollection)property.getValueAsObject();
                        // The row shows only whether any foreign key constraint exists, not the
                        // constraints themselves.
                        boolean value = collection.metaModelElementCount() > 0;
                        subTable.addBooleanRow(context.labels.foreignKeyLabel, value, context);
                    }
                    else if (name.equals("name") && (item instanceof ViewColumn))
                    {
                        ViewColumn ic = (ViewColumn)item;
                        String str = ic.getColumnName();
                        // When the view column has no column name, the referenced column's display
                        // name is used instead. If there is no referenced column either, the name
                        // shows as an asterisk.
                        if ((str == null) || (str.length() == 0))
                        {
                            if (ic.getColumn() != null)
                            {
                                str = app.welbeno.ElementText.getElementDisplayName((ModelElement4)ic.getColumn());
                            }
                            else
                            {
                                str = "*";
                            }
                        }
                        subTable.addRow(app.welbeno.ElementText.localizeLabel(name), app.welbeno.ElementText.escapeHtml(str), true);
                    }
                    else if (name.equals("alias") && (item instanceof ViewColumn))
                    {
                        ViewColumn ic = (ViewColumn)item;
                        // Writes the alias row first and then the table node's table property
                        // right after it, so both appear together at the alias position of the
                        // sorted order.
                        subTable.addModelProperty((ModelElement3)item, property, context);
                        ViewTable table = ic.getTableNode();
                        subTable.addModelProperty(table, table.getModelPropertyByName("table"), context);
                    }
                    else if (name.equals("output") && (item instanceof ViewColumn))
                    {
                        ViewColumn ic = (ViewColumn)item;
                        subTable.addModelProperty((ModelElement3)item, property, context);
                        SortByColumn output = ic.getSortByColumn();
                        // Without a sort column, only the output row is written.
                        if (output != null)
                        {
                            subTable.addRow(LanguageManager.getInstance().translate("Sort"), CodedValues.getDisplayValue("DBViewSortByColumn", "sortType", output.getSortType()), true);

                            ViewSortBy sortOrdersHolder = output.getSortOrderHolder();
                            if (sortOrdersHolder != null)
                            {
                                ModelElementCollection collection = sortOrdersHolder.getSortOrders(false);
                                if (collection != null)
                                {
                                    // Sort Order is the 1-based position of this sort column in
                                    // the holder's list, so index 0 shows as 1. An index of -1
                                    // means the column is not listed, and no row is added.
                                    int pos = collection.indexOf(output);
                                    if (pos > -1)
                                    {
                                        subTable.addRow(LanguageManager.getInstance().translate("Sort Order"), String.valueOf(pos + 1), true);
                                    }
                                }
                            }
                        }
                    }
                    else if (name.equals("function") && (item instanceof ViewColumn))
                    {
                        ViewColumn ic = (ViewColumn)item;
                        subTable.addModelProperty((ModelElement3)item, property, context);
                        ArrayList functions = ic.getFunctions();
                        if (!functions.isEmpty())
                        {
                            StringBuffer strBuff = new StringBuffer();
                            Iterator onFunctions = functions.iterator();
                            // Joins the non-empty filter strings with commas and skips null or
                            // empty ones, so [SUM, empty, AVG] becomes "SUM, AVG". When no filter
                            // is non-empty, no Filters row appears.
                            while (onFunctions.hasNext())
                            {
                                ViewFilter onFunction = (ViewFilter)onFunctions.next();
                                String str = onFunction.getFilter();
                                if ((str != null) && (str.length() > 0))
                                {
                                    if (strBuff.length() > 0)
                                    {
                                        strBuff.append(", ");
                                    }
                                    strBuff.append(str);
                                }
                            }
                            if (strBuff.length() > 0)
                            {
                                subTable.addRow(LanguageManager.getInstance().translate("Filters"), strBuff.toString(), true);
                            }
                        }
                    }
                    else
                    {
                        // Every other property takes the default property row, including name,
                        // alias, output and function on columns that are not ViewColumns.
                        subTable.addModelProperty((ModelElement3)item, property, context);
                    }
                }

                // The flag stops both searches after the first domain found, so at most one Domain
                // row is added.
                boolean done = false;

                if (item instanceof Classifier)
                {
                    if (!done)
                    {
                        // Outgoing column-domain relationships are searched first and their target
                        // is taken. Incoming ones are searched only if none matched, and their
                        // source is taken. A relationship whose other end is not a ColumnElement
                        // is passed over.
                        java.util.Iterator fromRelationships = ((Classifier)item).fromRelationshipIterator();
                        while (!done && fromRelationships.hasNext())
                        {
                            Relationship2 relationship = (Relationship2)fromRelationships.next();
                            if (relationship instanceof ColumnDomainRelationship)
                            {
                                Classifier domain = relationship.getToModelElement();
                                if (domain instanceof ColumnElement)
                                {
                                    subTable.addModelValueRow(LanguageManager.getInstance().translate("Domain"), domain, context);
                                    done = true;
                                }
                            }
                        }
                    }

                    if (!done)
                    {
                        java.util.Iterator toRelationships = ((Classifier)item).toRelationshipIterator();
                        while (!done && toRelationships.hasNext())
                        {
                            Relationship2 relationship = (Relationship2)toRelationships.next();
                            if (relationship instanceof ColumnDomainRelationship)
                            {
                                Classifier domain = relationship.getFromModelElement();
                                if (domain instanceof ColumnElement)
                                {
                                    subTable.addModelValueRow(LanguageManager.getInstance().translate("Domain"), domain, context);
                                    done = true;
                                }
                            }
                        }
                    }
                }



                // All comments are gathered into one span of CommentItem subtables and added as a
                // single Comment row, and only when the collection has at least one entry.
                CommentCollection commentComponent = CommentCollection.of(((ModelElement3)item).getModelPropertyAsCompositeMetaModelElementCollection("comments", false));

                if ( (commentComponent != null) && (commentComponent.metaModelElementCount() > 0))
                {
                    Span container2 = new Span();

                    CommentElement[] comments = commentComponent.getComments();

                    for (CommentElement comment : comments)
                    {
                        container2.addChild(new CommentItem(context, comment));
                    }

                    subTable.addComponentRow(LanguageManager.getInstance().translate("Comment"), container2);
                }

                // Table, footer and paragraph are appended for each column in this order, after
                // that column's anchor.
                container.addChild(subTable);
                container.addChild(new TableFooter());
                container.addChild(new Paragraph2());
            }
        }
    }
}
