package app.ast;

/** The node the ODL parser builds for its Name rule. */
public class NameNode extends OperationNameNode {

    public NameNode(int id) {
        super(id);
    }

    public NameNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitNameNode(this, data);
    }

    /** What a name node holds: value is 0 for a name written with no text, 1 for a name with text. */
    public static final class Flags {
        public final int value;

        Flags(int value) {
            this.value = value;
        }
    }

    public Flags getFlags() {
        boolean empty = firstToken == null || lastToken == null || lastToken.next == firstToken
                || model.bye.NameChains.rangeName(firstToken, lastToken).trim().length() == 0;
        return new Flags(empty ? 0 : 1);
    }
}
