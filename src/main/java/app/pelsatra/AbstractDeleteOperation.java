/*
 * Base for delete changes inside a package: it holds the enclosing Namespace2, set through
 * setPackage before execute, and finds that package's model element in the repository for
 * subclasses.
 */
package app.pelsatra;

import app.change.DeleteChange;
import app.codegen7.ModelUtil;
import app.model3.Namespace2;
import app.model.ModelElement3;

public abstract class AbstractDeleteOperation extends DeleteChange implements PackageOperation {

    private Namespace2 packageRef;

    public Namespace2 getSynchronizeInfo() {
        return this.packageRef;
    }

    public void setPackage(Namespace2 info) {
        this.packageRef = info;
    }

    public ModelElement3 toPackageNode(Namespace2 info) {
        return ModelUtil.findPackage(getRepository(), info);
    }

    @Override
    public String currentTicket() {
        return "Package";
    }

}
