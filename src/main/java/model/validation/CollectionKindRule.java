/*
 * Matches an association end whose collection detail departs from defaults. Either a subsets value
 * is set at all, or one of the union, bag and sequence flags or the subsets property text differs
 * from the default for the detail's model type. Non-association ends, and ends without a
 * collection detail, never match.
 */
package model.validation;

import app.model.AssociationEnd2;
import model.elements.AssociationEndCollectionDetail;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.NameComparer;

/**
 * Condition for non-default association end collection values
 */
public final class CollectionKindRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof AssociationEnd2) {
            AssociationEndCollectionDetail detail = ((AssociationEnd2) element).getCollectionDetail();
            if (detail != null) {
                // The model type is read once and shared by every comparison, so all defaults come
                // from the detail's type rather than the association end's.
                String modelType = detail.getModelType();
                if (hasSubsetsValue(detail) ||
                    unionMismatch(detail, modelType) ||
                    bagMismatch(detail, modelType) ||
                    sequenceMismatch(detail, modelType) ||
                    subsetsPropertyMismatch(modelType, detail))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean unionMismatch(AssociationEndCollectionDetail detail, String modelType) {
        return (detail.isUnion() != getDefaultFlag(modelType, "union"));
    }

    private boolean bagMismatch(AssociationEndCollectionDetail detail, String modelType) {
        return (detail.isBag() != getDefaultFlag(modelType, "bag"));
    }

    private boolean sequenceMismatch(AssociationEndCollectionDetail detail, String modelType) {
        return (detail.isSequence() != getDefaultFlag(modelType, "sequence"));
    }

    private boolean hasSubsetsValue(AssociationEndCollectionDetail detail) {
        // Any non-null subsets value counts; there is no default to compare it against.
        return (detail.getSubsetsValue() != null);
    }

    private boolean subsetsPropertyMismatch(String modelType, AssociationEndCollectionDetail detail) {
        return !NameComparer.areEqual(detail.getSubsetsProperty(),  getDefaultText(modelType, "subsetsProperty"));
    }
}
