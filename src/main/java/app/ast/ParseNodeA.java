/*
 * Parse tree node whose accept dispatches to the matching ParseVisitor.visit overload and returns
 * its result.
 */
package app.ast;

public class ParseNodeA extends BaseElement
{
    public ParseNodeA( int id ) { super( id ); }

    public ParseNodeA( ScriptParser p, int id ) { super( p, id ); }

    @Override
    public Object accept( ParseVisitor visitor, Object data )
    {
        return visitor.visit( this, data );
    }
}
