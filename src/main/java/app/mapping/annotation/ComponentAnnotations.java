/*
 * Builds a component field's annotation set, which stays empty unless the settings enable mapping
 * generation, in which case AnnotationWriter fills it.
 */
package app.mapping.annotation;

import app.dbsettings.GeneratorSettings;
import app.model.TypeInfo;
import v.annotation.AnnotationSet;

public class ComponentAnnotations {
	
	public static AnnotationSet createComponentAnnotations(GeneratorSettings gen, TypeInfo field) {
		AnnotationSet annotations = new AnnotationSet();
		if(gen.isGenerateMapping()) {
			AnnotationWriter.addComponentAnnotations(field, annotations);
		}
		return annotations;
	}

}
