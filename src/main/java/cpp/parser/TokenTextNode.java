package cpp.parser;

/**
 * Tree node that Preprocessor.tokenText opens with id 0; accept passes it to visitor.visit.
 */
public
class TokenTextNode extends Node2 {
    public
    TokenTextNode(int i) {
        super(i);
    }

    public
    TokenTextNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
