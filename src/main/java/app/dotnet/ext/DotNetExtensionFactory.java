package app.dotnet.ext;

import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.DefaultWrapperProvider;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;

/**
 * The wrappers of a .NET or C++ code session: each model element is read with the .NET extension
 * of its wrapper (classes, attributes, association ends, parameters, return values,
 * generalizations and realizations); operations keep the default wrapper, which reads their .NET
 * detail itself.
 */
public class DotNetExtensionFactory extends DefaultWrapperProvider {

    private ClassWrapper classWrapper;
    private AttributeSupport attributeWrapper;
    private AssociationEndSupport associationEndWrapper;
    private ParameterTypeHandler parameterWrapper;
    private ReturnTypeHandler returnWrapper;
    private VisibilityWrapper generalizationWrapper;
    private VisibilityHandler realizationWrapper;

    @Override
    public void reset() {
        super.reset();
        classWrapper = null;
        attributeWrapper = null;
        associationEndWrapper = null;
        parameterWrapper = null;
        returnWrapper = null;
        generalizationWrapper = null;
        realizationWrapper = null;
    }

    @Override
    public ClassWrapper getClassWrapper() {
        if (classWrapper == null) {
            classWrapper = new DotNetClassWrapper();
        }
        return classWrapper;
    }

    @Override
    public AttributeSupport getAttributeWrapper() {
        if (attributeWrapper == null) {
            attributeWrapper = new DotNetAttributeWrapper();
        }
        return attributeWrapper;
    }

    @Override
    public AssociationEndSupport getAssociationEndWrapper() {
        if (associationEndWrapper == null) {
            associationEndWrapper = new CSharpMemberModifiers();
        }
        return associationEndWrapper;
    }

    @Override
    public ParameterTypeHandler getParameterWrapper() {
        if (parameterWrapper == null) {
            parameterWrapper = new DotNetParameterWrapper();
        }
        return parameterWrapper;
    }

    @Override
    public ReturnTypeHandler getInterfaceWrapper() {
        if (returnWrapper == null) {
            returnWrapper = new DotNetReturnWrapper();
        }
        return returnWrapper;
    }

    @Override
    public VisibilityWrapper getVisibilityWrapper() {
        if (generalizationWrapper == null) {
            generalizationWrapper = new DotNetGeneralizationExtension();
        }
        return generalizationWrapper;
    }

    @Override
    public VisibilityHandler getPackageWrapper() {
        if (realizationWrapper == null) {
            realizationWrapper = new RealizationDetail();
        }
        return realizationWrapper;
    }
}
