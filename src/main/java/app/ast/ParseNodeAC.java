/*
 * Parse tree node whose accept dispatches to the matching ParseVisitor.visit overload and returns
 * its result.
 */
package app.ast;

public class ParseNodeAC extends BaseElement
{
    public ParseNodeAC( int id ) { super( id ); }

    public ParseNodeAC( ScriptParser p, int id ) { super( p, id ); }

    @Override
    public Object accept( ParseVisitor visitor, Object data )
    {
        return visitor.visit( this, data );
    }
}
