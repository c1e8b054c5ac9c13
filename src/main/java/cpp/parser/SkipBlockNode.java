package cpp.parser;

/**
 * Tree node that Preprocessor.skipBlock opens with id 3; accept passes it to visitor.visit.
 */
public
class SkipBlockNode extends Node2 {
    public
    SkipBlockNode(int i) {
        super(i);
    }

    public
    SkipBlockNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
