/*
 * Contract for package-scoped changes: holding a package and finding its model element.
 */
package app.pelsatra;

import app.model3.Namespace2;
import app.model.ModelElement3;

public interface PackageOperation {

    void setPackage(Namespace2 info);

    Namespace2 getSynchronizeInfo();

    ModelElement3 toPackageNode(Namespace2 info);

}
