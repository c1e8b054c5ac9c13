/*
 * Matches an association end whose end detail has a fetch option, batch size or cascade text that
 * differs from the defaults for the detail's model type. Elements that are not association ends,
 * or that lack the detail, give false.
 */
package model.validation;

import app.model.AssociationEnd2;
import app.model.AssociationEndDetail;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.NameComparer;

/**
 * Condition for non-default association detail values
 */
public final class FetchOptionsRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof AssociationEnd2) {
            AssociationEndDetail detail = ((AssociationEnd2) element).getAssociationEndDetail();
            if (detail != null) {
                String modelType = detail.getModelType();
                if (fetchMismatch(detail, modelType) ||
                    batchSizeMismatch(detail, modelType) ||
                    cascadeMismatch(detail, modelType))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean fetchMismatch(AssociationEndDetail detail, String modelType) {
        // Fetch and batch size are compared with != against getDefaultOption. Cascade is text and
        // goes through NameComparer instead.
        return (detail.getFetch() != getDefaultOption(modelType, "fetch"));
    }

    private boolean batchSizeMismatch(AssociationEndDetail detail, String modelType) {
        return (detail.getBatchSize() != getDefaultOption(modelType, "batchSize"));
    }

    private boolean cascadeMismatch(AssociationEndDetail detail, String modelType) {
        return !NameComparer.areEqual(detail.getCascade(),  getDefaultText(modelType, "cascade"));
    }
}
