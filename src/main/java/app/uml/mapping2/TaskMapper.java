/*
 * Imports a "BPTask" element and holds the static helpers that the other mappers call. createCore
 * builds the Task, runs mapTaskProperties, then reads the taskType member, the compensation flag
 * and extra properties; resolveReferences only applies properties. The helpers chain together:
 * mapTaskProperties calls mapAssignments, which calls mapIdentifiers, and mergeStringProperty
 * fills both "ioRules" and "categories". copyProperty, copyPropertyReverse and copyEnumProperty
 * only forward to XmiPropertyIo. Nested members are read from the first "ownedMember" child, with
 * the first "packagedElement" child as the fallback.
 */
package app.uml.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Task;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class TaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle,DiagramContext ctx) {}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,ModelProperty memberOfProperty,DiagramContext ctx) {
		Task task =(Task) createForHandle(handle,"BPTask",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
		XmiPropertyIo.importName(handle,task,ctx);
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			mapTaskProperties(task,extension,ctx);
			XmlElement taskTypeNode = extension.child("taskType",0);
			if (taskTypeNode != null) {
				XmlElement ownedMember = taskTypeNode.child("ownedMember",0);
				if (ownedMember == null) {
					ownedMember = taskTypeNode.child("packagedElement",0);
				}
				if (ownedMember != null) {
					// The task type is built with a null parent through the "taskType" property
					// and is assigned only if an element comes back.
					ElementBuilder builder = ctx.getRepository().resolveOwnedElement(ownedMember, null,task.getModelPropertyByName("taskType"),ctx);
					if (builder != null && builder.getElement() != null) {
						task.setTaskType(builder.getElement());
					}
				}
			}
			XmlElement compensationNode = extension.child("compensation",0);
			if (compensationNode != null) {
				// A missing value attribute reads as false.
				task.setCompensation(compensationNode.flag("value",false));
			}
			PropertyExporter.importProperties(handle,extension,task,ctx);
		}
		return task;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		XmlElement handle = getHandle();
		ModelElement3 modelElement = getElement();
		XmlElement ext = XmiUtil.getExtension(handle);
		if(ext != null) {
			PropertyExporter.applyProperties(handle,ext, modelElement, ctx);
		}
	}

	// Shared by the task and sub-process mappers
	static void mapTaskProperties(ModelElement3 modelElement, XmlElement extension,DiagramContext ctx) {
		XmlElement ext = extension;
		// Assignments and identifiers are mapped first, so they are in place before the remaining
		// fields are read.
		mapAssignments(modelElement, ext,ctx);
		XmlElement loopTypeNode = ext.child("loopType",0);
		if (loopTypeNode != null) {
			XmlElement ownedMember = loopTypeNode.child("ownedMember",0);
			if (ownedMember == null) {
				ownedMember = loopTypeNode.child("packagedElement",0);
			}
			if (ownedMember != null) {
				// The loop type is built as an owned element through the "loopType" property and
				// then stored as its composite value.
				ElementBuilder builder = ctx.getRepository().resolveOwnedElement(ownedMember, null,modelElement.getModelPropertyByName("loopType"),ctx);
				if (builder != null && builder.getElement() != null) {
					modelElement.setModelPropertyAsCompositeMetaModelElement("loopType",builder.getElement());
				}
			}
		}
		XmlElement startQuantityNode = ext.child("startQuantity",0);
		if (startQuantityNode != null) {
			// Unlike flag() and attribute() elsewhere, getInt and getBoolean here are given no
			// fallback value.
			modelElement.setModelPropertyAsInt("startQuantity",startQuantityNode.getInt("value"));
		}
		// Rules are merged with the values the element already has rather than replacing them.
		mergeStringProperty(modelElement,"ioRules",ext, "ioRules");
		XmlElement suppressJoinFailureNode = ext.child("suppressJoinFailure",0);
		if (suppressJoinFailureNode != null) {
			modelElement.setModelPropertyAsBoolean("suppressJoinFailure",suppressJoinFailureNode.getBoolean("value"));
		}
		XmlElement enableInstanceCompensationNode = ext.child("enableInstanceCompensation",0);
		if (enableInstanceCompensationNode != null) {
			modelElement.setModelPropertyAsBoolean("enableInstanceCompensation",enableInstanceCompensationNode.getBoolean("value"));
		}
		copyProperty(modelElement,"inputSets",ext,"inputSets",ctx);
		copyProperty(modelElement,"outputSets",ext,"outputSets",ctx);
		copyProperty(modelElement,"properties",ext,"properties",ctx);
		// Names map to values by position, so "Abstract" becomes 2 for processType, and
		// "Completed" becomes 7 for status.
		copyEnumProperty(modelElement,"processType",ext,"processType",
				new String[] {"None", "Private", "Abstract", "Collaboration"},
				new int[] {0, 1, 2, 3});
		copyEnumProperty(modelElement,"status",ext,"status",
				new String[] {"None", "Ready", "Active", "Canceled", "Aborting", "Aborted", "Completing", "Completed"},
				new int[] {0, 1, 2, 3, 4, 5, 6, 7});
		XmlElement bpProceduresNode = ext == null ? null : ext.child("bpProcedures",0);
		if (bpProceduresNode != null) {
			XmiImporter importer = ctx.getRepository();
			ModelProperty bpProceduresProperty = modelElement.getModelPropertyByName("bpProcedures");
			// If the element has no "bpProcedures" property, the whole node is ignored and no
			// collection is created.
			if (bpProceduresProperty != null) {
				ModelElementCollection bpProcedures = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("bpProcedures");
				// A missing collection is created and attached before any procedure is added, so
				// the additions land in the stored collection.
				if (bpProcedures == null) {
					bpProcedures = new ModelElementList();
					modelElement.setModelPropertyAsCompositeMetaModelElementCollection("bpProcedures",bpProcedures);
				}
				// Each jaltatorModel child becomes a procedure. Elements already in the collection
				// are skipped, so re-importing adds no duplicates.
				Iterator jaltatorModels = bpProceduresNode.children("jaltatorModel");
				while (jaltatorModels.hasNext()) {
					// Each procedure is built with a null parent and tied to the "bpProcedures"
					// property.
					ElementBuilder builder = importer.resolveOwnedElement((XmlElement) jaltatorModels.next(), null,bpProceduresProperty,ctx);
					if (builder != null) {
						ModelElement3 procedure = builder.getElement();
						if (procedure != null && !bpProcedures.containsMetaModelElement(builder.getElement())) {
							bpProcedures.addMetaModelElement(procedure);
						}
					}
				}
			}
		}
	}

	static void mapAssignments(ModelElement3 modelElement, XmlElement handle,DiagramContext ctx) {
		XmlElement ext = handle;
		mapIdentifiers(modelElement, ext,ctx);
		XmlElement assignmentsNode = ext.child("assignments",0);
		if (assignmentsNode != null) {
			// Both tag names are scanned with one shared collection, so the collection made for
			// ownedMember nodes also receives packagedElement nodes.
			for (String kind : new String[] { "ownedMember", "packagedElement" }) {
				Iterator nodes = assignmentsNode.children(kind);
				if (nodes != null) {
					ModelProperty assignmentsProperty = modelElement.getModelPropertyByName("assignments");
					ModelElementCollection assignments = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("assignments");
					// An empty collection is attached as soon as an iterator is returned, even if
					// it yields no nodes.
					if (assignments == null) {
						assignments = new ModelElementList();
						modelElement.setModelPropertyAsCompositeMetaModelElementCollection("assignments",assignments);
					}
					while (nodes.hasNext()) {
						ElementBuilder builder = ctx.getRepository().resolveOwnedElement(
								(XmlElement) nodes.next(), null,assignmentsProperty,ctx);
						// An element that is already in the collection is not added a second time.
						if (builder != null && builder.getElement() != null &&
								!assignments.containsMetaModelElement(builder.getElement())) {
							assignments.addMetaModelElement(builder.getElement());
						}
					}
				}
			}
		}
	}

	static void mapIdentifiers(ModelElement3 modelElement, XmlElement extension,DiagramContext ctx) {
		XmlElement ext = extension;
		XmlElement bpmnIdNode = ext.child("bpmnId",0);
		if (bpmnIdNode != null) {
			String idValue = bpmnIdNode.attribute("value",(String) null);
			if (idValue != null) {
				// The id is stored as the "userID" tag through the listener registry, not as a
				// model property, and a node without a value attribute sets nothing.
				ctx.listenerRegistry.setTag(modelElement,"userID",idValue);
			}
		}
		// Categories are merged with the existing ones in the same way as "ioRules".
		mergeStringProperty(modelElement,"categories",ext, "categories");
	}

	static void mapImplementation(ModelElement3 modelElement, XmlElement extension,DiagramContext ctx) {
		XmlElement ext = extension;
		XmlElement impNode = ext.child("implementation",0);
		if (impNode != null) {
			XmlElement impMember = impNode.child("ownedMember",0);
			if (impMember == null) {
				impMember = impNode.child("packagedElement",0);
			}
			if (impMember != null) {
				// The implementation is built with a null parent through the "implementation"
				// property, then stored as its composite value.
				ElementBuilder builder = ctx.getRepository().resolveOwnedElement(impMember, null,modelElement.getModelPropertyByName("implementation"),ctx);
				if (builder != null && builder.getElement() != null) {
					modelElement.setModelPropertyAsCompositeMetaModelElement("implementation",builder.getElement());
				}
			}
		}
	}

	static void copyProperty(ModelElement3 modelElement, String propertyName,XmlElement extension,
			String nodeName,DiagramContext ctx) {
		XmiPropertyIo.importOwnedMembers(modelElement,propertyName,extension,nodeName,ctx);
	}

	static void copyPropertyReverse(ModelElement3 modelElement, String propertyName,
			XmlElement extension,String nodeName,DiagramContext ctx) {
		// This is the counterpart of copyProperty, going through importReferencedMembers instead
		// of importOwnedMembers.
		XmiPropertyIo.importReferencedMembers(modelElement,propertyName,extension,nodeName,ctx);
	}

	static void copyEnumProperty(ModelElement3 modelElement, String propertyName,XmlElement extension,
			String nodeName,String[] names,int[] values) {
		// names[i] is paired with values[i], so the two arrays must be the same length and in the
		// same order.
		XmiPropertyIo.importEnumValue(modelElement,propertyName,extension,nodeName,names,values);
	}

	private static void mergeStringProperty(ModelElement3 modelElement, String propertyName,
			XmlElement extension,String nodeName) {
		XmlElement nodeElement = extension.child(nodeName,0);
		// Without the node, the property keeps its current value.
		if (nodeElement == null) {
			return;
		}
		Collection values = new ArrayList();
		Collection seen = new HashSet();
		// Existing values come first, so they stay at the front of the merged array.
		String[] existing = modelElement.getModelPropertyAsStringArray(propertyName);
		if (existing != null) {
			for (String value : existing) {
				values.add(value);
			}
		}
		// The same values and seen collections are passed for the node itself and for each of its
		// nested members, so all of them build one result.
		XmiContentLocator.collect(nodeElement,values,seen);
		for (String kind : new String[] { "ownedMember", "packagedElement" }) {
			Iterator iter = nodeElement.children(kind);
			while (iter.hasNext()) {
				XmiContentLocator.collect((XmlElement) iter.next(),values,seen);
			}
		}
		Iterator valueNodes = nodeElement.children("value");
		while (valueNodes.hasNext()) {
			String value = ((XmlElement) valueNodes.next()).attribute("value",(String) null);
			if (value != null && (!values.contains(value) || seen.contains(value))) {
				values.add(value);
				seen.add(value);
			}
		}
		// If nothing was gathered, the property is left untouched; otherwise it is replaced. For
		// example, existing {"a"} with one value child "b", and nothing added by collect, gives
		// {"a", "b"}.
		if (values.size() > 0) {
			modelElement.setModelPropertyAsStringArray(propertyName,(String[]) values.toArray(new String[values.size()]));
		}
	}
}
