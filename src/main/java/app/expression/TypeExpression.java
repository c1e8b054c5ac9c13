package app.expression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A type as written in a signature, taken apart: the type's name, its template arguments (each a
 * type expression of its own, with its wildcard), and the text that follows the type (its suffix,
 * such as "[]" or "*"). The template bindings apply one to a model element and compare one with it.
 */
public class TypeExpression
{
    /** No wildcard; 1 "?", 2 "? extends", 3 "? super", as the binding details store them. */
    public static final int WILDCARD_NONE = 0;

    private final String typeName;
    private final List<TypeExpression> arguments = new ArrayList<TypeExpression>();
    private int wildcard = WILDCARD_NONE;
    private String suffix;

    public TypeExpression(String typeName)
    {
        this.typeName = typeName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void addArgument(TypeExpression argument)
    {
        arguments.add(argument);
    }

    public int getArgumentCount()
    {
        return arguments.size();
    }

    public Iterator argumentIterator()
    {
        return arguments.iterator();
    }

    public int getWildcard()
    {
        return wildcard;
    }

    public void setWildcard(int wildcard)
    {
        this.wildcard = wildcard;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }
}
