package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Renders child element lists with optional filtering.
 *
 * <p>Description: This table section appends a titled list of child elements
 * filtered by a predicate when provided. It emits a paragraph, a titled row, a
 * ChildGroup table, and a footer when children exist.
 *
 * <p>Usage: Use for sections that need filtered child lists.
 *
 * @see app.doc.tables.ChildHelper
 * @see app.doc.tables.ChildGroup
 */
public class FilteredChildSection extends Section2 {
    /**
     * A null filter accepts every child. The no-argument constructor leaves it null.
     */
    protected ElementPredicate filter;

    public FilteredChildSection()
    {
        super(12);
    }

    public FilteredChildSection(ElementPredicate filter)
    {
        this();
        this.filter = filter;
    }

    /**
     * Renders the filtered child list when applicable.
     *
     * @param container parent container for appended elements
     * @param element model element to render
     * @param context report context with labels and configuration
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context)
    {
        // Subclasses may override shouldRender and childrenOf. shouldRender checks only that the
        // element has children, so when the filter rejects every child, the title and an empty
        // table are still emitted.
        if (shouldRender(element))
        {
            Paragraph2 paragraph = new Paragraph2();
            container.addChild(paragraph);

            TitledRow titledRow = new TitledRow(context.labels.childrenTitle);
            container.addChild(titledRow);

            container.addChild(new ChildGroup(this, element, context));
            container.addChild(new TableFooter());

            paragraph = new Paragraph2();
            container.addChild(paragraph);
        }
    }

    /**
     * Returns true when the child section should render for the element.
     *
     * @param element model element to inspect
     * @return true if child rendering should proceed
     */
    protected boolean shouldRender(ModelElement3 element)
    {
        return ChildHelper.hasChildren(element);
    }

    /**
     * ChildGroup calls this hook to get the children, and it tolerates a null iterator by adding
     * no rows.
     */
    protected java.util.Iterator childrenOf(ModelElement3 element)
    {
        return element.childIterator();
    }
}
