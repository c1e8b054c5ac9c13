package app.module.ui;

import app.codesync.CodeElementHolder;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.names.Base;

/**
 * Base element with an empty initialize, so construction does no setup beyond the parent link.
 */
public class PageGroupAction extends Base {

    protected PageGroupAction(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void prepare() {
    }

    /** The dotted name of the package the class stands in; "" in the default package. */
    public String getPackageName() {
        ModelElement2 owner = getOwnerElement();
        while (owner != null && !(owner instanceof Namespace2))
            owner = owner.getOwnerElement();
        return owner == null || owner instanceof DefaultRoot ? "" : ((Namespace2) owner).getPackageName();
    }
}
