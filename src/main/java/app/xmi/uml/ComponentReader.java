package app.xmi.uml;

import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AnnotationProperty;
import app.model.ChildOwner;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;

/**
 * XMIReader for Component elements.
 */
public class ComponentReader extends ModelElementImporter
							 implements ChildOwner {

	/**
	 * Created lazily by addChildId(), so it stays null when no child ids were added.
	 */
	private NameList childIds = null;
	/**
	 * Overwritten by every createCore() call; it holds the deploymentLocation attribute, or else
	 * the idref of the first nested UML:Node.
	 */
	private String deploymentLocationId = null;

	@Override
	public void loadDiagram(XmlElement handle,
							   DiagramContext context) {
		// Load the owned elements
		XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(handle);
		if (ownedElements != null) {
			// This pass only resolves the owned elements in the context; they are attached to the
			// component later, in createCore().
			Iterator iter = ownedElements.getChildren();
			if (iter != null) {
				XmiImporter reader = context.getRepository();
				while (iter.hasNext()) {
					reader.resolveElement((XmlElement) iter.next(), context);
				}
			}
		}
		// Load resident elements
		XmlElement residentElements = handle.getChild("UML:Component.residentElement", 0);
		if (residentElements != null) {
			// Unlike createCore(), this reads only UML:ElementResidence children, while
			// createCore() takes every child of the residentElement tag.
			Iterator iter = residentElements.getChildrenByName("UML:ElementResidence");
			XmiImporter reader = context.getRepository();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					reader.resolveElement((XmlElement) iter.next(), context);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Create the Component element.
		ModelElement3 component = createComponentElement(handle, owner, property, context);
		// Check to see if there is a deploymentLocation
		deploymentLocationId = handle.findAttribute("deploymentLocation");
		// The attribute form wins; the nested UML:Component.deploymentLocation/UML:Node form is
		// read only when the attribute is absent.
		if (deploymentLocationId == null) {
			XmlElement deploymentLocation = handle.getChild("UML:Component.deploymentLocation", 0);
			if (deploymentLocation != null) {
				XmlElement node = deploymentLocation.getChild("UML:Node", 0);
				if (node != null) {
					deploymentLocationId = node.findAttribute("xmi.idref");
				}
			}
		}
		// Load the owned elements
		XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(handle);
		if (ownedElements != null) {
			Iterator iter = ownedElements.getChildren();
			if (iter != null) {
				XmiImporter reader = context.getRepository();
				while (iter.hasNext()) {
					// The component is passed as owner and the property as null, so the repository
					// decides where each child is stored.
					reader.resolveOwnedElement((XmlElement) iter.next(),
											   component,
											   null,
											   context);
				}
			}
		}
		// Load resident elements
		XmlElement residentElements = handle.getChild("UML:Component.residentElement", 0);
		if (residentElements != null) {
			Iterator iter = residentElements.getChildren();
			XmiImporter reader = context.getRepository();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					reader.resolveOwnedElement((XmlElement) iter.next(),
											   component,
											   null,
											   context);
				}
			}
		}
		// Load ownedPort elements
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			XmlElement ownedPort = extension.getChild("ownedPort", 0);
			if (ownedPort != null) {
				Iterator iter = ownedPort.getChildren();
				XmiImporter reader = context.getRepository();
				if (iter != null && iter.hasNext()) {
					while (iter.hasNext()) {
						reader.resolveOwnedElement((XmlElement) iter.next(),
												   component,
												   null,
												   context);
					}
				}
			}
		}
		// Cross-reference links were collected in createComponentElement() and are only bound
		// later, by resolveReferences().
		return component;
	}

	// Creates the Component element for the passed handle.
	private ModelElement3 createComponentElement(XmlElement handle,
											   ModelElement3 owner,
											   ModelProperty property,
											   DiagramContext context) {
		// Create the Component element.
		ModelElement3 component = createForHandle(handle,
											     "Component",
											     UseCaseXmiReader.readName(handle),
											     context,
											     owner,
											     property,
											     this);
		// Import properties
		UseCaseXmiReader.importName(handle, component, context);
		UseCaseXmiReader.importVisibility(handle, component);
		UseCaseXmiReader.syncBooleanFlag(handle, component, "isAbstract", "abstract");
		UseCaseXmiReader.syncBooleanFlag(handle, component, "isRoot", "root");
		UseCaseXmiReader.syncBooleanFlag(handle, component, "isLeaf", "leaf");
		UseCaseXmiReader.syncBooleanFlag(handle, component, "isActive", "active");
		UseCaseXmiReader.syncBooleanFlag(handle, component, "indirectlyInstantiated", "indirectlyInstantiated");
		// Prepare the CrossReference links.
		pendingLinks = xmi.behavior.ClassImporter.readJavaAnnotations(handle, component, context);
		return component;
	}

	/**
	 * Adds the ID of a Child element that must be resolved with
	 * a resolveReferences() call.
	 *
	 * @param childId The Id of the Model to add.
	 */
	public final void addChildId(String childId) {
		// Initialize the childIds
		if (childIds == null) {
			childIds = new NameList();
		}
		// Add this childId
		childIds.addName(childId);
	}

	/**
	 * Resolves the child ids passed in through addChildId(), adding each
	 * model found in the context as a child of this element, then
	 * resolves the CrossReference links.
	 *
	 * @param context The Context of this resolution.
	 */
	@Override
	protected final void resolveReferences(DiagramContext context) {
		// Ids that resolve to no model are skipped silently, so a dangling reference simply gives
		// no child.
		if (childIds != null) {
			ModelElement3 owner = getElement();
			String[] ids = childIds.getNames();
			int count = (ids == null ? 0 : ids.length);
			for (int index = 0; index < count; index++) {
				ModelElement3 child = context.findModel(ids[index]);
				if (child != null) {
					owner.addChild(child);
				}
			}
		}
		// Runs whether or not any child ids were added.
		resolveLinks(context);
	}

	/** Holds the CrossReference links for a Component. */
	private Map<AnnotationProperty, String> pendingLinks = null;

	// Resolves references to other models.
	private void resolveLinks(DiagramContext context) {
		if (pendingLinks != null) {
			AnnotationProperty cr;
			ModelElement3 model;
			String modelId;
			for (Iterator names = pendingLinks.keySet().iterator();
				 names.hasNext();) {
				cr = (AnnotationProperty) names.next();
				modelId = (pendingLinks.get(cr));
				model = context.findModel(modelId);
				// Falls back to the context's generic data lookup, but only accepts the result if
				// it is a ModelElement; other values leave the link unset.
				if (model == null) {
					Object nonmodel = context.resolveData(modelId);
					if (nonmodel instanceof ModelElement3) {
						model = (ModelElement3) nonmodel;
					}
				}
				if (model != null) {
					cr.setTarget(model);
				}
			}
		}
	}
}
