package v.fkconstraint;

import app.diagram12.DiagramContext;
import app.model.EditState;
import app.model.UseCase3;

public class UseCaseHelper {

	/**
	 * Checks if the specified context is at least version 7.0.0.
	 * 
	 * @param context Context to check.
	 * @return <code>true</code> if the specified context is at least
	 *   version 7.0.0; <code>false</code> otherwise.
	 */
	public static boolean isVersion7OrLater(DiagramContext context) {
		return context.getRepository().isVersionAtLeast("7.0.0", context);
	}

	/**
	 * Set the rank of the specified use case and ensure that it has the
	 * use case stereotype.
	 * 
	 * @param useCase Use case to set rank.
	 * @param rank Rank of the use case, null to leave the rank unchanged.
	 * @param context Context containing the use case.
	 */
	public static void setUseCaseRank(UseCase3 useCase, String rank,
		DiagramContext context) {
		
		// The rank text is looked up as an index of the ucRank property. Text that is not found
		// leaves the rank unchanged.
		if (rank != null) {
			Integer ucRank = context.getViewState().getPropertyIndex(
				"UseCase", "ucRank", rank);
			if (ucRank != null) {
				useCase.setRank(ucRank);
			}
		}
		// The edit state is switched off while the stereotype is added. The previous state is
		// restored in finally, even if the call throws.
		boolean oldEnabled = EditState.isEnabled();
		try {
			EditState.setEnabled(false);
			useCase.getStereotypes().ensureHasStereotype("UseCase",
				context.getProject().getModel());
		} finally {
			EditState.setEnabled(oldEnabled);
		}
	}
}
