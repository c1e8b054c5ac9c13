/*
 * Maps an XMI parameter to an ordinary parameter, or to a template parameter when its parent
 * loader is a template owner. readName qualifies id-less names with the parent's id, and onPrepare
 * sets multiplicity and direction on ordinary parameters. finish resolves the type, either as a
 * reference property for ordinary parameters or as the first entry of a template parameter's type
 * info list.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelParent;
import v.model.Parameter2;
import app.model.ParameterDirection;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model.TypeInfoList;
import app.xml.XmlElement;

/**
 * Reads &lt;Parameter&gt; elements from the XMI model.
 */
public class ParameterMapper extends BaseElementHandler {
	public ParameterMapper() {
		super("Parameter");
	}
	
	@Override
	public String readName(XmlElement xmlNode, ElementLoader parent) {
		String res = super.readName(xmlNode, parent);
		// For example, an id-less parameter x under parent id P1 becomes P1.x, while a parameter
		// with an id keeps its base name.
		if (res != null && !xmlNode.hasAttribute("id")) {
			// without an explicit id, qualify the name with the parent's id
			res = parent.getElementId() + "." + res;
		}
		return res;
	}
	
	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) {
		// parameters directly inside a template owner are template parameters
		if (parent instanceof TemplateOwnerMapper) {
			setTypeName("TemplateParameter");
		}
		return super.accepts(xmlNode, parent, importer);
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "diagrams", "diagram" } };
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);
		if (getFigure() instanceof Parameter2) {
			XmlElement elem = getXmlNode();
			Parameter2 fig = (Parameter2)getFigure();
			fig.setMultiplicity(readString(elem, "multiplicity", fig.getMultiplicity()));
			// Only the kind values In, Out and In/Out change the direction, and any other or
			// missing value leaves the current direction.
			String direction = readString(elem, "kind", null);
			if ("In".equals(direction)) {
				fig.setDirection(ParameterDirection.IN);
			} else if ("Out".equals(direction)) {
				fig.setDirection(ParameterDirection.OUT);
			} else if ("In/Out".equals(direction)) {
				fig.setDirection(ParameterDirection.IN_OUT);
			}
		}
	}

	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted()) {
			return;
		}
		XmlElement elem = getXmlNode();
		ModelElement3 fig = getFigure();
		// An ordinary parameter's type is resolved against the parent of its parent's parent. A
		// null at any level leaves the owner null.
		if (fig instanceof Parameter2) {
			ModelParent owner = null;
			ModelElement3 ownerObj = fig.getParent();
			if (ownerObj != null) {
				ownerObj = ownerObj.getParent();
				if (ownerObj != null) {
					owner = ownerObj.getParent();
				}
			}
			setReferenceProperty(fig, "type", elem, "type", owner);
		} else if (fig instanceof TemplateParam) {
			// A template parameter is resolved one level up from an ordinary parameter, against
			// the parent of its own parent.
			ModelParent owner = null;
			ModelElement3 ownerObj = fig.getParent();
			if (ownerObj != null) {
				owner = ownerObj.getParent();
			}
			TypeInfoList list = ((TemplateParam)fig).getTypeInfos();
			// either a type name or a reference to a model element
			Object val = readTypeReference(elem, "type", owner);
			TypeInfo typ;
			// Only the first type info is used. An empty list gets a new entry from the model
			// factory only when a type value was read, so it stays empty when the type attribute
			// is absent.
			if (list.metaModelElementCount() == 0) {
				if (val == null) {
					typ = null;
				} else {
					typ = (TypeInfo)importer.getProject().getModelFactory().createElement("TypeInfo");
					list.addMetaModelElement(typ);
				}
			} else {
				typ = list.getTypeInfo(0);
			}
			// A String sets the type name and a model element sets the referenced type. A null
			// value leaves an existing entry as it is.
			if (typ != null) {
				if (val instanceof String) {
					typ.setTypeName((String)val);
				} else if (val instanceof ModelElement4) {
					typ.setType(((ModelElement4)val).getMetaModelElement());
				}
			}
		}
	}
}
