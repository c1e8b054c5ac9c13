package v.modeltable;

import app.model.ModelRepository2;
import app.project.Project2;
import app.report.export.ReportContext;
import app.util.IdGenerator;

/**
     A table of model elements, which can be rendered as HTML.
 */
public class ModelTable
{
    private ModelColumn[] columns;
    private ModelRow[] rows;
    private Project2 engine;
    private String tableId;
    
    /**
         Create a new table.
     */
    public ModelTable( Project2 engine )
    {
        this.engine = engine;
    }

    public ModelRepository2 getContext()
    {
        return engine.getRepository();
    }
    
    /**
         Set the individual columns of the table. Each column can have its own
         width.
     */
    public void setColumns( ModelColumn[] columns )
    {
        this.columns = columns;
    }

    /**
         Return the individual columns of the table.
     */
    public ModelColumn[] getColumns()
    {
        return columns;
    }

    /**
         Set the rows of the table.
     */
    public void setRows( ModelRow[] rows )
    {
        this.rows = rows;
    }
    
    /**
         Return the rows of this table.
     */
    public ModelRow[] getRows()
    {
        return rows;
    }
    
    /**
         Return the ID of this table.
     */
    public String getTableId()
    {
        return tableId;
    }
    
    /**
         Create an HTML representation of this table.
     */
    public String toHtml( int width, String attr, ReportContext context )
    {
        ModelTable table = this;
        StringBuffer buf = new StringBuffer();

        ModelColumn[] columns = table.getColumns();
        // A null columns array renders a table with no header cells and empty rows instead of
        // failing.
        int cols = (columns == null ? 0 : columns.length);
        // A new id is generated on every call, so getTableId returns the id of the most recent
        // rendering.
        tableId = IdGenerator.newId();

        buf.append( "<html>\n<body>\n" );

        buf.append( "<table id=\"" + tableId + "\" " );
        if (width <= 0)
        {
            // A non-positive width is replaced by the sum of the column widths, e.g. 120 + 80 =
            // 200px.
            int awidth = 0;
            
            for (int i = 0;  i < cols;  i++)
            {
                awidth += columns[i].getWidth();
            }
            width = awidth;
        }
        
        buf.append( "width=\"" + width + "px\" " );
        if (attr != null  &&  attr.length() > 0)
        {
            // The extra attributes are written verbatim into the table tag.
            buf.append( attr + " " );
        }
        buf.append( ">\n" );

        // Header
        //
        buf.append( "\t<tr bgcolor=\"#E6E6E6\">\n" );
        for (int i = 0;  i < cols;  i++)
        {
            ModelColumn column = columns[i];
            buf.append( "\t\t<th width=\"" + column.getWidth() + "px\">" );
            // Column labels are appended without HTML escaping.
            buf.append( column.getLabel() );
            buf.append( "</th>\n" );
        }
        buf.append( "\t</tr>\n" );

        // Rows
        //
        ModelRow[] rows = table.getRows();
        for (int row = 0, rowsize = (rows == null ? 0 : rows.length);  row < rowsize;  row++)
        {
            buf.append( "\t<tr>\n" );
            ModelRow rule = rows[row];
            for (int col = 0;  col < cols;  col++)
            {
                buf.append( "\t\t<td>" );
                // A null display text renders as an empty cell.
                String val = rule.getDisplayText( col, context );

                if (val != null)
                {
                    buf.append( val );
                }
                buf.append( "</td>\n" );
            }
            buf.append( "\t</tr>\n" );
        }
        
        buf.append( "</table>\n" );
        buf.append( "</body>\n</html>\n" );

        return buf.toString();
    }

}
