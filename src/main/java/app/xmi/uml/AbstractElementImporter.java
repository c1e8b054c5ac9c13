package app.xmi.uml;

import java.util.Map;

import app.diagram12.DiagramContext;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.lifeline.ModelElementImporter;

/**
 * Imports a UML element through an {@link ElementImporter} strategy: the strategy creates the
 * element (a class by default), and the annotation values it collected are bound to the elements
 * they refer to once every element of the import exists.
 */
public abstract class AbstractElementImporter extends ModelElementImporter {

	private ElementImporter elementImporter;

	/** The strategy for this element; created once by createElementImporter. */
	protected ElementImporter getElementImporter() {
		if (elementImporter == null) {
			elementImporter = createElementImporter();
		}
		return elementImporter;
	}

	/** The strategy used when no subclass chooses another: the importer of a class. */
	protected ElementImporter createElementImporter() {
		return findElementImporter("Class");
	}

	/** The strategy that imports elements of the kind ("Class" or "Interface"). */
	protected ElementImporter findElementImporter(String kind) {
		if ("Interface".equals(kind)) {
			return new InterfaceImporter();
		}
		return new ClassImporter();
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property,
			DiagramContext context) {
		return getElementImporter().createElement(handle, owner, property, context, this);
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
		Map<AnnotationProperty, String> refs = getElementImporter().getAnnotationRefs();
		if (refs != null) {
			for (Map.Entry<AnnotationProperty, String> ref : refs.entrySet()) {
				ModelElement3 target = context.findModel(ref.getValue());
				if (target != null) {
					ref.getKey().setReferencedElement(target);
				}
			}
		}
	}
}
