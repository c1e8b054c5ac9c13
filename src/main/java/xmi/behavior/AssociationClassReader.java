/*
 * Imports an XMI association class and links it to the classifiers at its association ends.
 * createCore only creates the "AssociationClass" element and reads its name. Later,
 * resolveReferences looks up the type id of the first and second ends and sets the matching
 * classifiers as the from and to sides. The same end lookup supplies the NameResolver display name
 * (first end) and label (second end).
 */
package xmi.behavior;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.uml.xmi.props.XmiPropertyReader;
import xmi.element.ModelElementImporter;

public class AssociationClassReader extends ModelElementImporter implements NameResolver {

	@Override
	public final String getDisplayName(XmlElement handle, DiagramContext context) {
		return getEndTypeId(handle, true);
	}

	@Override
	public final String getLabel(XmlElement handle, DiagramContext context) {
		return getEndTypeId(handle, false);
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty property, DiagramContext context) {
		ModelElement3 assocClass = createForHandle(handle, "AssociationClass", XmiPropertyReader.peekName(handle), context, owner, property, this);
		XmiPropertyReader.readName(handle, assocClass, context);
		return assocClass;
	}
	
	@Override
	public void resolveReferences(DiagramContext context) {
		connectEnds(context);
	}
	
	private void connectEnds(DiagramContext context) {
		XmlElement handle = super.getHandle();
		// The created element is cast to Relationship2; any other element type throws
		// ClassCastException here.
		Relationship2 assocClass = (Relationship2) super.getElement();
		
		String firstId = getEndTypeId(handle, true);
		if (firstId != null) {
			ModelElement3 first = context.findModel(firstId);
			// An id that finds no model, or finds one that is not a Classifier, leaves that side
			// unset and reports nothing.
			if (first instanceof Classifier) {
				assocClass.setFromClassifier((Classifier) first);
			}
		}
		
		String secondId = getEndTypeId(handle, false);
		if (secondId != null) {
			ModelElement3 second = context.findModel(secondId);
			if (second instanceof Classifier) {
				assocClass.setToClassifier((Classifier) second);
			}
		}
	}
	
	private String getEndTypeId(XmlElement handle, boolean isFirst) {
		XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
		if (connection != null) {
			// At least two ends are needed, and only indices 0 and 1 are read. With three ends the
			// third is ignored; with one end the result is null.
			if (connection.countChildren("Foundation.Core.AssociationEnd") > 1) {
				XmlElement associationEnd;
				if (isFirst) {
					associationEnd = connection.getChild("Foundation.Core.AssociationEnd", 0);
				} else {
					associationEnd = connection.getChild("Foundation.Core.AssociationEnd", 1);
				}
				XmlElement type = associationEnd.getChild("Foundation.Core.AssociationEnd.type", 0);
				if (type != null) {
					// The first child of the type node is taken as the classifier reference, and
					// its xmi.idref is the returned id.
					XmlElement classifier = type.getChildAt(0);
					if (classifier != null) {
						return classifier.getAttribute("xmi.idref", (String) null);
					}
				}
			}
		}
		return null;
	}
}
