/*
 * Tree node that Preprocessor.parseIfdef opens with id 8; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class IfdefNode extends Node2 {
    public
    IfdefNode(int i) {
        super(i);
    }

    public
    IfdefNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
