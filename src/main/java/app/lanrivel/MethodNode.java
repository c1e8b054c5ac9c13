/*
 * An Editor2 with an empty initialize; TreeNodeFactory.createEnumConstElement builds it, passing
 * itself as holder.
 */
package app.lanrivel;

public class MethodNode extends app.names.Editor2 {

    protected MethodNode(app.codesync.CodeElementHolder holder) {
        super(holder);
    }

    @Override
    public void initialize() {
    }
}
