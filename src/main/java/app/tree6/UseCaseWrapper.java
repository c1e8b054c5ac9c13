/*
 * Wraps a use case so that two wrappers are equal when they hold the same object or use cases with
 * equal ids. For example, wrappers around two separate objects with id "x" compare equal, which is
 * how UseCaseNode matches selections.
 */
package app.tree6;

import app.model.ModelElement4;

public class UseCaseWrapper {
	private ModelElement4 useCase;
	
	public boolean equals(Object object) {
		boolean equals = false;
		if(object == this) {
			equals = true;
		}
		else if(object instanceof UseCaseWrapper) {
			ModelElement4 otherUseCase = ((UseCaseWrapper)object).getUseCase();
			ModelElement4 thisUseCase  = getUseCase();
			if(otherUseCase == thisUseCase) { 
				equals = true;
			}
			else if(otherUseCase != null) {
				equals = otherUseCase.getId().equals(thisUseCase.getId());
			}
		}
		return equals;
	}
	
	public UseCaseWrapper(ModelElement4 useCase) {
		this.useCase = useCase;
	}
	public ModelElement4 getUseCase() {
		return useCase;
	}
}
