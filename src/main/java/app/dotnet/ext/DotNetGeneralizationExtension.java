package app.dotnet.ext;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.wrapper.VisibilityWrapper;

/**
 * The generalization wrapper of the .NET languages and C++: whether the generalization is
 * virtual (a virtual base class), a flag of its .NET code detail, and the name of the supertype
 * that code writes for it.
 */
public class DotNetGeneralizationExtension extends VisibilityWrapper {

    private static final String DETAIL_TYPE = "DotNetGeneralizationCodeDetail";

    public boolean isVirtual(ModelElement3 generalization) {
        return DotNetDetail.flag(generalization, "virtual");
    }

    public void setVirtual(ModelElement3 generalization, boolean value) {
        DotNetDetail.setFlag(generalization, DETAIL_TYPE, "virtual", value);
    }

    /** The qualified name of the supertype, the from end of the generalization. */
    public String getDetailName(Relationship2 generalization) {
        ModelElement3 supertype = generalization.getFromModelElement();
        return supertype == null ? null : ModelUtil.getQualifiedName(supertype);
    }
}
