/*
 * Matches a use case that has the repository's profile id. A null repository or an element that is
 * not a use case gives false instead of failing.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;

/**
 * Condition for use case profile identifier
 */
public final class ProfileRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof UseCase3) {
            if (repository != null) {
                result = ((UseCase3) element).hasProfile(repository.getProfileId());
            }
        }
        return result;
    }
}
