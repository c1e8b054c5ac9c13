/*
 * Imports a component, a subsystem, or whatever kind a subclass sets, in three phases. prepare
 * resolves the owned features and the generalization, realization, provided and required
 * relationships, then the template parameters. createCore creates the element and resolves the
 * features as owned by it and the relationships with no owner. It also copies the name and flags
 * and collects Java-code references into pendingReferences. resolveReferences runs last and binds
 * those references and the template parameters.
 */
package app.uml.mapping2;

import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Maps an XMI component or subsystem with its owned features and relationships.
 */
public class ComponentNode extends AbstractElementMapper implements XmiTagNames {

	/**
	 * Holds the default element type. Subclasses change it through setKind, and a subsystem marker
	 * in an element's extension overrides it for that element in createCore.
	 */
	private String kind4 = "Component";
	
	protected final void setKind(String kind) {
		kind4 = kind;
	}
	
	protected final String getKind() {
		return kind4;
	}

	/**
	 * Filled by createCore and read by resolvePendingReferences, so it stays null and resolution
	 * does nothing until createCore has run. Each key is a property to set, and each value is the
	 * reference string to look up.
	 */
	private Map<AnnotationProperty, String> pendingReferences = null;
	
	private String[] ownedFeatureNames() {
		return new String[] {"ownedOperation", "ownedPort", "ownedUseCase", "ownedMember", "packagedElement"};
	}
	
	@Override
	protected void prepare(XmlElement componentNode,	DiagramContext context) {
		XmiImporter importer = context.getRepository();
		String[] ownedFeatureGetters = ownedFeatureNames();
		int sz = ownedFeatureGetters == null ? 0 : ownedFeatureGetters.length;
		for (int i = 0; i < sz ; i++) {
			Iterator<?> goner = componentNode.getChildrenNamed(ownedFeatureGetters[i]);
			if (goner != null) {
				while (goner.hasNext()) {
					importer.resolveElement((XmlElement)goner.next(), context);
				}
			}
		}
		// Relationships are resolved after the owned features, and createCore keeps the same
		// order.
		String[] dependingGetters = new String[] {"generalization", "realization", "interfaceRealization", "provided", "required"};
		for (int i = 0; i < dependingGetters.length; i++) {
			Iterator<?> goner = componentNode.getChildrenNamed(dependingGetters[i]);
			if (goner != null) {
				while (goner.hasNext()) {
					importer.resolveElement((XmlElement)goner.next(), context);
				}
			}
		}
		processTemplateParameters(componentNode, context);
	}

	@Override
	protected ModelElement3 createCore(XmlElement componentNode,
			ModelElement3 parent, ModelProperty property, DiagramContext context) {
		String foreignKind = kind4;
		XmlElement extension = XmiUtil.getExtension(componentNode);
		if (extension != null) {
			// Example: with kind4 set to Component, an extension holding a subsystem child still
			// yields a Subsystem element.
			if (extension.hasChild("subsystem")) {
				foreignKind = "Subsystem";
			}
		}
		ModelElement3 component = createForHandle(componentNode, foreignKind, 
			XmiPropertyIo.readAnchorName(componentNode, context), context, parent, property, this);
		XmiImporter importer = context.getRepository();
		String[] ownedFeatureGetters = ownedFeatureNames();
		int sz = ownedFeatureGetters == null ? 0 : ownedFeatureGetters.length;
		for (int i = 0; i < sz ; i++) {
			Iterator<?> ownedOp = componentNode.getChildrenNamed(ownedFeatureGetters[i]);
			if (ownedOp != null) {
				while (ownedOp.hasNext()) {
					importer.resolveOwnedElement((XmlElement)ownedOp.next(), component, null, context);
				}
			}
		}
		String[] dependingGetters = new String[] {"generalization", "realization", "interfaceRealization", "provided", "required"};
		for (int i = 0; i < dependingGetters.length; i++) {
			Iterator<?> related = componentNode.getChildrenNamed(dependingGetters[i]);
			while (related.hasNext()) {
				// Relationships are passed no owner element, unlike the owned features above.
				importer.resolveOwnedElement((XmlElement)related.next(), null, null, context);
			}
		}
		XmiPropertyIo.importName(componentNode, component, context);
		XmiPropertyIo.importBoolean(componentNode, component, "isAbstract", "abstract");
		XmiUtil.setRoot(componentNode, component);
		XmiPropertyIo.importBoolean(componentNode, component, "isLeaf", "leaf");
		XmiPropertyIo.importBoolean(componentNode, component, "isActive", "active");
		XmiPropertyIo.importBoolean(componentNode, component, "indirectlyInstantiated", "indirectlyInstantiated");
		// references collected here are resolved in the second pass
		pendingReferences = ClassifierMapper.mapJavaClassCode(componentNode, component, context, this);
		// Template parameters go into the component's templateParameters property; a null
		// component passes null instead of failing here.
		super.processTemplateParametersWith(componentNode, context, component == null ? null : component.getModelPropertyByName("templateParameters"));
		return component;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Template parameters are collected before the pending references are bound.
		super.collectTemplateParameters(context);
		resolvePendingReferences(context);
	}
	
	private void resolvePendingReferences(DiagramContext context) {
		if (pendingReferences != null) {
			for (AnnotationProperty warner : pendingReferences.keySet()) {
				String refName = pendingReferences.get(warner);
				ModelElement3 referee = context.findModel(refName);
				// When the context has no model under that reference, resolved data is accepted
				// only if it is a ModelElement3. Otherwise the property keeps its current value.
				if (referee == null) {
					Object resolvedData = context.resolveData(refName);
					if (resolvedData instanceof ModelElement3) {
						referee = (ModelElement3)resolvedData;
					}
				}
				if (referee != null) warner.setValue(referee);
			}
		}
	}
	
}
