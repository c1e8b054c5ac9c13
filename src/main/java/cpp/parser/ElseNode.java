/*
 * Tree node that Preprocessor.parseElse opens with id 9; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class ElseNode extends Node2 {
    public
    ElseNode(int i) {
        super(i);
    }

    public
    ElseNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
