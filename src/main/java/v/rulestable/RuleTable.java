package v.rulestable;

import app.model.ModelRepository2;
import app.model.NameUtil;
import app.project.Project2;
import app.util.IdGenerator;

/**
     The rules table represents a decision table, containing a number of conditions, actions, and the
    resulting rules. The rules are the columns of the decision table, while the conditions and actions
    are the rows. The rules are associated with a decision table entry by providing a column of text
    entries, one for each condition and action.
     A simple subset of HTML is used to represent the rules table.
 */
public class RuleTable
{
    private int width;
    private Rule[] conditionRows;
    private Rule[] actionRows;
    private Column[] columns;
    private Project2 engine;
    private String tableId;
    
    /**
         Create a new rules table.
     */
    public RuleTable( Project2 engine )
    {
        this.engine = engine;
    }

    public ModelRepository2 getContext()
    {
        return engine.getRepository();
    }
    
    /**
         Set the width of the rules table.
     */
    public void setWidth( int width )
    {
        this.width = width;
    }

    /**
         Return the width of the rules table.
     */
    public int getWidth()
    {
        return width;
    }

    /**
         Set the individual columns of the rules table. Each column can have its own
         width and definition.
     */
    public void setColumns( Column[] columns )
    {
        this.columns = columns;
    }

    /**
         Return the individual columns of the rules table.
     */
    public Column[] getColumns()
    {
        return columns;
    }

    /**
         Set the condition rule rows of the rules table.
     */
    public void setConditionRows( Rule[] conditionRows )
    {
        this.conditionRows = conditionRows;
    }
    
    /**
         Return the condition rule rows of this rules table.
     */
    public Rule[] getConditionRows()
    {
        return conditionRows;
    }

    /**
         Set the action rule rows of the rules table.
     */
    public void setActionRows( Rule[] actionRows )
    {
        this.actionRows = actionRows;
    }
    
    /**
         Return the action rule rows of this rules table.
     */
    public Rule[] getActionRows()
    {
        return actionRows;
    }
    
    /**
         Return the ID of this table.
     */
    public String getTableId()
    {
        return tableId;
    }
    
    /**
         Create an HTML representation of this rules table.
     */
    public String toHtml( int width, String attr )
    {
        RuleTable table = this;
        StringBuffer buf = new StringBuffer();

        // A new id is generated on every call, so getTableId returns the id of the most recent
        // rendering and is null before the first one.
        tableId = IdGenerator.newId();
        
        int rwidth = 0;
        Column[] columns = table.getColumns();
        // Columns must be set before rendering; a null columns array fails here, and null
        // condition or action rows fail in their loops below.
        int cols = columns.length;

        // rwidth is the sum of all rule column widths, e.g. three columns of 80 give 240.
        for (Column col : columns)
        {
            rwidth += col.getWidth();
        }
        
        buf.append( "<html>\n<body>\n" );

        buf.append( "<table id=\""  + tableId + "\" " );
        // A non-positive width means the label area width plus the rule columns, e.g. 200 + 240 =
        // 440px.
        if (width <= 0)
        {
            width = table.getWidth() + rwidth;
        }
        buf.append( "width=\"" + width + "px\" " );
        if (attr != null  &&  attr.length() > 0)
        {
            // The extra attributes are inserted verbatim into the table tag, so they must already
            // be valid HTML attribute text.
            buf.append( attr + " " );
        }
        buf.append( ">\n" );

        // Header
        //
        buf.append( "\t<tr>\n" );
        // The label header spans the two label cells of each row below: the 50px spacer and the
        // label cell.
        buf.append( "\t\t<th width=\"" + table.getWidth() + "px\" colspan=\"2\">" );
        buf.append( "Conditions" );
        buf.append( "</th>\n" );
        // The Rules header spans one cell per column, so every row must emit exactly cols data
        // cells.
        buf.append( "\t\t<th width=\"" + rwidth + "px\" colspan=\"" + cols + "\" align=\"center\">" );
        buf.append( "Rules" );
        buf.append( "</th>\n" );
        buf.append( "\t</tr>\n" );

        // Conditions
        //
        int lwidth;
        Rule[] conditionRows = table.getConditionRows();
        for (int i = 0, icnt = conditionRows.length;  i < icnt;  i++)
        {
            Rule rule = conditionRows[i];

            buf.append( "\t<tr>\n" );
            // The spacer is fixed at 50px, so the label cell gets the table width minus 50; a
            // table width below 50 yields a negative width.
            lwidth = 50;
            buf.append( "\t\t<th width=\"" + lwidth + "px\">" );
            buf.append( "&nbsp" );
            buf.append( "</th>\n" );
            buf.append( "\t\t<th width=\"" + (table.getWidth() - lwidth) + "px\">" );
            // Labels and cell texts are appended without HTML escaping.
            buf.append( rule.getLabel() );
            buf.append( "</th>\n" );

            for (int j = 0;  j < cols;  j++)
            {
                buf.append( "\t\t<td>" );
                // Each row must hold at least cols values or getText throws; a null value
                // leaves the cell empty.
                buf.append( NameUtil.nullToEmpty( rule.getText( j ) ) );
                buf.append( "</td>\n" );
            }
            buf.append( "\t</tr>\n" );
        }

        // Actions
        //
        buf.append( "\t<tr>\n" );
        // The Actions separator row mirrors the header layout so the action rows line up under the
        // same columns.
        buf.append( "\t\t<th width=\"" + table.getWidth() + "px\" colspan=\"2\">" );
        buf.append( "Actions" );
        buf.append( "</th>\n" );
        buf.append( "\t\t<th width=\"" + rwidth + "px\" colspan=\"" + cols + "\">" );
        buf.append( "&nbsp" );
        buf.append( "</th>\n" );
        buf.append( "\t</tr>\n" );

        Rule[] actionRows = table.getActionRows();
        for (int i = 0, icnt = actionRows.length;  i < icnt;  i++)
        {
            Rule rule = actionRows[i];

            buf.append( "\t<tr>\n" );
            lwidth = 50;
            buf.append( "\t\t<th width=\"" + lwidth + "px\">" );
            buf.append( "&nbsp" );
            buf.append( "</th>\n" );
            buf.append( "\t\t<th width=\"" + (table.getWidth() - lwidth) + "px\">" );
            buf.append( rule.getLabel() );
            buf.append( "</th>\n" );

            for (int j = 0;  j < cols;  j++)
            {
                buf.append( "\t\t<td>" );
                // Same cell rule as for conditions: one value per column, with null leaving the
                // cell empty.
                buf.append( NameUtil.nullToEmpty( rule.getText( j ) ) );
                buf.append( "</td>\n" );
            }
            buf.append( "\t</tr>\n" );
        }

        buf.append( "</table>\n" );
        buf.append( "</body>\n</html>\n" );

        return buf.toString();
    }

}
