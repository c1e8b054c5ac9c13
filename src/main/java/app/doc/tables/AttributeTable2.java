/*
 * Five-column table listing attributes: name, scope, type, initial value and description. The
 * constructor casts each attribute to AssociationEnd3 and adds one row for it through
 * addAttributeRow. Each row places spacer cells between the data cells and alternates CSS classes
 * by rowIndex, which is advanced after every row.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.ColumnSpec;
import report.table.VariableColumnTable;

/**
 * Class representing the Attributes section.
 * 
 * @see VariableColumnTable
 */
class AttributeTable2
	extends VariableColumnTable
{
    final AttributeSection section;

    public AttributeTable2(AttributeSection section, 
    		ModelElement3[] attributes, String path, ReportContext context)
    {
		// The description column is given -1 as its width, while the other four get fixed numbers.
		super(
			new ColumnSpec(context.labels.name, 25),
			new ColumnSpec(context.labels.scope, 10),
			new ColumnSpec(context.labels.type, 15),
			new ColumnSpec(context.labels.initialValue, 15),
			new ColumnSpec(context.labels.description, -1));
		this.section = section;
        for (ModelElement3 attrib : attributes)
        {
        	// Every element passed in must be an AssociationEnd3, or the cast throws
        	// ClassCastException.
        	addAttributeRow((AssociationEnd3) attrib, path
        				+ "#"
                        + attrib.getId(), context);
        }
    }
    
    private void addAttributeRow(AssociationEnd3 attribute,
        	String path, ReportContext context)
    {
        // rowIndex 0 gives TableRow1 and rowIndex 1 gives TableRow2. The value alternates because
        // rowIndex is incremented after makeRow.
        String cssClass =
            (rowIndex % 2 == 0 ? "TableRow1"
						: "TableRow2");
        TableRow row =
        	new TableRow(cssClass);
		        		
       	// Leading 10px spacer. The 20px spacers that follow separate the data columns.
       	row.addCell(new TableCell("TableCellSpaceHolder10Px"));

       	{ // name
       		String attName = ElementText
                    .getElementDisplayName((ModelElement4) attribute);
            row.addCell(createLinkCell(
            			ElementText.escapeHtml(attName), 
            			path, context));
    	}

        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
		
        { // scope
			// getScope() must not return null here, or toString throws.
			row.addCell(createTextCell(attribute
		               .getScope().toString()));
        }
		
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
		
        { // type
			TableCell cell;
            ModelElement3 aType = attribute.getType();
            String aName = attribute.getTypeName();
            // Type precedence is the referenced element first, then the escaped type name, then an
            // empty cell, so every row keeps the same cell count.
            if (aType != null)
            	cell = createTypeCell(aType, context);
			else if (aName != null)
				cell = createTextCell(ElementText.escapeHtml(aName));
        	else
        		cell = createTextCell("");
            row.addCell(cell);
		}
		
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
		
        { // initial value
			TableCell cell;
            // The same fallback order as the type column, but a referenced initial value element
            // is rendered with createElementCell rather than createTypeCell.
            ModelElement3 aType = attribute.getInitialValueElement();
            String aName = attribute.getInitialValue();
            if (aType != null)
            	cell = createElementCell(aType, context);
			else if (aName != null)
				cell = createTextCell(ElementText.escapeHtml(aName));
        	else
        		cell = createTextCell("");
            row.addCell(cell);
		}
		
        { // Description
	        // Documentation text is added without escapeHtml here.
	        String doc = ElementText
	                .getDocumentation(context, attribute, false);
            row.addCell(new TableCell("TableCellSpaceHolder20Px"));
            row.addCell(createTextCell(doc));
        }
		
		// The row is emitted before rowIndex is bumped, so the next row gets the other CSS class.
		makeRow(row);
        rowIndex++;
    }
}
