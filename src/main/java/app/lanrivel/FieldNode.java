/*
 * A Button2 with an empty initialize; TreeNodeFactory.createFieldElement builds it, passing itself
 * as holder.
 */
package app.lanrivel;

public class FieldNode extends app.names.Button2 {

    protected FieldNode(app.codesync.CodeElementHolder holder) {
        super(holder);
    }

    @Override
    public void initialize() {
    }
}
