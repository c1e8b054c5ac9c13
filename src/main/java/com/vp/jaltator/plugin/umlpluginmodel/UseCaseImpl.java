package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A use case. Model type 'o'.
 */
public class UseCaseImpl extends ModelElementImpl implements UseCase {
	private UseCaseDescription useCaseDescription;

	public UseCaseDescription getUseCaseDescription() {
		prepare();
		return useCaseDescription;
	}

	public void r_setUseCaseDescription(UseCaseDescription useCaseDescription) {
		this.useCaseDescription = useCaseDescription;
	}

	public char getModelType() {
		return 'o';
	}
}
