/*
 * Tree node that Preprocessor.parseIfndef opens with id 7; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class IfndefNode extends Node2 {
    public
    IfndefNode(int i) {
        super(i);
    }

    public
    IfndefNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
