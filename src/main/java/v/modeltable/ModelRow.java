package v.modeltable;

import app.util.ColorUtil;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.schema.SchemaAttribute;
import app.model.ColumnDefinition;
import app.model.ModelElement4;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.preferences.AppPreferences;
import app.quality.QualityReason;
import app.quality.QualityService;
import app.report.export.ReportContext;
import app.settings2.OptionsRegistry;
import app2.value.ValueWrapper;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
     A row of a model table, representing a single model element.
 */
public class ModelRow
{
    /**
     * Back reference for column lookup and for the repository used in formatting.
     */
    private ModelTable table;
    private ModelElement4 element;
    /**
     * Values and texts are indexed by column position in the owning table.
     */
    private Object[] values;
    private String[] texts;
    /**
     * The position this row was created for, compared by isRow.
     */
    private int rowIndex;

    public ModelRow( ModelTable table, ModelElement4 element, Object[] values, String[] texts, int rowIndex )
    {
        this.table = table;
        this.element = element;
        this.values = values;
        this.texts = texts;
        this.rowIndex = rowIndex;
    }

    public ModelElement4 getElement()
    {
        return element;
    }
    
    /**
         Determine if this object represents a row in a table, identified by the row
         number.
         
         @param row the row number in a table
         @return true if the model element represents the passed row number
     */
    public boolean isRow( int row )
    {
        return rowIndex == row;
    }
    
    // Relationships with the element
    
    /**
         Return the value of the column at the specified index.
         
         @param column index of the column in the table
     */
    public Object getValue( int column )
    {
        return values[column];
    }
    
    /**
         Return the value for the specified column of the 
         table.
     */
    public Object getValueFor( ModelColumn column )
    {
        int idx = indexOfColumn( column );
        return (idx > -1 ? getValue( idx ) : null);
    }
    
    /**
         Return the text value at the specified column.
         
         @param column  index of the column in the table
         @return the text value at the cell, or null if no value is set
     */
    public String getText( int column )
    {
        // Plain-text form: placeholders are resolved but nothing is HTML-escaped; a null value
        // returns null.
        return formatValue( values[column], element, table.getContext() );
    }

    /**
         Get the text value at the specified cell, specified by the 
         column object.
         
         @param column  column of the table within which the
             cell is located
         @return the text value at the cell, or null if the column is not
             part of the table or no value is set
     */
    public String getTextFor( ModelColumn column )
    {
        int idx = indexOfColumn( column );
        return (idx > -1 ? getText( idx ) : null);
    }

    /**
         Determine if the column, specified by the column index has a 
         predefined text stored.
     */
    public boolean hasText( int column )
    {
        // A null texts array or an index outside it throws here, as it does in getDisplayText.
        if (texts[column] != null)
        {
            return true;
        }
        return false;
    }
    
    /**
         Return the text of the cell, with formatting part of the text, ready for
         the display in a browser.
     */
    public String getDisplayText( int column, ReportContext context )
    {
        // A predefined text takes precedence over every type-specific formatting below and is
        // returned as is.
        if (texts[column] != null)
        {
            return texts[column];
        }
        else
        {
            ColumnDefinition def = table.getColumns()[column].getDefinition();
            // Only type 0 columns read a named property; every other type falls through to plain
            // value formatting.
            if (0 == def.getType())
            {
                String pname = def.getPropertyName();
                // Assumes a type definition exists for the element's model type; a missing one
                // throws NullPointerException.
                SchemaAttribute prop = ModelRegistry.getInstance().getTypeDefinition( element.getModelType() ).getPropertyDefinition( pname );
                if (prop != null)
                {
                    // Documentation and requirement text are formatted as HTML
                    if ( pname.equals( "documentation" ) ||
                         ("text".equals( pname ) &&  "Requirement".equals( element.getModelType() ) ))
                    {
                        return ElementText.formatDocumentationHtml( context, element.getMetaModelElement(), false );
                    }
                    else if (16 == prop.getType())
                    {
                        // Type 16 properties are rendered from the element's own HTML form of the
                        // property, not from the cached cell value.
                        return ElementText.formatText( element.getMetaModelElement().getModelPropertyAsHTMLString( pname, true ), context, element.getMetaModelElement() );
                    }
                    else if (pname.equals( "qualityReason" ))
                    {
                        // A non-String reason value skips this block and falls through to
                        // formatValueHtml.
                        if (values[column] instanceof String)
                        {
                            QualityReason[] reasons = QualityService.parseReasons( (String) values[column] );
                            StringBuffer buf = new StringBuffer();
                            int rcount = (reasons == null ? 0 : reasons.length);

                            // No parsed reasons gives an empty string, not an empty table.
                            if (rcount > 0)
                            {
                                LanguageManager lang = LanguageManager.getInstance();
                                buf.append( "<html><head></head><body><table>\n" );
                                buf.append( "\t<tr><th>" );
                                buf.append( lang.translate( "Problem" ) );
                                buf.append( "</th><th>" );
                                buf.append( lang.translate( "Suggestion" ) );
                                buf.append( "</th></tr>\n" );

                                for (int i = 0;  i < rcount;  i++)
                                {
                                    QualityReason reason = reasons[i];
                                    buf.append( "\t<tr><td>" );
                                    buf.append( lang.translate( reason.getProblem() ) );
                                    buf.append( "</td><td>" );
                                    buf.append( lang.translate( reason.getSuggestion() ) );
                                    buf.append( "</td></tr>\n" );
                                }
                                buf.append( "</table></body></html>" );
                            }
                            return buf.toString();
                        }
                    }
                    else if (14 == prop.getType()  &&  values[column] instanceof String)
                    {
                        String s = (String) values[column];
                        if (s.endsWith( "..." ))
                        {
                            // A value ending with "..." is replaced by the full property value it abbreviates.
                            String s2 = element.getMetaModelElement().getNickPropertyValue( pname );
                            // The replacement applies only when the full value starts with the
                            // shown text minus "...", e.g. "Long desc..." matches "Long
                            // description".
                            if (s2 != null  &&  s2.startsWith( s.substring( 0, s.length() - "...".length() ) ))
                            {
                                return formatValueHtml( element.getMetaModelElement().getNickPropertyValue( pname ), element, table.getContext() );
                            }
                        }
                    }
                }
            }
        }
        // Every branch that does not return earlier ends here.
        return formatValueHtml( values[column], element, table.getContext() );        
    }

    /**
         Return the display text of the cell in the specified column, or null if the
         column is not part of the table.
     */
    public String getDisplayTextFor( ModelColumn column, ReportContext context )
    {
        int idx = indexOfColumn( column );
        return (idx > -1 ? getDisplayText( idx, context ) : null);
    }

    
    // Private interface
    
    /* Return the index of the specified table column, or -1 if the column
         is not found.
     */
    private int indexOfColumn( ModelColumn column )
    {
        ModelColumn[] columns = table.getColumns();
        int len = (columns == null ? 0 : columns.length);

        for (int i = 0;  i < len;  i++)
        {
            // Matched with equals against the table's columns; a null column throws unless the
            // table has no columns.
            if (column.equals( columns[i] ))
                return i;
        }
        return -1;
    }

    /**
     * Produces plain text; null stays null so callers can tell that no value was set.
     */
    private static String formatValue( Object   value,
                                       ModelElement4 element,
                                       ModelRepository2 repository )
    {
        if (value == null)
            return null;
        
        if (value instanceof String)
        {
            String str = (String) value;
            if (ColorUtil.hasPlaceholders( str ))
            {
                str = ColorUtil.resolvePlaceholders( str, element, repository );
            }
            return str;
        }
        else if (value instanceof ModelElement4)
        {
            String str = ElementText.getElementDisplayName( (ModelElement4) value );
            if (ColorUtil.hasPlaceholders( str ))
            {
                str = ColorUtil.resolvePlaceholders( str, element, repository );
            }
            return str;
        }
        else if (value instanceof ModelElement4[])
        {
            // Element arrays join with ", "; an empty array gives an empty string.
            StringBuffer buf = new StringBuffer();
            ModelElement4[] elems = (ModelElement4[]) value;
            for (int i = 0, icnt = elems.length;  i < icnt;  i++)
            {
                if (i > 0)
                {
                    buf.append( ", " );
                }
                String str = ElementText.getElementDisplayName( elems[i] );
                if (ColorUtil.hasPlaceholders( str ))
                {
                    str = ColorUtil.resolvePlaceholders( str, element, repository );
                }
                buf.append( str );
            }
            return buf.toString();
        }
        else if (value instanceof Date)
        {
            DateFormat fmt;

            try
            {
                // Any failure reading the preferences falls back to a fixed US-style pattern.
                AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
                fmt = new SimpleDateFormat( prefs.getDateFormat() + " " + prefs.getTimeFormat() );
            }
            catch (Exception e)
            {
                fmt = new SimpleDateFormat( "MMM d, yyyy h:mm:ss a" );
            }
            
            return fmt.format( (Date) value );
        }
        else if (value instanceof Color )
        {
            return ColorUtil.toHex((Color) value);
        }
        else
        {
            return value.toString();
        }
    }

    /**
     * HTML form: null becomes an empty string, and text without placeholders is escaped.
     */
    private static String formatValueHtml( Object   value,
                                           ModelElement4 element,
                                           ModelRepository2 repository )
    {
        if (value == null)
            return "";
        
        if (value instanceof String)
        {
            String str = (String) value;
            if (ColorUtil.hasPlaceholders( str ))
            {
                // Text with placeholders is resolved as HTML instead of escaped, so the escaping
                // is left to that resolver.
                str = ColorUtil.resolvePlaceholdersAsHtml( str, element, repository, false );
            }
            else
            {
                str = ColorUtil.escapeHtml( str );
            }
            return str;
        }
        else if (value instanceof ModelElement4)
        {
            String str = ElementText.getElementDisplayName( (ModelElement4) value );
            if (ColorUtil.hasPlaceholders( str ))
            {
                str = ColorUtil.resolvePlaceholdersAsHtml( str, element, repository, false );
            }
            else
            {
                str = ColorUtil.escapeHtml( str );
            }
            return str;
        }
        else if (value instanceof ModelElement4[])
        {
            StringBuffer buf = new StringBuffer();
            ModelElement4[] elems = (ModelElement4[]) value;
            for (int i = 0, icnt = elems.length;  i < icnt;  i++)
            {
                if (i > 0)
                {
                    buf.append( ", " );
                }
                String str = ElementText.getElementDisplayName( elems[i] );
                if (ColorUtil.hasPlaceholders( str ))
                {
                    str = ColorUtil.resolvePlaceholdersAsHtml( str, element, repository, false );
                }
                else
                {
                    str = ColorUtil.escapeHtml( str );
                }
                buf.append( str );
            }
            return buf.toString();
        }
        else if (value instanceof ValueWrapper)
        {
            // Wrapper text is returned unescaped.
            return ((ValueWrapper) value).getText();
        }
        else if (value instanceof Date)
        {
            DateFormat fmt;

            try
            {
                AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
                fmt = new SimpleDateFormat( prefs.getDateFormat() + " " + prefs.getTimeFormat() );
            }
            catch (Exception e)
            {
                fmt = new SimpleDateFormat( "MMM d, yyyy h:mm:ss a" );
            }
            
            return fmt.format( (Date) value );
        }
        else if (value instanceof Color )
        {
            Color c = (Color) value;
            // The text color contrasts with the background so the hex code stays readable on any
            // swatch.
            Color inv = ColorUtil.contrastColor( c );
                
            String ctext = ColorUtil.toHex( c );
            String itext = ColorUtil.toHex( inv );
            return "<span style=\"background: " + ctext + ";color: " + itext + "\">" 
                    + ctext.toUpperCase() + "</span>";
        }
        else
        {
            return ColorUtil.escapeHtml( value.toString() );
        }
    }
    
}
