package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * The attribute wrapper of the .NET languages and C++: an attribute as DotNetFeatureExtensions
 * reads it, its modifiers flags of its .NET code detail (DotNetPropertyExtension).
 */
public class DotNetAttributeWrapper extends DotNetPropertyExtension implements DotNetFeatureExtensions {

    public void setShadow(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "shadow", value);
    }

    public void setVirtual(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "virtual", value);
    }

    public void setOverride(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "override", value);
    }

    public void setExtern(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "extern", value);
    }

    public boolean isUnsafe(ModelElement3 attribute) {
        return getDetailFlag(attribute, "unsafe");
    }

    public void setUnsafe(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "unsafe", value);
    }

    public boolean isOverload(ModelElement3 attribute) {
        return getDetailFlag(attribute, "overload");
    }

    public void setOverload(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "overload", value);
    }

    public void setWithEvents(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "withevent", value);
    }

    public void setNew(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "new", value);
    }

    public boolean isDefault(ModelElement3 attribute) {
        return getDetailFlag(attribute, "default");
    }

    public void setDefault(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "default", value);
    }

    public void setIndexer(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "indexer", value);
    }

    public boolean hasEventAccessors(ModelElement3 attribute) {
        return getDetailFlag(attribute, "eventAccessors");
    }

    public void setEventAccessors(ModelElement3 attribute, boolean value) {
        setDetailFlag(attribute, "eventAccessors", value);
    }

    /** An attribute has no parameters of its own; the indexer's are its own elements. */
    public void removeParameter(ModelElement3 attribute, ModelElement3 parameter) {
        attribute.removeChild(parameter);
    }
}
