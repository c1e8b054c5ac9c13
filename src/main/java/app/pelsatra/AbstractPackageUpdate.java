/*
 * Base for update changes on a package: it keeps a Namespace2 given through setPackage before
 * execute, and resolves a package to its model element in the repository for subclasses.
 */
package app.pelsatra;

import app.change.UpdateChange;
import app.codegen7.ModelUtil;
import app.model3.Namespace2;
import app.model.ModelElement3;

public abstract class AbstractPackageUpdate extends UpdateChange implements PackageOperation {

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
