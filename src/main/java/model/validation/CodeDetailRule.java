/*
 * Decides whether an element carries code-generation detail that differs from its defaults,
 * choosing the check by the repository's language. matches picks one per-language helper. Each
 * helper reads one composite property from the element and returns false unless that property is
 * of the expected detail type. The helper then ORs a set of small comparisons, each setting one
 * field against the default BaseCondition gives for the detail's model type and a property key, so
 * one differing field is enough to match. The C++, C# and Visual Basic helpers share the same
 * detail type and several comparison methods.
 */
package model.validation;

import model.elements.ActionScriptCodeDetail;
import app.model.AnnotationContainer;
import model.elements.DotnetAttributeDetail;
import model.elements.EventAccessorList;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.NameComparer;

/**
 * Condition for non-default code detail values
 */
public final class CodeDetailRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result;
        // The repository must be non-null, since its language is read first. A null or
        // unrecognised language is not an error; it falls through to the annotation-container
        // check in the last branch.
        String language = repository.getLanguage();
        if ("C++".equals(language)) {
            result = hasCppDetail(element);
        }
        else if ("C#".equals(language)) {
            result = hasCSharpDetail(element);
        }
        else if ("Visual Basic".equals(language)) {
            result = hasVisualBasicDetail(element);
        }
        else if ("ActionScript".equals(language)) {
            result = hasActionScriptDetail(element);
        }
        else {
            // The literals are compared with equals, so matching is exact and case-sensitive: a
            // language of "c#" or a null language lands here rather than in the C# branch.
            result = hasPrineVio(element);
        }
        return result;
    }

    private static boolean hasCppDetail(ModelElement3 element) {
        boolean result = false;
        // C++, C# and Visual Basic all read the same "dotnetCodeDetail" property and cast it to
        // DotnetAttributeDetail. A missing property or any other element type fails instanceof,
        // and the method returns false.
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (detail instanceof DotnetAttributeDetail) {
            DotnetAttributeDetail cppDetail = (DotnetAttributeDetail) detail;
            // The checks are ORed, so evaluation stops at the first field that differs from its
            // default. The order changes only how many getters run, not the result.
            if (declarativeAttributeMismatch(cppDetail) ||
                finalMismatch(cppDetail) ||
                volatileMismatch(cppDetail) ||
                storageMismatch(cppDetail))
            {
                result = true;
            }
        }
        return result;
    }

    private static boolean declarativeAttributeMismatch(DotnetAttributeDetail cppDetail) {
        // Text fields go through NameComparer rather than !=. The declarative attribute counts as
        // default when it compares equal to the default text looked up for this detail's own model
        // type under "declarativeAttribute".
        return !NameComparer.areEqual(cppDetail.getDeclarativeAttribute(),  getDefaultText(cppDetail.getModelType(), "declarativeAttribute"));
    }

    private static boolean finalMismatch(DotnetAttributeDetail cppDetail) {
        // Every flag default is looked up by the detail's own model type plus the property key,
        // not by the type of the element that owns the detail.
        return (cppDetail.isFinal() != getDefaultFlag(cppDetail.getModelType(), "final"));
    }

    private static boolean volatileMismatch(DotnetAttributeDetail cppDetail) {
        return (cppDetail.isVolatile() != getDefaultFlag(cppDetail.getModelType(), "volatile"));
    }

    private static boolean storageMismatch(DotnetAttributeDetail cppDetail) {
        return (cppDetail.getStorage() != getDefaultOption(cppDetail.getModelType(), "storage"));
    }

    private static boolean hasCSharpDetail(ModelElement3 element) {
        boolean result = false;
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (detail instanceof DotnetAttributeDetail) {
            DotnetAttributeDetail cSharpDetail = (DotnetAttributeDetail) detail;
            // C# checks a wider set than C++. It adds the event-accessor list, the eventAccessors
            // flag and the readonly, shadow, virtual, override, extern, unsafe and indexer flags,
            // but leaves out storage.
            if (declarativeAttributeMismatch(cSharpDetail) ||
                hasEventAccessors(cSharpDetail) ||
                eventAccessorsMismatch(cSharpDetail) ||
                readonlyMismatch(cSharpDetail) ||
                shadowMismatch(cSharpDetail) ||
                virtualMismatch(cSharpDetail) ||
                overrideMismatch(cSharpDetail) ||
                externMismatch(cSharpDetail) ||
                unsafeMismatch(cSharpDetail) ||
                finalMismatch(cSharpDetail) ||
                volatileMismatch(cSharpDetail) ||
                indexerMismatch(cSharpDetail))
            {
                result = true;
            }
        }
        return result;
    }

    private static boolean hasEventAccessors(DotnetAttributeDetail cSharpDetail) {
        // The list is fetched with false as argument. A null result and an empty list both count
        // as absent, so only a list with content makes the element match.
        EventAccessorList array = cSharpDetail.getEventAccessors(false);
        return (array != null && ! array.isMetaModelElementEmpty());
    }

    private static boolean eventAccessorsMismatch(DotnetAttributeDetail cSharpDetail) {
        // Unlike the list check above, this compares the eventAccessors flag itself with its
        // default. C# uses both checks; Visual Basic uses only the list.
        return (cSharpDetail.isEventAccessors() != getDefaultFlag(cSharpDetail.getModelType(), "eventAccessors"));
    }

    private static boolean readonlyMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isReadonly() != getDefaultFlag(cSharpDetail.getModelType(), "readonly"));
    }

    private static boolean shadowMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isShadow() != getDefaultFlag(cSharpDetail.getModelType(), "shadow"));
    }

    private static boolean virtualMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isVirtual() != getDefaultFlag(cSharpDetail.getModelType(), "virtual"));
    }

    private static boolean overrideMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isOverride() != getDefaultFlag(cSharpDetail.getModelType(), "override"));
    }

    private static boolean externMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isExtern() != getDefaultFlag(cSharpDetail.getModelType(), "extern"));
    }

    private static boolean unsafeMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isUnsafe() != getDefaultFlag(cSharpDetail.getModelType(), "unsafe"));
    }

    private static boolean indexerMismatch(DotnetAttributeDetail cSharpDetail) {
        return (cSharpDetail.isIndexer() != getDefaultFlag(cSharpDetail.getModelType(), "indexer"));
    }

    private static boolean hasVisualBasicDetail(ModelElement3 element) {
        boolean result = false;
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (detail instanceof DotnetAttributeDetail) {
            DotnetAttributeDetail visualBasicDetail = (DotnetAttributeDetail) detail;
            // Visual Basic shares the declarative attribute, the event-accessor list and the
            // readonly, shadow, virtual, override and final flags with C#. It drops the
            // eventAccessors, extern, unsafe, volatile and indexer checks and adds overload,
            // withEvent, default and new.
            if (declarativeAttributeMismatch(visualBasicDetail) ||
                hasEventAccessors(visualBasicDetail) ||
                readonlyMismatch(visualBasicDetail) ||
                shadowMismatch(visualBasicDetail) ||
                virtualMismatch(visualBasicDetail) ||
                overrideMismatch(visualBasicDetail) ||
                finalMismatch(visualBasicDetail) ||
                overloadMismatch(visualBasicDetail) ||
                withEventMismatch(visualBasicDetail) ||
                defaultMismatch(visualBasicDetail) ||
                newMismatch(visualBasicDetail))
            {
                result = true;
            }
        }
        return result;
    }

    private static boolean overloadMismatch(DotnetAttributeDetail visualBasicDetail) {
        return (visualBasicDetail.isOverload() != getDefaultFlag(visualBasicDetail.getModelType(), "overload"));
    }

    private static boolean withEventMismatch(DotnetAttributeDetail visualBasicDetail) {
        // The default lookup uses the all-lowercase key "withevent", unlike the camel-case getter
        // name, so the default must exist under that exact key for this comparison to see it.
        return (visualBasicDetail.isWithEvent() != getDefaultFlag(visualBasicDetail.getModelType(), "withevent"));
    }

    private static boolean defaultMismatch(DotnetAttributeDetail visualBasicDetail) {
        return (visualBasicDetail.isDefault() != getDefaultFlag(visualBasicDetail.getModelType(), "default"));
    }

    private static boolean newMismatch(DotnetAttributeDetail visualBasicDetail) {
        return (visualBasicDetail.isNew() != getDefaultFlag(visualBasicDetail.getModelType(), "new"));
    }

    private static boolean hasActionScriptDetail(ModelElement3 element) {
        boolean result = false;
        // ActionScript reads its own "actionScriptCodeDetail" property rather than the shared .NET
        // one. It checks only the metadata tag text and the const flag.
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail");
        if (detail instanceof ActionScriptCodeDetail) {
            ActionScriptCodeDetail actionScriptDetail = (ActionScriptCodeDetail) detail;
            if (metadataTagMismatch(actionScriptDetail) ||
                constMismatch(actionScriptDetail))
            {
                result = true;
            }
        }
        return result;
    }

    private static boolean metadataTagMismatch(ActionScriptCodeDetail actionScriptDetail) {
        return !NameComparer.areEqual(actionScriptDetail.getMetadataTag(),  getDefaultText(actionScriptDetail.getModelType(), "metadataTag"));
    }

    private static boolean constMismatch(ActionScriptCodeDetail actionScriptDetail) {
        return (actionScriptDetail.isConst() != getDefaultFlag(actionScriptDetail.getModelType(), "const"));
    }

    /**
     * This is the fallback for every other language. It reads the "prineVio" property as an
     * AnnotationContainer and checks its javaFinal, javaTransient and javaVolatile flags against
     * the defaults for the container's model type.
     */
    private static boolean hasPrineVio(ModelElement3 element) {
        boolean result = false;
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail instanceof AnnotationContainer) {
            AnnotationContainer prineVio = (AnnotationContainer) detail;
            if (javaFinalMismatch(prineVio) ||
                javaTransientMismatch(prineVio) ||
                javaVolatileMismatch(prineVio))
            {
                result = true;
            }
        }
        return result;
    }

    private static boolean javaFinalMismatch(AnnotationContainer prineVio) {
        return (prineVio.isJavaFinal() != getDefaultFlag(prineVio.getModelType(), "javaFinal"));
    }

    private static boolean javaTransientMismatch(AnnotationContainer prineVio) {
        return (prineVio.isJavaTransient() != getDefaultFlag(prineVio.getModelType(), "javaTransient"));
    }

    private static boolean javaVolatileMismatch(AnnotationContainer prineVio) {
        return (prineVio.isJavaVolatile() != getDefaultFlag(prineVio.getModelType(), "javaVolatile"));
    }
}
