/*
 * Matches an association link whose association detail departs from defaults. That means the
 * read-only flag, the cache, persistable and both lazy-initialization options, or the collection
 * type selection differ from the defaults for the detail's model type, or the from-end or to-end
 * index list holds entries. Links without a detail, and other element types, give false.
 */
package model.validation;

import app.model.AssociationDetail;
import app.model.AssociationLink;
import app.model.KeyKind;
import app.model.ModelElement3;
import model.elements.ModelIndexList;
import app.model.ModelRepository2;
import app.util.NameComparer;

/**
 * Condition for non-default association link lazy initialization options
 */
public final class LazyInitRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof AssociationLink) {
            AssociationDetail detail = ((AssociationLink) element).getAssociationDetail();
            if (detail != null) {
                String modelType = detail.getModelType();
                if (readOnlyMismatch(detail, modelType) ||
                    cacheMismatch(detail, modelType) ||
                    fromLazyMismatch(detail, modelType) ||
                    toLazyMismatch(detail, modelType) ||
                    persistableMismatch(detail, modelType) ||
                    collectionTypeMismatch(detail, modelType) ||
                    hasFromEnd(detail) ||
                    hasToEnd(detail))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean hasFromEnd(AssociationDetail detail) {
        // The list is fetched with false as argument. A null list and an empty list both count as
        // having no from-end entries, and the to-end check below works the same way.
        ModelIndexList array = detail.getFromEnd(false);
        return (array != null && ! array.isMetaModelElementEmpty());
    }

    private boolean hasToEnd(AssociationDetail detail) {
        ModelIndexList array = detail.getToEnd(false);
        return (array != null && ! array.isMetaModelElementEmpty());
    }

    private boolean collectionTypeMismatch(AssociationDetail detail, String modelType) {
        String name = "collectionType";
        // When no text default exists for "collectionType", KeyKind.DEFAULT's value is used
        // instead, so the comparison always has a concrete default. The actual value is read as a
        // string selection, not a plain string property.
        String defaultValue =  getDefaultText(modelType, name);
        if (defaultValue == null) {
            defaultValue = KeyKind.DEFAULT.getValue();
        }
        return !NameComparer.areEqual(defaultValue,  detail.getModelPropertyAsStringSelection(name));
    }

    private boolean toLazyMismatch(AssociationDetail detail, String modelType) {
        return (detail.getToLazyInitializationOptions() != getDefaultOption(modelType, "toLazyInitializationOptions"));
    }

    private boolean fromLazyMismatch(AssociationDetail detail, String modelType) {
        return (detail.getFromLazyInitializationOptions() != getDefaultOption(modelType, "fromLazyInitializationOptions"));
    }

    private boolean readOnlyMismatch(AssociationDetail detail, String modelType) {
        return (detail.isReadOnly() != getDefaultFlag(modelType, "readOnly"));
    }

    private boolean cacheMismatch(AssociationDetail detail, String modelType) {
        return (detail.getCache() != getDefaultOption(modelType, "cache"));
    }

    private boolean persistableMismatch(AssociationDetail detail, String modelType) {
        // The operands are in reverse order compared with the other checks, which does not change
        // the outcome of !=.
        return (getDefaultOption(modelType, "persistable") != detail.getPersistable());
    }
}
