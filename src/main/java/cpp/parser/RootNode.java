package cpp.parser;

/**
 * Tree node that Preprocessor.preprocess opens with id 4 and returns to its caller.
 */
public
class RootNode extends Node2 {
    public
    RootNode(int i) {
        super(i);
    }

    public
    RootNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
