/*
 * A source resource tagged with an integer kind, which is primary by default.
 */
package app.diagram.source;

public class TypedSource extends ResourceBase {

    public static final int KIND_PRIMARY = 0;
    public static final int KIND_SECONDARY = 1;

    public TypedSource(String name, String path) {
        super(name, path);
    }

    private int kind = KIND_PRIMARY;

    public int getKind() {
        return kind;
    }

    /**
     * Any int is accepted; nothing checks it against the two constants.
     */
    public void setKind(int kind) {
        this.kind = kind;
    }
}
