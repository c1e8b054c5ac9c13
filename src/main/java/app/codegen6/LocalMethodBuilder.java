/*
 * Describes a local create method. Its name comes from NamingHelper joining "create" with the
 * owning generator's kind, its descriptor is fixed to "public", its kind code is 'C', and its
 * value is computed by the inherited buildValue. Prefix and label are null, suffix is empty, and
 * resolveElement returns its argument.
 */
package app.codegen6;

import app.model.ModelElement3;
import app.ejb.naming.NamingHelper;
import app.model.wrapper.FeatureWrapper;

public class LocalMethodBuilder extends LocalMethodBuilderBase {

    /**
     * Typed reference to the creating generator, read for its kind when the name is built.
     */
    final LocalInterfaceGenerator outer;

    protected LocalMethodBuilder(LocalInterfaceGenerator factory, ModelElement3 namespaceMember,
                                 FeatureWrapper feature, char kind) {
        super(factory, namespaceMember, feature, kind);
        this.outer = factory;
    }

    @Override
    public String getName29() {
        return NamingHelper.getInstance().buildCreateName("create", outer.getKind());
    }

    @Override
    public final String getDescriptor() {
        return "public";
    }

    @Override
    protected Object computeValue() {
        return buildValue();
    }

    @Override
    public String getPrefix() {
        return null;
    }

    @Override
    public String getSuffix() {
        return "";
    }

      @Override
      public char getKindCode() {
        return 'C';
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public ModelElement3 resolveElement(ModelElement3 owner) {
        return owner;
    }
}
