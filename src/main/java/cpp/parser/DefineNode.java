/*
 * Tree node that Preprocessor.parseDefine opens with id 6; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class DefineNode extends Node2 {
    public
    DefineNode(int i) {
        super(i);
    }

    public
    DefineNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
