package com.vp.instantgenerator.templatecodemodel;

import app.model.ModelRepository2;

/**
 * Turns the structure of a whole model repository into the template objects of a factory, skipping
 * what the language does not generate. Each language's factory has its own.
 */
public interface TemplateModelConverter {

	ITemplateObject[] convertModelsStructureSkip(TemplateModelFactory factory, ModelRepository2 repository);
}
