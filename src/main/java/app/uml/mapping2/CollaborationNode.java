/*
 * Imports an XMI collaboration in two calls that share the isDummyModel flag, so prepare must run
 * before createCore on the same instance. prepare settles the flag: under a versioned profile that
 * passes the eligibility check, an ownedBehavior of type uml:Interaction clears it; under one that
 * fails, a dummyModel marker with value true clears it. While the flag is set, createCore builds a
 * collaboration element and places every extension child under it. Once the flag is cleared,
 * createCore resolves the interactions against the incoming parent and returns null.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.model.CollaborationProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;

/**
 * Maps an XMI collaboration either to a collaboration element or, when it owns
 * interactions, imports those interactions into the parent directly.
 */
public class CollaborationNode extends AbstractElementMapper implements CollaborationProvider {

	/**
	 * Starts true and stays true unless prepare finds an owned interaction or a true dummyModel
	 * marker; without a VersionedProfile validator it never changes, so such collaborations are
	 * always built as elements.
	 */
	private boolean isDummyModel = true;
	private ModelElement3 parentElement;
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		boolean isNewModel = false;
		if (context.getValidator() instanceof VersionedProfile) {
			// This eligibility check picks which signal decides the flag: owned interactions when
			// it passes, the extension's dummyModel marker when it fails.
			if (context.getRepository().isEligibleModel("6.2.1a", context)) {
				isNewModel = true;
			}
			else {
				// detect dummyModel marker
				XmlElement extension = XmiUtil.getExtension(handle);
				if (extension != null) {
					XmlElement dummy = extension.getChild("dummyModel", 0);
					// An absent value attribute reads as false, so a marker without one keeps the
					// flag true.
					if (dummy != null) {
						// the model is a dummy model only if the dummyModel value is false
						isDummyModel = !dummy.getBoolean("value", false);
					}
				}
			}
		}
		if (isNewModel) {
			Iterator<?> ownedBehs = handle.getChildrenNamed("ownedBehavior");
			// Each interaction is resolved here and then resolved again as owned by the parent in
			// createCore; behaviours of any other xmi:type are ignored in both places.
			if (ownedBehs != null && ownedBehs.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (ownedBehs.hasNext()) {
					XmlElement ownedBeh = (XmlElement)ownedBehs.next();
					if ("uml:Interaction".equals(ownedBeh.getAttribute("xmi:type"))) {
						// an owned interaction replaces the dummy model
						isDummyModel = false;
						importer.resolveElement(ownedBeh, context);
					}
				}
			}
		}
		// Only extension children tagged ownedMember or packagedElement are prepared here, while
		// createCore resolves every extension child whatever its tag.
		if (isDummyModel) {
			XmlElement extension = XmiUtil.getExtension(handle);
			if (extension != null) {
				for (String tag : new String[] {"ownedMember", "packagedElement"}) {
					Iterator<?> goner = extension.getChildrenNamed(tag);
					if (goner != null && goner.hasNext()) {
						XmiImporter importer = context.getRepository();
						while (goner != null && goner.hasNext()) {
							importer.resolveElement((XmlElement)goner.next(), context);
						}
					}
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
			ModelElement3 parent, ModelProperty property,
			DiagramContext context) {
		// Reads the flag left by prepare; if prepare never ran it is still true and the
		// collaboration path is taken.
		if (isDummyModel) {
			ModelElement3 collaboration = createForHandle(handle, resolveModelType(handle, context),
					XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
			// import the children stored in the extension
			XmlElement extension = XmiUtil.getExtension(handle);
			if (extension != null) {
				Iterator<?> ownedCoreMembers = extension.getChildren();
				if (ownedCoreMembers != null && ownedCoreMembers.hasNext()) {
					XmiImporter importer = context.getRepository();
					while (ownedCoreMembers != null && ownedCoreMembers.hasNext()) {
						importer.resolveOwnedElement((XmlElement)ownedCoreMembers.next(), collaboration, null, context);
					}
				}
			}
			XmiPropertyIo.importName(handle, collaboration, context);
			XmiPropertyIo.importVisibility(handle, collaboration, context);
			XmiPropertyIo.importBoolean(handle, collaboration, "isAbstract", "abstract");
			XmiUtil.setRoot(handle, collaboration);
			XmiPropertyIo.importBoolean(handle, collaboration, "isLeaf", "leaf");
			return collaboration;
		} else {
			parentElement = parent;
			Iterator<?> ownedBehs = handle.getChildrenNamed("ownedBehavior");
			if (ownedBehs != null && ownedBehs.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (ownedBehs.hasNext()) {
					XmlElement ownedBeh = (XmlElement)ownedBehs.next();
					if ("uml:Interaction".equals(ownedBeh.getAttribute("xmi:type"))) {
						// Interactions go straight to the incoming parent, so the collaboration
						// itself produces no element and the method falls through to return null.
						importer.resolveOwnedElement(ownedBeh, parent, null, context);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Chooses the element type in falling priority: an explicit modelType value, then a
	 * collaboration2 marker, then the profile check. For example, an extension with no modelType
	 * but a collaboration2 child yields Collaboration2; with neither, a versioned profile passing
	 * the check yields Collaboration. Without a VersionedProfile validator the result is
	 * Collaboration2 unless the extension names a type.
	 */
	private String resolveModelType(XmlElement handle, DiagramContext context) {
		// try to explicitly define model type
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			XmlElement modelTypeNode = extension.getChild("modelType", 0);
			if (modelTypeNode != null) {
				// A modelType element without a value attribute falls through to the next rule
				// instead of returning null.
				String modelType = modelTypeNode.getAttributeOr("value", null);
				if (modelType != null) {
					return modelType;
				}
			}
			if (extension.hasChild("collaboration2")) {
				return "Collaboration2";
			}
		}
		// guess from profile version
		if (context.getValidator() instanceof VersionedProfile) {
			if (context.getRepository().isEligibleModel("6.2.1", context)) {
				return "Collaboration";
			}
			else {
				return "Collaboration2";
			}
		} else {
			return "Collaboration2";
		}
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
