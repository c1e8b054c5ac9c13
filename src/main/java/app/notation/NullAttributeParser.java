/*
 * Keeps a parser but never uses it: applyAttributeTo ignores all its arguments and always returns
 * false, so every text counts as not applied.
 */
package app.notation;

import app.ast.ScriptParser;
import app.model.PackageElement;
import app.model9.Multiplicity;

public class NullAttributeParser implements Multiplicity
{
    private final ScriptParser parser;

    public NullAttributeParser(ScriptParser parser)
    {
        this.parser = parser;
    }

    public ScriptParser getParser()
    {
        return parser;
    }

    public boolean applyAttributeTo(String expression, PackageElement operation, boolean showSort)
    {
        return false;
    }
}
