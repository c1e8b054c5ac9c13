/*
 * Maps a UML pseudostate in XMI onto one of the application's state model types. buildPseudoState
 * takes the kind from the kind attribute or from the UML:Pseudostate.kind child, translates it to
 * a model type, and lets a modelType in the extension override that result. Creation then tries
 * three routes in order: a native XMI.extension that names its own pseudoState model type, an
 * activity-graph substitute for joins and junctions, and finally a plain element of the derived
 * type. When no model type results, it passes a failure message with the binding ref to
 * context.reserveName and returns null.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.uml.diagram.ElementRef;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import xmi.tags.ExtenderChecker;
import xmi.tags.StateMachineTags;

public class PseudoStateImporter extends ModelElementImporter
	implements ElementHandler, CallBehaviorProvider, StateMachineTags {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// do nothing
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		return buildPseudoState(handle, parent, property, context);
	}

	private ModelElement3 buildPseudoState(XmlElement handle,
			ModelElement3 parent, ModelProperty property, DiagramContext context) {
		ElementRef ref = context.getBindings().refOf(handle);
		String modelType = null;
		String kind = getKind(handle);
		if (kind == null) {
			XmlElement pseudoState = handle.getChild("UML:Pseudostate.kind", 0);
			if (pseudoState != null)
				kind  = pseudoState.getAttribute("xmi.value", (String)null);
		}
		if (kind != null) {
			// For example, kind "choice" gives DynamicPoint and "shallowHistory" gives
			// HistoryState, while an unlisted kind leaves modelType null. The UML:FinalState name
			// test is reached only when some kind was found, because the whole chain sits inside
			// the kind != null check.
			if ("initial".equals(kind))
				modelType = "InitialState";
			else if ("deepHistory".equals(kind) || "shallowHistory".equals(kind))
				modelType = "HistoryState";
			else if ("join".equals(kind))
				modelType = "Join";
			else if ("fork".equals(kind))
				modelType = "Fork";
			else if ("branch".equals(kind) || "choice".equals(kind))
				modelType = "DynamicPoint";
			else if ("final".equals(kind) || handle.getName().equals("UML:FinalState"))
				modelType = "FinalState";
			else if("junction".equals(kind))
				modelType =  "JunctionPoint";
		}
		// an explicit model type in the extension overrides the kind
		XmlElement ext = TypeReferenceHelper.getExtension(handle);
		// If the modelType child exists but has no value attribute, modelType becomes null even
		// when the kind mapped to a type, and the method then returns null.
		if (ext != null) {
			XmlElement modelTypeElement = ext.getChild("modelType", 0);
			if (modelTypeElement != null)  {
				modelType  = modelTypeElement.getAttribute("value", (String)null);
			}
		}
			
		if (modelType == null) {
			if (kind == null) context.reserveName("PseudoState's kind not found. Failed to create the model, id: " + ref); 
			else context.reserveName("Unknown PseudoState's kind. Failed to create the model, id: " + ref);
			return null;
		}
		ModelElement3 pseudoState = createFromExtension(handle, parent, property, context, ref);
		if (pseudoState == null)
			pseudoState = createSpecialPseudoState(handle, parent, property, context, ref, modelType);
		if (pseudoState == null) {
			pseudoState = createForHandle(handle, modelType, 
				UseCaseXmiReader.readName(handle), context, parent, property, 
				this);
			// Deep and shallow history both map to HistoryState, so the original kind is kept in
			// pseudoKind. Elements built by the first two routes do not get this property.
			if ("deepHistory".equals(kind))
				pseudoState.setModelPropertyAsStringSelection("pseudoKind", kind);
			else if("shallowHistory".equals(kind))
				pseudoState.setModelPropertyAsStringSelection("pseudoKind", kind);
		}
		UseCaseXmiReader.importName(handle, pseudoState, context);
		UseCaseXmiReader.importVisibility(handle, pseudoState);
		return pseudoState;
	}
	
	// uses the model type given in the tool's own XMI extension, if any
	private ModelElement3 createFromExtension(XmlElement handle,
			ModelElement3 parent, ModelProperty property, DiagramContext context, ElementRef ref) {
		// Only the first native extension with a pseudoState child is used. Its modelType
		// attribute is taken as it stands, ahead of the type derived from the kind.
		Iterator extensions = handle.getChildrenNamed("XMI.extension");
		if (extensions != null)
			while (extensions.hasNext()) {
				XmlElement ext = (XmlElement)extensions.next();				
				if (ExtenderChecker.isNativeExtension(ext)) {
					XmlElement variant = ext.getChild("pseudoState", 0);
					if (variant != null) 
						return createModel(ref, variant.getAttribute("modelType"), UseCaseXmiReader.readName(handle), context, 
							parent, property, this);
				}
			}
		return null;
	}
	/**
	 * Returns null when the attribute is absent; buildPseudoState then falls back to the nested
	 * UML:Pseudostate.kind element.
	 */
	protected String getKind(XmlElement handle) {
		return handle.getAttribute("kind", (String)null);
	}
	
	/**
	 * Recurses up through the ancestors and returns true if any of them, not only the direct
	 * parent, is a UML:ActivityGraph.
	 */
	private boolean isInActivityGraph(XmlNode handle) {
		XmlNode parent = handle.getParent();
		if (parent == null) return false;
		if (parent.getName().equals("UML:ActivityGraph")) return true;
		else if (isInActivityGraph(parent)) return true;
		return false;
	}
	
	private ModelElement3 createSpecialPseudoState(XmlElement handle, ModelElement3 parent, ModelProperty property,
			DiagramContext context, ElementRef ref, String modelType) {
		ModelElement3 newElement  = null;
		// Inside an activity graph, a join becomes a Synchronizationbar and a junction becomes a
		// DecisionPoint. All other cases return null so the caller builds the plain type. The
		// "Junction" spelling can only arrive through the extension's modelType.
		if (modelType.equals("Join")) {
			if (isInActivityGraph((XmlNode)handle)) {
				newElement = createModel(ref, "Synchronizationbar", UseCaseXmiReader.readName(handle), context, 
					parent, property, this);
				return newElement;
			}
		} else if (modelType.equals("Junction") || modelType.equals("JunctionPoint")) {
			if (isInActivityGraph((XmlNode)handle)) {
				newElement = createModel(ref, "DecisionPoint", UseCaseXmiReader.readName(handle), context, 
					parent, property, this);
				return newElement;
			}
		}
		return newElement;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// do nothing
	}
}
