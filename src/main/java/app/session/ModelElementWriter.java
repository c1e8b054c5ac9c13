/*
 * Copies .NET properties from code-side elements onto their model elements. Each sync override
 * casts the wrapper it receives to the matching .NET extension interface without a type check. It
 * then decodes the code element's flag bits with the .NET modifier helpers and calls the wrapper's
 * setters, so every property is rewritten on each call, not only when it changed. Class sync also
 * adjusts stereotypes from the scope letter, creates or updates the delegate operation through
 * OperationUpdater, and attaches a code detail with a dependency on its type. Names and type
 * references go through the element facade of ModelFacade via three private helpers.
 */
package app.session;

import java.lang.reflect.Modifier;

import app.sync.apply.OperationUpdater;
import app.base.ModelFacade;
import app.codesync.ModificationTracker;
import app.dotnet.ext.DotNetClassExtension;
import app.dotnet.ext.DotNetFeatureExtensions;
import app.dotnet.ext.DotNetGeneralizationExtension;
import app.dotnet.ext.OperationDetail;
import app.dotnet.ext.ParameterDetail;
import app.dotnet.ext.ParameterDetailHelper;
import app.dotnet.ext.RealizationDetail;
import app.flags.DotNetFeatureModifiers;
import app.flags.DotNetFlags;
import app.dotnet.DotNetModifierNames;
import app.flags.DotNetModifiers;
import app.flags.DotNetParameterDirection;
import app.flags.DotNetParameterModifiers;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.CodeDetail;
import app.model.Dependency;
import app.model.ModelElement3;
import app.model.NamedElement;
import app.model.Relationship2;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.GenericWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;

/**
 * Writes the .NET extension properties of code-side elements into their UML
 * model-side counterparts.
 */
public final class ModelElementWriter extends ModelSyncer {
    /**
     * @param context          the model update context
     * @param wrapperProvider  a wrapper provider
     */
    public ModelElementWriter(UpdateContext context, WrapperProvider wrapperProvider) {
        super(context, wrapperProvider);
    }

    /**
     * Writes the virtual flag and the name of a generalization.
     * @param op1 a model element
     * @param op2 the code-side generalization
     * @param abstractGeneralizationWrapper a generalization wrapper
     */
    @Override
    protected void syncGeneralizationDetails(ModelElement3 op1,
                                             NamespaceSynch op2, VisibilityWrapper abstractGeneralizationWrapper) {
        // The virtual bit of the code generalization is written first. The model element is then
        // renamed through linkElementName, which changes nothing unless op2 is Named2 with a
        // non-null name.
        int combinedFlags = op2.getModifierFlags();
        DotNetGeneralizationExtension Wrapper = (DotNetGeneralizationExtension) abstractGeneralizationWrapper;
        Wrapper.setVirtual(op1, DotNetFlags.isVirtual(combinedFlags));
        linkElementName(op2, op1);
    }

    /**
     * Writes the virtual flag and the name of a realization.
     * @param modelElement  a model element
     * @param realization   the code-side realization
     * @param wrapper       a realization wrapper
     */
    @Override
    protected void syncRealizationDetails(ModelElement3 modelElement,
                                          DataTypeSynch realization, VisibilityHandler wrapper) {
        // Mirrors the generalization case: the virtual bit comes from the realization's modifier
        // flags, and the element is renamed only for a Named2 realization with a non-null name.
        int combinedFlags = realization.getModifierFlags();
        RealizationDetail infoRealization = (RealizationDetail) wrapper;
        infoRealization.setVirtual(modelElement, DotNetFlags.isVirtual(combinedFlags));
        linkElementName(realization, modelElement);
    }

    /**
     * Writes one code-side class into a dot-net class on the UML side and binds the delegate method
     * of delegate classes.
     * @param modelElement  the model class
     * @param codeClass     the code-side class
     * @param classWrapper  a class wrapper
     * @param tracker       the modification tracker
     */
    @Override
    protected void syncClassDetails(ModelElement3 modelElement, Namespace codeClass,
                                    ClassWrapper classWrapper, ModificationTracker tracker) {
        DotNetClassExtension dotNetClassWraper = (DotNetClassExtension) classWrapper;

        // Each scope letter selects a stereotype change: 'e', 's', 't' and 'd' add one, 'c'
        // removes one, and any other letter leaves the stereotypes as they are.
        switch (codeClass.getScope()) {
            case 'e': {
                // Only an element without the "Enum" stereotype gets "enumeration" added; one that
                // already has "Enum" is left unchanged.
                if (!dotNetClassWraper.hasStereotype(modelElement, "Enum")) {
                    dotNetClassWraper.addStereotype(modelElement, "enumeration");
                }
            }
            break;
            case 'c': {
                /* a plain class loses the first special stereotype it has */
                if (dotNetClassWraper.hasStereotype(modelElement, "Enum")) {
                    // The else-if chain removes at most one stereotype per call, checking in the
                    // order Enum, enumeration, Struct, Typedef, Delegate. For example, a class
                    // carrying both Struct and Delegate loses only Struct on this pass.
                    dotNetClassWraper.removeStereotype(modelElement, "Enum");
                } else if (dotNetClassWraper.hasStereotype(modelElement, "enumeration")) {
                    dotNetClassWraper.removeStereotype(modelElement, "enumeration");
                } else if (dotNetClassWraper.hasStereotype(modelElement, "Struct")) {
                    dotNetClassWraper.removeStereotype(modelElement, "Struct");
                } else if (dotNetClassWraper.hasStereotype(modelElement, "Typedef")) {
                    dotNetClassWraper.removeStereotype(modelElement, "Typedef");
                } else if (dotNetClassWraper.hasStereotype(modelElement, "Delegate")) {
                    dotNetClassWraper.removeStereotype(modelElement, "Delegate");
                }
            }
            break;
            case 's': {
                // Struct, Typedef and Delegate are added without removing any other stereotype.
                dotNetClassWraper.addStereotype(modelElement, "Struct");
            }
            break;
            case 't': {
                dotNetClassWraper.addStereotype(modelElement, "Typedef");
            }
            break;
            case 'd': {
                dotNetClassWraper.addStereotype(modelElement, "Delegate");
            }
            break;
            default: {
                /* nothing to do for other classes */
            }
            break;
        }


        /* the delegate method of the class */
        CodeMethod thisOp = codeClass.getOwner2();
        // With no delegate method in code, the model's delegate link is cleared by passing null.
        if (thisOp == null) {
            dotNetClassWraper.setDelegateMethod(modelElement, (ModelElement3) null);
        } else {
            ModelElement3 referenceOBJ = dotNetClassWraper.getDelegateMethod(modelElement);
            // An existing delegate operation is reused. Only when none exists is a new Operation
            // created in the model repository, stored as the delegate, and bound to both the code
            // method and its getOwner3 operation, so all of them refer to the same model element
            // afterwards.
            if (referenceOBJ == null) {
                referenceOBJ = modelElement.getModelRepository().createElement("Operation", true);
                dotNetClassWraper.setDelegateMethod(modelElement, referenceOBJ);
                thisOp.setModelElement(referenceOBJ);
                OperationSynch superOp = thisOp.getOwner3();
                if (superOp != null) {
                    superOp.setOperationElement(referenceOBJ);
                }
            }
            // State 'U' is set on the code method before OperationUpdater applies it to the
            // delegate operation with the same tracker and this writer's context. The update
            // therefore runs for both newly created and reused operations.
            thisOp.setState('U');
            new OperationUpdater(thisOp, referenceOBJ, tracker, getContext()).applyChange(null, false, null);
        }
        int combinedFlags = codeClass.getFlags();

        dotNetClassWraper.setPublic(modelElement, DotNetModifiers.isPublic(combinedFlags));


        dotNetClassWraper.setInternal(modelElement, DotNetModifiers.isInternal(combinedFlags));
        dotNetClassWraper.setStatic(modelElement, DotNetModifiers.isStatic(combinedFlags));


        dotNetClassWraper.setShadow(modelElement, DotNetModifiers.isShadow(combinedFlags));

        // Managed takes precedence: the manage type is 1 for managed, 2 for unmanaged only, and 0
        // when neither bit is set. A class with both bits gets 1.
        if (DotNetModifiers.isManaged(combinedFlags)) {
            dotNetClassWraper.setManageType(modelElement, 1);
        } else if (DotNetModifiers.isUnmanaged(combinedFlags)) {
            dotNetClassWraper.setManageType(modelElement, 2);
        } else {
            dotNetClassWraper.setManageType(modelElement, 0);
        }

        // The label goes to addSupertype and the description text to storeSupertypes. These are
        // the same two code values that matchesCodeClass compares with the enum type and the
        // declarative attribute.
        dotNetClassWraper.addSupertype(modelElement, codeClass.getLabel());
        dotNetClassWraper.storeSupertypes(modelElement, codeClass.getDescriptionText());

        // The code detail step runs only for a code class that also implements ElementDescriptor,
        // has non-null info, and has a Classifier as its model element.
        if (codeClass instanceof ElementDescriptor) {
            ElementInfo info = ((ElementDescriptor) codeClass).getInfo();
            if (info != null && modelElement instanceof Classifier) {
                Classifier classifier = (Classifier) modelElement;
                CodeDetail codeDetail = classifier.getDotNetDetail();
                // The DotNetClassCodeDetail is created and attached on the first pass and reused
                // on later ones.
                if (codeDetail == null) {
                    codeDetail = (CodeDetail) classifier.getModelRepository().createInstance("DotNetClassCodeDetail");
                    classifier.setDotNetDetail((app.model.ModelBody) codeDetail);
                }
                // writeNamedReference links nothing when the name is null, so that case links the
                // bare qualified name instead. For example, qualified name "Ns." with name "T"
                // links "Ns.T", while a null name links "Ns.".
                if (info.getName() != null) {
                    writeNamedReference(info.getQualifiedName(), info, codeDetail, "type");
                } else {
                    ModelFacade.getInstance().getElementFacade().linkNamedReference(info.getQualifiedName(), codeDetail, "type");
                }
                codeDetail.setShortName(info.getShortName());
                /* make sure the class depends on the type of its code detail */
                if (modelElement.getModelRepository() != null && modelElement instanceof NamedElement
                        && codeDetail.getType() instanceof NamedElement) {
                    NamedElement client = (NamedElement) modelElement;
                    NamedElement supplier = (NamedElement) codeDetail.getType();
                    boolean found = false;
                    // Existing relationships are scanned for a Dependency whose target is the very
                    // same supplier object, compared by reference rather than by name.
                    Relationship2[] relationships = classifier.toFromRelationshipArray();
                    int count = relationships == null ? 0 : relationships.length;
                    for (int i = 0; i < count; i++) {
                        Relationship2 relationship = relationships[i];
                        if (relationship instanceof Dependency && relationship.getToModelElement() == supplier) {
                            found = true;
                            break;
                        }
                    }
                    // A dependency is created only when no such one exists, so repeated syncs of
                    // the same class do not add duplicates.
                    if (!found) {
                        Dependency dependency = (Dependency) modelElement.getModelRepository().createInstance("Dependency");
                        dependency.setFromModelElement(client);
                        dependency.setToModelElement(supplier);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Left empty, so package sync writes nothing to the model element.
     */
    @Override
    protected void syncPackage(ModelElement3 modelElement, Namespace2 codePackage,
                               GenericWrapper wrapper) {
        /* do nothing */
    }

    /**
     * Writes one code-side field into a dot-net attribute.
     * @param modelElement  the model attribute
     * @param codeField     the code-side field
     * @param fieldWrapper  a field wrapper
     */
    @Override
    protected void syncAttribute(ModelElement3 modelElement, SyncableField codeField,
                                 ModelElementAccessor fieldWrapper) {
        // The static bit comes from getModifiers and is tested with java.lang.reflect.Modifier.
        // The variable is then reused for getFlags, which holds the .NET feature bits read by the
        // helper class.
        int combinedFlags = codeField.getModifiers();
        DotNetFeatureExtensions extendInfo = (DotNetFeatureExtensions) fieldWrapper;

        extendInfo.setStatic(modelElement, Modifier.isStatic(combinedFlags));

        combinedFlags = codeField.getFlags();

        extendInfo.setSealed(modelElement, DotNetFeatureModifiers.isSealed(combinedFlags));
        extendInfo.setFinal(modelElement, DotNetFeatureModifiers.isFinal(combinedFlags));

        extendInfo.setRoot(modelElement, DotNetFeatureModifiers.isRoot(combinedFlags));
        extendInfo.setShadow(modelElement, DotNetFeatureModifiers.isShadow(combinedFlags));
        extendInfo.setVirtual(modelElement, DotNetFeatureModifiers.isVirtual(combinedFlags));
        extendInfo.setOverride(modelElement, DotNetFeatureModifiers.isOverride(combinedFlags));

        extendInfo.setExtern(modelElement, DotNetFeatureModifiers.isExtern(combinedFlags));
        extendInfo.setUnsafe(modelElement, DotNetFeatureModifiers.isUnsafe(combinedFlags));
        extendInfo.setOverload(modelElement, DotNetFeatureModifiers.isOverload(combinedFlags));

        extendInfo.setWithEvents(modelElement, DotNetFeatureModifiers.isWithEvents(combinedFlags));
        extendInfo.setEventAccessors(modelElement, DotNetFeatureModifiers.isEventAccessors(combinedFlags));


        // Storage is written as the integer 1 when the bit is set and as 0 otherwise.
        if (DotNetFeatureModifiers.isStorage(combinedFlags)) {
            extendInfo.setStorage(modelElement, 1);
        } else {
            extendInfo.setStorage(modelElement, 0);
        }
        extendInfo.setNew(modelElement, DotNetFeatureModifiers.isNew(combinedFlags));
        extendInfo.setDefault(modelElement, DotNetFeatureModifiers.isDefault(combinedFlags));
        extendInfo.setConst(modelElement, DotNetFeatureModifiers.isConst(combinedFlags));
        extendInfo.setReadOnly2(modelElement, DotNetFeatureModifiers.isReadOnly(combinedFlags));


        extendInfo.setDeclarativeAttribute(modelElement, codeField.getDescriptionText());

        // Only an AssociationEnd3 gets its type reference written; for other attributes the field
        // type is not linked here.
        if (modelElement instanceof AssociationEnd3) {
            // write the attribute type reference
            writeTypeReference(codeField.getFieldType(), modelElement, "type");
        }
    }

    /**
     * Writes one method onto a dot-net operation, including the event stereotype and
     * the .NET modifiers.
     * @param modelElement   the model operation
     * @param codeMethod     the code-side method
     * @param methodWrapper  a method wrapper
     */
    @Override
    protected void syncOperation(ModelElement3 modelElement, CodeMethod codeMethod,
                                 FeatureWrapper methodWrapper) {
        OperationDetail specWrapper = (OperationDetail) methodWrapper;
        // The visibility letter steers the Event stereotype: 'o' removes it if present, 'e' adds
        // it, and any other letter leaves it alone.
        switch (codeMethod.getVisibility()) {
            case 'o': {
                if (specWrapper.hasStereotype(modelElement, "Event")) {
                    specWrapper.removeStereotype(modelElement, "Event");
                }
            }
            break;
            case 'e': {
                specWrapper.addStereotype(modelElement, "Event");
            }
            break;
            default: {
                /* nothing to do */
            }
            break;
        }


        // Three text values are copied across: package name to DLL name, source file to procedure
        // name, and comment to external linkage conventions. These are the same pairs
        // matchesMethod compares.
        specWrapper.setDllName(modelElement, codeMethod.getPackageName());
        specWrapper.setProcedureName(modelElement, codeMethod.getSourceFile());

        specWrapper.setExternalLinkageConventions(modelElement, codeMethod.getComment());

        int combinedFlags = codeMethod.getFlags();
        // Implicit wins over explicit: the operator type is 1 for implicit, 2 for explicit only,
        // and 0 for neither.
        if (DotNetModifierNames.isImplicit(combinedFlags)) {
            specWrapper.setOperatorType(modelElement, 1);
        } else if (DotNetModifierNames.isExplicit(combinedFlags)) {
            specWrapper.setOperatorType(modelElement, 2);
        } else {
            specWrapper.setOperatorType(modelElement, 0);
        }

        specWrapper.setShadow(modelElement, DotNetModifierNames.isShadow(combinedFlags));
        specWrapper.setVirtual(modelElement, DotNetModifierNames.isVirtual(combinedFlags));
        specWrapper.setOverride(modelElement, DotNetModifierNames.isOverride(combinedFlags));

        specWrapper.setExtern(modelElement, DotNetModifierNames.isExtern(combinedFlags));

        /* the charset part */
        if (DotNetModifierNames.isUnicode(combinedFlags)) {
            specWrapper.setCharset(modelElement, 2);
        } else if (DotNetModifierNames.isAuto(combinedFlags)) {
            specWrapper.setCharset(modelElement, 3);
        } else if (DotNetModifierNames.isAnsi(combinedFlags)) {
            specWrapper.setCharset(modelElement, 1);
        } else {
            specWrapper.setCharset(modelElement, 0);
        }
        specWrapper.setUnsafe(modelElement, DotNetModifierNames.isUnsafe(combinedFlags));
        specWrapper.setConst(modelElement, DotNetModifierNames.isConst(combinedFlags));
        specWrapper.setWithLinkage(modelElement, DotNetModifierNames.isWithLinkage(combinedFlags));
        specWrapper.setOverload(modelElement, DotNetModifierNames.isOverload(combinedFlags));
        specWrapper.setFriend(modelElement, DotNetModifierNames.isFriend(combinedFlags));
        specWrapper.setInline(modelElement, DotNetModifierNames.isInline(combinedFlags));
        // Method kind likewise takes the first set bit: 1, 2 or 3 for the first, second or third
        // kind, and 0 when none is set.
        if (DotNetModifierNames.isFirstMethodKind(combinedFlags)) {
            specWrapper.setMethodKind(modelElement, 1);
        } else if (DotNetModifierNames.isSecondMethodKind(combinedFlags)) {
            specWrapper.setMethodKind(modelElement, 2);
        } else if (DotNetModifierNames.isThirdMethodKind(combinedFlags)) {
            specWrapper.setMethodKind(modelElement, 3);
        } else {
            specWrapper.setMethodKind(modelElement, 0);
        }

        if (DotNetModifierNames.isImplicit(combinedFlags)) {
            specWrapper.setOperatorType(modelElement, 1);
        } else if (DotNetModifierNames.isExplicit(combinedFlags)) {
            specWrapper.setOperatorType(modelElement, 2);
        } else {
            specWrapper.setOperatorType(modelElement, 0);
        }

        // The description text becomes the declarative attribute before the return type is linked.
        specWrapper.setDeclarativeAttribute(modelElement, codeMethod.getDescriptionText());

        // The return type reference comes from getOwner3 and is skipped when that is null.
        writeTypeReference(codeMethod.getOwner3(), modelElement, "returnType");
    }

    /**
     * Writes one parameter on the UML side, including its type reference.
     * @param modelElement      the model parameter
     * @param codeParameter     the code-side parameter
     * @param parameterWrapper  a parameter wrapper
     */
    @Override
    protected void syncParameter(ModelElement3 modelElement, Parameter2 codeParameter,
                                 ParameterTypeHandler parameterWrapper) {
        ParameterDetail argWrapper = (ParameterDetail) parameterWrapper;
        int combinedFlags = codeParameter.getFlags();
        argWrapper.setConst(modelElement, DotNetParameterModifiers.isConst(combinedFlags));
        argWrapper.setOptional(modelElement, DotNetParameterModifiers.isOptional(combinedFlags));
        argWrapper.setParams(modelElement, DotNetParameterModifiers.isParams(combinedFlags));


        // Direction takes the first match: in-out gives "inout", otherwise out gives "out",
        // otherwise "in". The ref bit plays no part here.
        if (DotNetParameterModifiers.isInOut(combinedFlags)) {
            argWrapper.setDirection(modelElement, "inout");
        } else if (DotNetParameterModifiers.isOut(combinedFlags)) {
            argWrapper.setDirection(modelElement, "out");
        } else {
            argWrapper.setDirection(modelElement, "in");
        }

        argWrapper.setDeclarativeAttribute(modelElement, codeParameter.getDescriptionText());

        // The parameter's type is linked under the key "type", again only when a type reference
        // exists.
        writeTypeReference(codeParameter.getType(), modelElement, "type");
    }

    /**
     * Writes the return-value flags on the UML side.
     * @param modelElement   the model element
     * @param returnValue    the code-side return value
     * @param returnWrapper  a return value wrapper
     */
    @Override
    protected void syncReturnDetails(ModelElement3 modelElement, Variable returnValue,
                                     ReturnTypeHandler returnWrapper) {
        // Only optional, params and direction are written for a return value.
        int combinedFlags = returnValue.getFlags();
        ParameterDetailHelper paramHelper = (ParameterDetailHelper) returnWrapper;
        paramHelper.setOptional(modelElement, DotNetParameterModifiers.isOptional(combinedFlags));
        paramHelper.setParams(modelElement, DotNetParameterModifiers.isParams(combinedFlags));


        // Direction is "in" when DotNetParameterDirection reports the in bit and "inout"
        // otherwise, so a return value is never given "out" here.
        if (DotNetParameterDirection.isIn(combinedFlags)) {
            paramHelper.setDirection(modelElement, "in");
        } else {
            paramHelper.setDirection(modelElement, "inout");
        }
    }

    /**
     * Nothing is written for type parameters.
     * @param modelElement     the model element
     * @param typeParameter    the code-side type parameter
     * @param typeInfoWrapper  a type parameter wrapper
     */
    @Override
    protected void syncParameterDetails(ModelElement3 modelElement, TypeParameter2 typeParameter,
                                        TypeInfoHandler typeInfoWrapper) {
    }

    /**
     * Writes the name, the abstract flag and the internal flag of a class.
     * @param modelElement  the model class
     * @param codeClass     the code-side class
     * @param classWrapper  a class wrapper
     */
    @Override
    public void syncClass(ModelElement3 modelElement, Namespace codeClass,
                          ClassWrapper classWrapper) {
        // The model name comes from the code class, the abstract flag from getModifiers via
        // java.lang.reflect.Modifier, and the internal flag from the separate .NET flags word.
        int combinedFlags = codeClass.getModifiers();
        modelElement.setName(codeClass.getName());
        DotNetClassExtension dotNetClassWraper = (DotNetClassExtension) classWrapper;
        dotNetClassWraper.setAbstract(modelElement, Modifier.isAbstract(combinedFlags));
        dotNetClassWraper.setInternal(modelElement, DotNetModifiers.isInternal(codeClass.getFlags()));
    }

    /**
     * Links the type that a type reference points at, when the reference is not null.
     */
    private void writeTypeReference(SynchBase typeReference, ModelElement3 modelElement, String key) {
        // A null reference writes nothing; otherwise its qualified name becomes the prefix passed
        // to writeNamedReference.
        if (typeReference != null) {
            String name3 = typeReference.getQualifiedName();
            writeNamedReference(name3, typeReference, modelElement, key);
        }
    }

    /**
     * Links the named reference of an element.
     * @param prefix        the prefix put before the name
     * @param named         named object
     * @param modelElement  relative element
     * @param key           relative key word
     */
    private void writeNamedReference(String prefix, Object named,
                                     ModelElement3 modelElement, String key) {
        // The prefix and the name are joined as they are, with no separator added, so prefix
        // "A.B." and name "C" link "A.B.C". An object that is not Named2, or that has a null name,
        // links nothing.
        if (named instanceof Named2) {
            String name3 = ((Named2) named).getName();
            if (name3 != null) {
                ModelFacade.getInstance().getElementFacade().linkNamedReference(prefix + name3, modelElement, key);
            }
        }
    }

    /**
     * Sets the name of the element.
     * @param named         named object
     * @param modelElement  relative model element
     */
    private void linkElementName(Object named, ModelElement3 modelElement) {
        // The element is renamed only when named is Named2 with a non-null name; otherwise the
        // model name stays as it was.
        if (named instanceof Named2) {
            String name3 = ((Named2) named).getName();
            if (name3 != null) {
                ModelFacade.getInstance().getElementFacade().setElementName(modelElement, name3);
            }
        }
    }
}
