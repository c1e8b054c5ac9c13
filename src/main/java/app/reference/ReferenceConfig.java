package app.reference;

/**
 * The options a table of references is made with.
 */
public class ReferenceConfig {

    private ReferenceKind kind = ReferenceKind.SIMPLE;

    public ReferenceKind getKind() {
        return kind;
    }

    public void setKind(ReferenceKind kind) {
        this.kind = kind;
    }
}
