/*
 * Decides whether a code-side .NET element has drifted from its model element, returning true at
 * the first difference found. Each matches* override first checks that the wrapper it receives
 * implements the matching .NET extension interface. If it does not, the override logs a warning
 * and reports no difference. Otherwise it decodes the code element's flag bits with the .NET
 * modifier helpers, compares each bit with the wrapper's getter for the same model element, and
 * then compares text values through the inherited isTextMismatch. The class check also matches
 * generalizations and realizations entry by entry through maps keyed by qualified name, using two
 * private helpers for the type name and virtual flag of each relationship.
 */
package app.session;

import java.util.HashMap;

import app.codegen7.ModelUtil;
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
import app.flags.DotNetParameterModifiers;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.util.Logger;
import app.session2.ModelConsistencyChecker;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;

/**
 * Detects whether a .NET code element and its UML model element have fallen out of sync.
 *
 * <p>Each check stops at the first difference and returns true in that case.
 */
public final class ElementChangeDetector extends ModelConsistencyChecker {

    /**
     * @param wrapperProvider the provider of the model wrappers
     */
    public ElementChangeDetector(WrapperProvider wrapperProvider) {
        super(wrapperProvider);
    }

    /**
     * @param modelElement a model element
     * @return the modification ticket of the model element
     */
    @Override
    protected int getModelLevel(ModelElement3 modelElement) {
        // The level reported for a model element is the .NET ticket that ModificationTracker
        // computes for it, not a value kept by this class.
        return ModificationTracker.computeDotNetTicket(modelElement);
    }

    /**
     * Checks if the class modifiers, delegate method, supertypes, realizations and
     * declarations of the code class differ from the model.
     *
     * @param codeClass     the code-side class
     * @param classWrapper  the class wrapper
     * @return true if they are out of sync, otherwise false
     */
    @Override
    protected boolean matchesCodeClass(Namespace codeClass, ClassWrapper classWrapper) {
        boolean outOfDate = false;
        // Only a class wrapper that is a DotNetClassExtension is compared; any other wrapper falls
        // through to the warning below, and the method reports no difference.
        if (classWrapper instanceof DotNetClassExtension) {
            DotNetClassExtension dotNetClassWrapper = (DotNetClassExtension) getFactory().getClassWrapper();
            ModelElement3 modelElement = codeClass.getModelElement();

            if (!outOfDate) {
                // Visibility and storage flags are compared one pair at a time. The chain of
                // outOfDate guards stops at the first pair whose code bit and model value differ,
                // so later getters are not called once a difference is found.
                int combinedFlags = codeClass.getFlags();
                outOfDate = DotNetModifiers.isPublic(combinedFlags) != dotNetClassWrapper.isPublic(modelElement);
                if (!outOfDate) {
                    outOfDate = DotNetModifiers.isInternal(combinedFlags) != dotNetClassWrapper.isInternal(modelElement);
                }
                if (!outOfDate) {
                    outOfDate = DotNetModifiers.isStatic(combinedFlags) != dotNetClassWrapper.isStatic(modelElement);
                }
                if (!outOfDate) {
                    outOfDate = DotNetModifiers.isShadow(combinedFlags) != dotNetClassWrapper.isShadow(modelElement);
                }
                if (!outOfDate) {
                    // Managed and unmanaged are compared as two separate flags, so a code class
                    // with neither bit set matches only a model class whose wrapper reports false
                    // for both.
                    outOfDate = DotNetModifiers.isManaged(combinedFlags) != dotNetClassWrapper.isManaged(modelElement);
                }
                if (!outOfDate) {
                    outOfDate = DotNetModifiers.isUnmanaged(combinedFlags) != dotNetClassWrapper.isUnmanaged(modelElement);
                }
            }
            /* compare the delegate method */
            if (!outOfDate) {
                // getOwner2 yields the delegate method of the code class. When one is present, the
                // inherited isStale decides whether it is stale; a class without one skips this
                // step.
                CodeMethod superOp = codeClass.getOwner2();
                if (superOp != null) {
                    outOfDate = isStale(superOp);
                }
            }

            if (!outOfDate) {
                /*
                 * compare the generalizations, keyed by the qualified name of their model element
                 */
                HashMap<String, Object> modelElementMap = null;
                NamespaceSynch[] array1 = null;
                // Each from-element is either a String, used directly as its key, or a
                // Relationship2, keyed by the qualified name of its from-model element. Two
                // entries with the same key leave only the later one in the map, while length1
                // still counts both.
                Object[] fromArray = dotNetClassWrapper.getFromElements(modelElement);
                int length1 = 0;
                if (fromArray != null) {
                    length1 = fromArray.length;
                }
                if (length1 > 0) {
                    modelElementMap = new HashMap<String, Object>(length1);
                    for (int i = 0; i < length1; i++) {
                        String key = null;
                        if (fromArray[i] instanceof String) {
                            key = (String) fromArray[i];
                        } else {
                            Relationship2 relationship2 = (Relationship2) fromArray[i];
                            key = ModelUtil.getQualifiedName(relationship2.getFromModelElement());
                        }
                        modelElementMap.put(key, fromArray[i]);
                    }
                }
                // The code-side generalizations come from getOperationArray; a null array counts
                // as zero entries.
                array1 = codeClass.getOperationArray();
                int length2 = 0;
                if (array1 != null) {
                    length2 = array1.length;
                }
                // Differing counts settle the result without looking at any entry. For example,
                // two model entries against one code entry give true.
                if (length1 != length2) {
                    outOfDate = true;
                } else {
                    // The generalization wrapper is fetched once and passed to checkParameterMatch
                    // for every Relationship2 entry.
                    VisibilityWrapper dotNetGeneralizationWrapper = getFactory().getVisibilityWrapper();
                    // The loop ends at the first mismatch because outOfDate is part of its
                    // condition.
                    for (int i = 0; !outOfDate && i < length2; i++) {
                        String key = array1[i].getQualifiedName();
                        // modelElementMap is null only when length1 is 0. In that case length2 is
                        // also 0, so this lookup runs only on a built map.
                        Object fromObj = modelElementMap.get(key);
                        // A code generalization whose qualified name has no model entry marks the
                        // class out of sync.
                        if (fromObj == null) {
                            outOfDate = true;
                        } else {
                            String qualifiedName = null;
                            if (fromObj instanceof String) {
                                qualifiedName = (String) fromObj;
                            } else {
                                Relationship2 relationship2 = (Relationship2) fromObj;
                                // A differing type name or virtual flag of a generalization marks
                                // the class as out of sync.
                                outOfDate = checkParameterMatch(relationship2, array1[i], dotNetGeneralizationWrapper);
                                qualifiedName = ModelUtil.getQualifiedName(relationship2.getFromModelElement());
                            }
                            // For a String entry, the stored string equals the lookup key, so this
                            // test can fail only for a Relationship2 entry whose from-element's
                            // qualified name no longer equals the key. The || keeps any mismatch
                            // already found by checkParameterMatch.
                            outOfDate = outOfDate || !qualifiedName.equals(key);
                            // Removing the matched key means that a second code entry with the
                            // same qualified name finds nothing and marks the class out of sync.
                            modelElementMap.remove(key);
                        }
                    }
                    // Any model entry left in the map had no code counterpart, which also counts
                    // as out of sync.
                    if (!outOfDate && modelElementMap != null && modelElementMap.size() > 0) {
                        outOfDate = true;
                    }
                }
            }
            if (!outOfDate) {
                /*
                 * compare the realizations, keyed by the qualified name of their model element
                 */
                HashMap<String, Object> modelElementMap = null;
                DataTypeSynch[] array1 = null;
                // Realizations follow the same scheme as generalizations. Model entries from
                // getToElements are matched against the code class's attribute array, and
                // Relationship2 entries are still keyed by their from-model element's qualified
                // name.
                Object[] fromArray = dotNetClassWrapper.getToElements(modelElement);
                int length1 = 0;
                if (fromArray != null) {
                    length1 = fromArray.length;
                }
                // The map is built only when there is at least one model entry; with none, the
                // loop below never runs because the counts must then both be 0.
                if (length1 > 0) {
                    modelElementMap = new HashMap<String, Object>(length1);
                    for (int i = 0; i < length1; i++) {
                        String key = null;
                        if (fromArray[i] instanceof String) {
                            key = (String) fromArray[i];
                        } else {
                            Relationship2 relationship2 = (Relationship2) fromArray[i];
                            key = ModelUtil.getQualifiedName(relationship2.getFromModelElement());
                        }
                        modelElementMap.put(key, fromArray[i]);
                    }
                }
                // Code-side realizations come from getAttributeArray; a null array counts as zero
                // entries.
                array1 = codeClass.getAttributeArray();
                int length2 = 0;
                if (array1 != null) {
                    length2 = array1.length;
                }
                // As above, a count difference alone gives true. For example, no model
                // realizations against one code entry is out of sync.
                if (length1 != length2) {
                    outOfDate = true;
                } else {
                    // The package wrapper serves as the realization handler and is passed to
                    // checkAttributeMatch for each Relationship2 entry.
                    VisibilityHandler handler = getFactory().getPackageWrapper();
                    for (int i = 0; !outOfDate && i < length2; i++) {
                        String key = array1[i].getQualifiedName();
                        Object fromObj = modelElementMap.get(key);
                        // A code realization with no model entry under its qualified name is a
                        // difference.
                        if (fromObj == null) {
                            outOfDate = true;
                        } else {
                            String qualifiedName = null;
                            if (fromObj instanceof String) {
                                qualifiedName = (String) fromObj;
                            } else {
                                Relationship2 relationship2 = (Relationship2) fromObj;
                                // As with generalizations, a differing type name or virtual flag
                                // of a realization marks the class as out of sync.
                                outOfDate = checkAttributeMatch(relationship2, array1[i], handler);
                                qualifiedName = ModelUtil.getQualifiedName(relationship2.getFromModelElement());
                            }
                            // As with generalizations, only a Relationship2 entry can fail this
                            // name test, and an earlier mismatch from checkAttributeMatch is kept
                            // by the ||.
                            outOfDate = outOfDate || !qualifiedName.equals(key);
                            // Removal makes a repeated code key miss on its second lookup.
                            modelElementMap.remove(key);
                        }
                    }
                    // Model keys left over after all code entries were matched also count as a
                    // difference.
                    if (!outOfDate && modelElementMap != null && modelElementMap.size() > 0) {
                        outOfDate = true;
                    }
                }
            }
            if (!outOfDate) {
                // The code class's label is compared with the model's enum type, and on the next
                // step its description text is compared with the declarative attribute.
                outOfDate = isTextMismatch(codeClass.getLabel(), dotNetClassWrapper.getEnumType(modelElement));
            }
            if (!outOfDate) {
                outOfDate = isTextMismatch(codeClass.getDescriptionText(), dotNetClassWrapper.getDeclarativeAttribute(modelElement));
            }
        } else {
            // Reached for a non-.NET class wrapper; outOfDate is still false here, so the class is
            // reported as in sync.
            Logger.warn("please override the check existence for specific language");
        }
        return outOfDate;
    }

    /**
     * Compares the type name and the virtual flag of a code-side realization with
     * its model relationship.
     */
    private boolean checkAttributeMatch(Relationship2 first, DataTypeSynch second, VisibilityHandler third) {
        // A handler that is not a RealizationDetail yields false, which leaves the decision to the
        // qualified-name test in the caller.
        boolean outOfDate = false;
        if (third instanceof RealizationDetail) {
            RealizationDetail realizationWrapper = (RealizationDetail) third;
            // The type name is compared first; the virtual flag is read only when the names agree.
            outOfDate = isTextMismatch(second.getTypeName(), realizationWrapper.getDetailName(first));
            if (!outOfDate) {
                int combinedFlags = second.getModifierFlags();
                // The virtual bit from the code realization's modifier flags is compared with the
                // wrapper's virtual value for the same relationship.
                outOfDate = DotNetFlags.isVirtual(combinedFlags) != realizationWrapper.isVirtual(first);
            }
        }
        return outOfDate;
    }

    /**
     * Compares the type name and the virtual flag of a code-side generalization with
     * its model relationship.
     */
    private boolean checkParameterMatch(Relationship2 first, NamespaceSynch second, VisibilityWrapper third) {
        // Mirrors checkAttributeMatch for generalizations. A wrapper that is not a
        // DotNetGeneralizationExtension yields false; otherwise the type name is compared, and
        // then the virtual bit if the names agree.
        boolean outOfDate = false;
        if (third instanceof DotNetGeneralizationExtension) {
            DotNetGeneralizationExtension dotNetGeneralizationWrapper = (DotNetGeneralizationExtension) third;
            outOfDate = isTextMismatch(second.getTypeName(), dotNetGeneralizationWrapper.getDetailName(first));
            if (!outOfDate) {
                int combinedFlags = second.getModifierFlags();
                outOfDate = DotNetFlags.isVirtual(combinedFlags) != dotNetGeneralizationWrapper.isVirtual(first);
            }
        }
        return outOfDate;
    }

    /**
     * Checks whether the .NET modifiers and the declarations of the code field differ
     * from the model attribute.
     */
    @Override
    protected boolean matchesField(SyncableField codeField, ModelElementAccessor fieldWrapper) {
        boolean outOfDate = false;
        // Each .NET feature modifier bit of the code field is compared in turn with the attribute
        // wrapper's getter, stopping at the first difference. The declarative attribute text is
        // compared last.
        if (fieldWrapper instanceof DotNetFeatureExtensions) {
            DotNetFeatureExtensions dotNetAttributeWrapper = (DotNetFeatureExtensions) fieldWrapper;
            ModelElement3 modelElement = codeField.getModelElement();
            int combinedFlags = codeField.getFlags();
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isSealed(combinedFlags) != dotNetAttributeWrapper.isSealed(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isFinal(combinedFlags) != dotNetAttributeWrapper.isFinal(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isRoot(combinedFlags) != dotNetAttributeWrapper.isRoot(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isShadow(combinedFlags) != dotNetAttributeWrapper.isShadow(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isVirtual(combinedFlags) != dotNetAttributeWrapper.isVirtual(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isOverride(combinedFlags) != dotNetAttributeWrapper.isOverride(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isExtern(combinedFlags) != dotNetAttributeWrapper.isExtern(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isUnsafe(combinedFlags) != dotNetAttributeWrapper.isUnsafe(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isOverload(combinedFlags) != dotNetAttributeWrapper.isOverload(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isWithEvents(combinedFlags) != dotNetAttributeWrapper.isWithEvents(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isEventAccessors(combinedFlags) != dotNetAttributeWrapper.isEventAccessors(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isStorage(combinedFlags) != dotNetAttributeWrapper.isStorage(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isNew(combinedFlags) != dotNetAttributeWrapper.isNew(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isDefault(combinedFlags) != dotNetAttributeWrapper.isDefault(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isConst(combinedFlags) != dotNetAttributeWrapper.isConst(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetFeatureModifiers.isReadOnly(combinedFlags) != dotNetAttributeWrapper.isReadOnly2(modelElement);
            }
            if (!outOfDate) {
                outOfDate = isTextMismatch(codeField.getDescriptionText(), dotNetAttributeWrapper.getDeclarativeAttribute(modelElement));
            }
        } else {
            // A non-.NET field wrapper only logs this warning, so the field is reported as in
            // sync.
            Logger.warn("please override the check existence for specific language");
        }
        return outOfDate;
    }

    /**
     * Compares the .NET operation properties of the code-side method with the model.
     */
    @Override
    protected boolean matchesMethod(CodeMethod codeMethod, FeatureWrapper methodWrapper) {
        boolean outOfDate = false;
        // Method flags are checked in groups: operator kind (implicit, explicit), inheritance and
        // linkage bits, the three charset bits, further modifiers, and three method-kind bits.
        // Each bit is compared on its own, in the order below, before the four text values.
        if (methodWrapper instanceof OperationDetail) {
            OperationDetail dotNetMethodWrapper = (OperationDetail) methodWrapper;
            ModelElement3 modelElement = codeMethod.getModelElement();
            int combinedFlags = codeMethod.getFlags();
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isImplicit(combinedFlags) != dotNetMethodWrapper.isImplicit(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isExplicit(combinedFlags) != dotNetMethodWrapper.isExplicit(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isShadow(combinedFlags) != dotNetMethodWrapper.isShadow(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isVirtual(combinedFlags) != dotNetMethodWrapper.isVirtual(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isOverride(combinedFlags) != dotNetMethodWrapper.isOverride(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isExtern(combinedFlags) != dotNetMethodWrapper.isExtern(modelElement);
            }
            /* charset */
            if (!outOfDate) {
                // Each charset bit is compared separately, so a code method with both the Unicode
                // and Ansi bits set matches only a model whose wrapper reports true for both.
                outOfDate = DotNetModifierNames.isUnicode(combinedFlags) != dotNetMethodWrapper.isUnicode(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isAuto(combinedFlags) != dotNetMethodWrapper.isAuto(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isAnsi(combinedFlags) != dotNetMethodWrapper.isAnsi(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isUnsafe(combinedFlags) != dotNetMethodWrapper.isUnsafe(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isConst(combinedFlags) != dotNetMethodWrapper.isConst(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isWithLinkage(combinedFlags) != dotNetMethodWrapper.isWithLinkage(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isOverload(combinedFlags) != dotNetMethodWrapper.isOverload(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isFriend(combinedFlags) != dotNetMethodWrapper.isFriend(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isInline(combinedFlags) != dotNetMethodWrapper.isInline(modelElement);
            }
            /* method kind */
            if (!outOfDate) {
                // The three method-kind bits are likewise compared one at a time rather than as a
                // single value.
                outOfDate = DotNetModifierNames.isFirstMethodKind(combinedFlags) != dotNetMethodWrapper.isFirstMethodKind(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isSecondMethodKind(combinedFlags) != dotNetMethodWrapper.isSecondMethodKind(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetModifierNames.isThirdMethodKind(combinedFlags) != dotNetMethodWrapper.isThirdMethodKind(modelElement);
            }

            /* check the dll name */
            if (!outOfDate) {
                // The code method's package name is paired with the DLL name. The following steps
                // pair the source file with the procedure name and the comment with the external
                // linkage conventions.
                outOfDate = isTextMismatch(codeMethod.getPackageName(),
                        dotNetMethodWrapper.getDllName(modelElement));
            }
            /* check the procedure */
            if (!outOfDate) {
                outOfDate = isTextMismatch(codeMethod.getSourceFile(),
                        dotNetMethodWrapper.getProcedureName(modelElement));
            }
            /* check external linkage conventions */
            if (!outOfDate) {
                outOfDate = isTextMismatch(codeMethod.getComment(),
                        dotNetMethodWrapper.getExternalLinkageConventions(modelElement));
            }
            if (!outOfDate) {
                // The declarative attribute text is the last comparison; it runs only if every
                // flag and the three earlier texts matched.
                outOfDate = isTextMismatch(codeMethod.getDescriptionText(),
                        dotNetMethodWrapper.getDeclarativeAttribute(modelElement));
            }
        } else {
            Logger.warn("please override the check existence for specific language");
        }
        return outOfDate;
    }

    /**
     * Compares the code-side parameter with its model-side counterpart.
     */
    @Override
    protected boolean matchesProperty(Parameter2 codeParameter, ParameterTypeHandler parameterWrapper) {
        boolean outOfDate = false;
        // Parameter flags are compared in the order const, optional, params, in-out, ref, out,
        // followed by the declarative attribute text; the first difference ends the checks.
        if (parameterWrapper instanceof ParameterDetail) {
            ParameterDetail dotNetExtendInfo = (ParameterDetail) parameterWrapper;
            ModelElement3 modelElement = codeParameter.getModelElement();
            int combinedFlags = codeParameter.getFlags();
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isConst(combinedFlags) != dotNetExtendInfo.isConst(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isOptional(combinedFlags) != dotNetExtendInfo.isOptional(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isParams(combinedFlags) != dotNetExtendInfo.isParams(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isInOut(combinedFlags) != dotNetExtendInfo.isInOut(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isRef(combinedFlags) != dotNetExtendInfo.isRef(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isOut(combinedFlags) != dotNetExtendInfo.isOut(modelElement);
            }

            if (!outOfDate) {
                outOfDate = isTextMismatch(codeParameter.getDescriptionText(),
                        dotNetExtendInfo.getDeclarativeAttribute(modelElement));
            }
        } else {
            // A non-.NET parameter wrapper logs a warning and reports no difference.
            Logger.warn("please override the check existence for specific language");
        }
        return outOfDate;
    }

    /**
     * Type parameters are never reported as out of sync.
     */
    @Override
    protected boolean matchesEvent(TypeParameter2 typeParameter, TypeInfoHandler typeInfoWrapper) {
        // Both arguments are ignored, so no difference in a type parameter can make an element
        // stale through this check.
        return false;
    }

    /**
     * Compares the flags of the return value with its model-side counterpart.
     */
    @Override
    protected boolean matchesOperation(Variable returnValue, ReturnTypeHandler returnWrapper) {
        boolean outOfDate = false;
        // The return value is checked only for the optional, params and ref bits; its other flags
        // have no effect on the result.
        if (returnWrapper instanceof ParameterDetailHelper) {
            ParameterDetailHelper retWrapper = (ParameterDetailHelper) returnWrapper;
            ModelElement3 modelElement = returnValue.getModelElement();
            int combinedFlags = returnValue.getFlags();
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isOptional(combinedFlags) != retWrapper.isOptional(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isParams(combinedFlags) != retWrapper.isParams(modelElement);
            }
            if (!outOfDate) {
                outOfDate = DotNetParameterModifiers.isRef(combinedFlags) != retWrapper.isRef(modelElement);
            }
        } else {
            // As in the other checks, a wrapper of another kind logs a warning and yields false.
            Logger.warn("please override the check existence for specific language");
        }
        return outOfDate;
    }

}
