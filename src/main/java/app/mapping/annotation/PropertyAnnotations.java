/*
 * Builds a property's annotation set, which stays empty unless the settings enable mapping
 * generation, in which case AnnotationWriter fills it.
 */
package app.mapping.annotation;

import app.dbsettings.GeneratorSettings;
import app.model.MethodInfo;
import v.annotation.AnnotationSet;

public class PropertyAnnotations {
	
	public static AnnotationSet createPropertyAnnotations(GeneratorSettings gen, MethodInfo field) {
		AnnotationSet annotations = new AnnotationSet();
		if(gen.isGenerateMapping()) {
			AnnotationWriter.addPropertyAnnotations(field, annotations);
		}
		return annotations;
	}

}
