/*
 * Parse tree node whose accept dispatches to the matching ParseVisitor.visit overload and returns
 * its result.
 */
package app.ast;

public class ParseNodeAD extends BaseElement
{
    public ParseNodeAD( int id ) { super( id ); }

    public ParseNodeAD( ScriptParser p, int id ) { super( p, id ); }

    @Override
    public Object accept( ParseVisitor visitor, Object data )
    {
        return visitor.visit( this, data );
    }
}
