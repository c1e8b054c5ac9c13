/*
 * Turns an assembly connector into three model elements: a class with the "Interface" stereotype,
 * a realization and a usage. doImport checks both ends and records them. createElement only builds
 * the three elements once doImport has set both ends; otherwise it reports the connector.
 * finishImport then links the elements to the recorded ends, or deletes all three. Because
 * createElement returns null, the elements live in the fields and are exposed through the getters.
 */
package app.sequence3;

import app.diagram.importer.ImportCollector;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.mapping2.ComponentMapping;
import app.diagram.mapping2.InstanceSpecificationMapper;
import app.diagram.mapping2.InterfaceMapper;
import app.model14.ClassNode;
import app.model14.Element2;
import app.model.Classifier;
import app.model.Usage;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.PackageElement;
import app.util.Logger;

public class AssemblyImporter extends app.diagram.importer.ConnectorImporter {
	/**
	 * Element on the definition's parent side (the interface's parent when that builder is an
	 * InterfaceMapper). finishImport makes it the realization target.
	 */
	private Element2 handlers;
	/**
	 * Builder of the parent side; createElement reads its code and version to name the
	 * realization.
	 */
	private ModelObjectBuilder toElement;
	/**
	 * Element on the definition's owner side, resolved like handlers. finishImport makes it the
	 * usage target.
	 */
	private Element2 from;
	/**
	 * Builder of the owner side; createElement reads its code and version to name the usage.
	 */
	private ModelObjectBuilder fromElement;
	private Relationship2 realization;
	private Relationship2 usage;
	private ModelElement3 assemblyClass;
	
	public Element2 getHandlers() {
		return handlers;
	}
	
	public Element2 getFromInterface() {
		return from;
	}
	
	public ModelElement3 getAssemblyClass() {
		return assemblyClass;
	}

	public Relationship2 getRealization() {
		return realization;
	}
	
	public Relationship2 getUsage() {
		return usage;
	}
	
	@Override
	protected void doImport(ImportContext context) {
		ClassNode def = getDefinition();
		Element2 to = def.getOwner();
		Element2 from = def.getParent();
		ModelObjectBuilder toBuilder = context.getBuilder(to);
		ModelObjectBuilder fromBuilder = context.getBuilder(from);
		// Both ends must map to a component, an instance specification, or an interface whose data
		// has a parent. For example, an interface end with no parent fails the test, so handlers
		// and from stay null and createElement takes its report branch.
		if ((toBuilder instanceof ComponentMapping
			|| (toBuilder instanceof InstanceSpecificationMapper)
			|| (toBuilder instanceof InterfaceMapper && toBuilder.getData().getParent() != null)
			) &&
			(fromBuilder instanceof ComponentMapping
			|| (fromBuilder instanceof InstanceSpecificationMapper)
			|| (fromBuilder instanceof InterfaceMapper && fromBuilder.getData().getParent() != null)
			)) {
			// An interface end is marked as an interface, and its parent, not the interface
			// itself, becomes the recorded element.
			if (fromBuilder instanceof InterfaceMapper) {
				((InterfaceMapper) fromBuilder).setInterface(true);
				handlers = fromBuilder.getData().getParent();
			} else {
				handlers = fromBuilder.getData();
			}
			toElement = fromBuilder;
			if (toBuilder instanceof InterfaceMapper) {
				((InterfaceMapper) toBuilder).setInterface(true);
				this.from = toBuilder.getData().getParent();
			} else {
				this.from = toBuilder.getData();
			}
			fromElement = toBuilder;
		}
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		ClassNode def = getDefinition();
		// Both fields are set only when doImport accepted the two ends.
		if (handlers != null && from != null) {
			PackageElement obj = (PackageElement) context.createModelElement("Class");
			obj.getStereotypes(true).ensureHasStereotype("Interface", context.getProject());
			String summary = def.getSummary();
			// A null or empty summary gives the class the name "Assembly".
			if (summary == null || summary.length() == 0)
				summary = "Assembly";
			ModelObjectBuilder.applyNameAndNickname(obj, summary, def.getNotes(), context);

			InterfaceGeneralization rel = (InterfaceGeneralization) context.createModelElement("Realization");
			// An interface end names the realization with its code and version; any other end
			// leaves the name empty and the nickname null.
			if (toElement instanceof InterfaceMapper) {
				ModelObjectBuilder.applyNameAndNickname(rel,
						toElement.getData().getCode(),
						toElement.getData().getVersion(),
						context);
			} else {
				ModelObjectBuilder.applyNameAndNickname(rel,
						"", null, context);
			}
			
			Usage dep = (Usage) context.createModelElement("Usage");
			// The usage is created without the "use" stereotype.
			dep.getStereotypes(true).removeStereotype("use");
			if (fromElement instanceof InterfaceMapper) {
				ModelObjectBuilder.applyNameAndNickname(dep,
						fromElement.getData().getCode(),
						fromElement.getData().getVersion(),
						context);
			} else {
				ModelObjectBuilder.applyNameAndNickname(dep,
						"", null, context);
			}
			assemblyClass = obj;
			realization = rel;
			usage = dep;
		} else {
			// Unaccepted ends: the model elements of both ends are looked up only so they can be
			// named in the report, and nothing is created.
			Element2 to = def.getOwner();
			Element2 from = def.getParent();
			ModelObjectBuilder toBuilder = context.getBuilder(to);
			ModelObjectBuilder fromBuilder = context.getBuilder(from);
			Element2 toObj = null;
			Element2 fromObj = null;
			if (toBuilder != null) {
				toObj = toBuilder.getData();
				if (toObj != null) {
					toObj.getParent();
				}
			}
			if (fromBuilder != null) {
				fromObj = fromBuilder.getData();
				if (fromObj != null) {
					fromObj.getParent();
				}
			}
			ModelElement3 toClassifier = context.findElement(toObj);
			ModelElement3 fromClassifier = context.findElement(fromObj);
			String message = "Assembly's from/to is not Provided/Required Interface";
			context.report(null, toClassifier, fromClassifier,
					message, message);
		}
		// Null in both branches; the created elements are kept in the fields and linked in
		// finishImport.
		return null;
	}

	@Override
	protected void finishImport(ImportContext context) {
		if (handlers != null && from != null) {
			Element2 toObj = handlers;
			Element2 fromObj = from;
			ModelElement3 toClassifier = context.findElement(toObj);
			ModelElement3 fromClassifier = context.findElement(fromObj);
			// If either recorded end has no model element, or it is not a Classifier, the class,
			// realization and usage are each deleted with a fresh collector.
			if (toClassifier == null || fromClassifier == null
					|| !(toClassifier instanceof Classifier)
					|| !(fromClassifier instanceof Classifier)) {
				Logger.debug("[EA Importer] delete assembly");
				assemblyClass.delete(new ImportCollector());
				realization.delete(new ImportCollector());
				usage.delete(new ImportCollector());
			} else {
				// Both relationships start at the assembly class: the realization points to the
				// handlers classifier and the usage to the from classifier.
				realization.setFromClassifier((Classifier) assemblyClass);
				realization.setToClassifier((Classifier) toClassifier);
				usage.setFromClassifier((Classifier) assemblyClass);
				usage.setToClassifier((Classifier) fromClassifier);
			}
		}
	}
	
	@Override
	protected boolean allowsMissingEnds() {
		// True only after createElement has stored all three elements, that is, only for accepted
		// assemblies.
		return assemblyClass != null && realization != null && usage != null;
	}
}
