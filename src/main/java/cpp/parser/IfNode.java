/*
 * Tree node that Preprocessor.parseIf opens with id 10; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class IfNode extends Node2 {
    public
    IfNode(int i) {
        super(i);
    }

    public
    IfNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
