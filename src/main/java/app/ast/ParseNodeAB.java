/*
 * Parse tree node whose accept dispatches to the matching ParseVisitor.visit overload and returns
 * its result.
 */
package app.ast;

public class ParseNodeAB extends BaseElement
{
    public ParseNodeAB( int id ) { super( id ); }

    public ParseNodeAB( ScriptParser p, int id ) { super( p, id ); }

    @Override
    public Object accept( ParseVisitor visitor, Object data )
    {
        return visitor.visit( this, data );
    }
}
