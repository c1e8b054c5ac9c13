/*
 * Generic property table for a model element, used directly and as a base class. The element and
 * the header flag go to SubtableBuilder as a parameters array, and the setup override stores them.
 * The constructor then adds one row per model property. With a context, each property passes the
 * overridable shouldSkipProperty hook and then addModelProperty; without one, only non-empty,
 * non-modelType, non-ChildFilter values become plain text rows.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;

public class ModelPropertiesTable extends SubtableBuilder {
    private ModelElement3 element;
    private boolean withHeader;
    
    public ModelPropertiesTable(ModelElement3 element, ReportContext context) {
        this(element, context, false);
    }
    /**
     * Creates the property table; with withHeader set, a row naming the
     * element's model type precedes the table header.
     */
    public ModelPropertiesTable(ModelElement3 element, ReportContext context, boolean withHeader)
    {
        // The array order matters: setup reads index 0 as the element and index 1 as the header
        // flag.
        super(context, new Object[] {element, Boolean.valueOf(withHeader)});
        
        for (ModelProperty property : element.toModelPropertyArray()) {
            String pname = property.getName();
            String value = property.getValueAsString();
            // A null context switches to the plain-text fallback, so subclass skip rules apply
            // only when a context is present.
            if (context != null) {
                if (shouldSkipProperty(element, property, context)) {
                    continue;
                }
                super.addModelProperty(element, property, context);
            } else {
                if (!pname.equals("modelType") && value != null && value.length() > 0) {
                    if (!(property instanceof ChildFilter)) {
                        addRow(ElementText.localizeLabel(pname), value, true);
                    }
                }
            }
        }
    }

    protected final ModelElement3 getElement() {
        return element;
    }

    @Override
    protected final void setup(Object[] parameters)
    {
        super.setup(parameters);
        this.element = (ModelElement3) parameters[0];
        // Unboxing a null here would throw, but both constructors pass Boolean.valueOf, which
        // never returns null.
        this.withHeader = (Boolean) parameters[1];
    }

    @Override
    protected final void buildHeader(String tableId, String tableStyle, float totalWidth)
    {
        // Without the flag, only the inherited header rows are built.
        if(withHeader) {
            TableRow tableRowSubTableHeader = new TableRow("SubtableHeader");

            TableCell hspace1 = new TableCell("TableCellSpaceHolder10Px");
            tableRowSubTableHeader.addCell(hspace1);

            // The translated model-type label goes through toHtmlBreaks and is added with the
            // TableHeaderText style. The row is added before super.buildHeader runs, so it sits
            // above the inherited header rows.
            TableCell tcModelTypeHeaderValue = new TableCell(null, 3);
            String modelTypeText = LanguageManager.getInstance().translate(ElementText.modelTypeLabel(element));
            modelTypeText = toHtmlBreaks(modelTypeText);
            tcModelTypeHeaderValue.addAttribute(modelTypeText, "TableHeaderText");
            tableRowSubTableHeader.addCell(tcModelTypeHeaderValue);

            addTableRow(tableRowSubTableHeader);
        }
        super.buildHeader(tableId, tableStyle, totalWidth);
    }
    
    /**
     * Hook for subclasses, and this default keeps every property. It is consulted only when the
     * table is built with a non-null context.
     */
    protected boolean shouldSkipProperty(ModelElement3 element, ModelProperty property, ReportContext context) {
        return false;
    }
    
}
