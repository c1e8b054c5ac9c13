package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A use case and its description.
 */
public interface UseCase extends ModelElement {

	UseCaseDescription getUseCaseDescription();

	void r_setUseCaseDescription(UseCaseDescription useCaseDescription);
}
