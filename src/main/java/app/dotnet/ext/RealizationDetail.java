package app.dotnet.ext;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.wrapper.VisibilityHandler;

/**
 * The realization wrapper of the .NET languages and C++: whether the realization is virtual, a
 * flag of its .NET code detail, and the name of the interface that code writes for it.
 */
public class RealizationDetail extends VisibilityHandler {

    private static final String DETAIL_TYPE = "DotNetRealizationCodeDetail";

    public boolean isVirtual(ModelElement3 realization) {
        return DotNetDetail.flag(realization, "virtual");
    }

    public void setVirtual(ModelElement3 realization, boolean value) {
        DotNetDetail.setFlag(realization, DETAIL_TYPE, "virtual", value);
    }

    /** The qualified name of the interface, the from end of the realization. */
    public String getDetailName(Relationship2 realization) {
        ModelElement3 supplier = realization.getFromModelElement();
        return supplier == null ? null : ModelUtil.getQualifiedName(supplier);
    }
}
