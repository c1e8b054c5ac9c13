/*
 * Ignores the repository and matches any element that LinkUtil reports as a link source or a link
 * target.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.LinkUtil;

/**
 * Condition for specific model element kinds
 */
public final class ModelElementKindRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        return LinkUtil.isLinkSource(element) ||
                LinkUtil.isLinkTarget(element);
    }
}
