/*
 * Formats a database column element as one line of text and parses such text back into the column.
 * Formatting asks a ColumnWrapper for an optional key prefix chosen by the constraint code, then
 * the column name, and optionally " : " plus the type display. Parsing resets the shared
 * ScriptParser, reads a ColumnNode and lets the code helper visitor apply it through a
 * ColumnWrapper built with the caller's resolver.
 */
package app.notation;

import java.io.StringReader;

import app.ast.ColumnNode;
import app.ast.ScriptParser;
import app.base.ModelFacade;
import app.util.Logger;
import app.template.ColumnWrapper;
import app.template.TypeResolver;
import app.model.ModelElement3;

public class ColumnFormatter
{
    private final ScriptParser parser;

    public ColumnFormatter(ScriptParser parser)
    {
        this.parser = parser;
    }

    public String formatColumn(ModelElement3 column, short constraint, boolean showType)
    {
        return formatColumnWithDefault(column, constraint, showType, false, false);
    }

    public String formatColumnWithOrder(ModelElement3 column, short constraint, boolean showType, boolean showOrder)
    {
        return formatColumnWithDefault(column, constraint, showType, showOrder, false);
    }

    public String formatColumnWithDefault(ModelElement3 column, short constraint, boolean showType, boolean showOrder, boolean primaryKeyFirst)
    {
        return formatColumnFull(column, constraint, showType, showOrder, primaryKeyFirst, false);
    }

    /**
     * The arguments are forwarded by position: showType decides whether " : type" is appended,
     * showOrder goes to buildTypeDisplay, and primaryKeyFirst becomes the ColumnWrapper's second
     * constructor argument.
     */
    public String formatColumnFull(ModelElement3 column, short constraint, boolean showType, boolean showOrder, boolean primaryKeyFirst, boolean suppressUnique)
    {
        return buildColumnText(column, constraint, showType, showOrder, primaryKeyFirst, suppressUnique);
    }

    public String formatColumnSimple(ModelElement3 column, short constraint)
    {
        return formatColumnOnly(column, constraint, false);
    }

    /**
     * This always appends the type section; showType reaches buildTypeDisplay, and the wrapper is
     * built with false.
     */
    public String formatColumnOnly(ModelElement3 column, short constraint, boolean showType)
    {
        return buildColumn(column, constraint, true, showType, false);
    }

    private String buildColumn(ModelElement3 column, short constraint, boolean showKeys, boolean showOrder, boolean showType)
    {
        return buildColumnText(column, constraint, showKeys, showOrder, showType, false);
    }

    private String buildColumnText(ModelElement3 column, short constraint, boolean showKeys, boolean showOrder, boolean showType, boolean suppressUnique)
    {
        StringBuffer out = new StringBuffer();
        ColumnWrapper wrapper = new ColumnWrapper(column, showType, null);
        // A constraint of UNSET leaves out the key prefix; any other value picks it through
        // getKeyTextWithUnique, which also receives suppressUnique.
        if (constraint != -1)
            out.append(wrapper.getKeyTextWithUnique(constraint, suppressUnique));
        out.append(wrapper.getName());
        if (showKeys)
        {
            out.append(" : ");
            out.append(wrapper.buildTypeDisplay(showOrder));
        }
        return out.toString();
    }

    public boolean applyColumn(String expression, ModelElement3 column)
    {
        return applyColumnWithHandler(expression, column, false, null);
    }

    public boolean applyColumnWithHandler(String expression, ModelElement3 column, boolean showType, TypeResolver handler)
    {
        // Returns false without a parser, or when parsing or applying throws; the error and the
        // text are logged. Changes the visitor made before a throw stay in place.
        if (parser == null)
            return false;
        try
        {
            parser.reset(new StringReader(expression));
            ColumnNode columnNode = parser.parseColumn();
            ColumnWrapper wrapper = new ColumnWrapper(column, showType, handler);
            columnNode.accept(ModelFacade.getInstance().getCodeHelper(), wrapper);
            return true;
        }
        catch (Throwable t)
        {
            Logger.error("Error in Column: " + expression);
            Logger.error(t);
            return false;
        }
    }

    /**
     * UNSET is the constraint value that makes buildColumnText skip the key prefix.
     */
    public static final short UNSET = -1;
    public static final short ZERO = 0;
    public static final short ONE = 1;
}
