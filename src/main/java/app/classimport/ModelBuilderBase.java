package app.classimport;

import javassist.Modifier;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public abstract class ModelBuilderBase {
	protected final ModelRepository2 factory;

	public ModelBuilderBase(ModelRepository2 aFactory) {
		factory = aFactory;
	}

	/**
	 * Maps modifier flags to a visibility word. With no access flag set the result is "package".
	 * Private is tested first, so a combination such as private plus public yields "private".
	 */
	protected String accessName(int aModifiers) {
		String retval = "package";
		if (Modifier.isPrivate(aModifiers)) {
			retval = "private";
		} else if (Modifier.isPublic(aModifiers)) {
			retval = "public";
		} else if (Modifier.isProtected(aModifiers))
			retval = "protected";
		return retval;
	}

	/**
	 * Returns the element's "prineVio" child, creating one of the given type and attaching it if
	 * absent. Later calls then return the same element.
	 */
	protected ModelElement3 getOrCreateDetail(ModelElement3 aParent,
			String anElementType) {
		ModelElement3 retval = aParent
				.getModelPropertyAsCompositeMetaModelElement("prineVio");
		if (retval == null) {
			retval = factory.createElement(anElementType);
			aParent.setModelPropertyAsCompositeMetaModelElement("prineVio",
					retval);
		}
		return retval;
	}
}
