/*
 * A Canvas2 with an empty initialize; TreeNodeFactory.createPackageElement builds it, passing
 * itself as holder.
 */
package app.lanrivel;

public class PackageNode extends app.names.Canvas2 {

    protected PackageNode(app.codesync.CodeElementHolder holder) {
        super(holder);
    }

    @Override
    public void initialize() {
    }
}
