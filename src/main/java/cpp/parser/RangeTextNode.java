package cpp.parser;

/**
 * Tree node that Preprocessor.textBetween opens with id 1; accept passes it to visitor.visit.
 */
public
class RangeTextNode extends Node2 {
    public
    RangeTextNode(int i) {
        super(i);
    }

    public
    RangeTextNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
