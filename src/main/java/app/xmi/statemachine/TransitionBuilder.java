/*
 * Imports an XMI transition or activity edge as one of four element types, chosen by a
 * one-character code held in currentKind. configure sets the default from the diagram type key.
 * createCore refines the code from the node's extension and from the builders found for the source
 * and target ids, then creates a Transition2, ActivityObjectFlow, ExceptionHandler or ControlFlow.
 * resolveReferences reads the same currentKind: it links source and target, then applies the
 * references for that type, so the code must still hold the value chosen in createCore.
 * getDisplayName and getLabel return the source and target xmi.idref values, not display text.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import importer.util.ImportUtils;
import app.model.ActivityElement2;
import app.model.Classifier;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.uml.activity.ObjectNodeHandler;
import uml.metamodel.names.VisualParadigmDetector;
import app.uml.xmi.props.XmiPropertyReader;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class TransitionBuilder extends ModelElementImporter implements NameResolver {

	// transition の kind
	private static final char KIND_TRANSITION = 'T';
	/**
	 * These codes are only ever compared with currentKind; control flow is the fallback in both
	 * dispatch chains, so any other value is treated as a control flow.
	 */
	private static final char KIND_OBJECT_FLOW = 'O';
	private static final char KIND_CONTROL_FLOW = 'C';
	protected static final char KIND_EXCEPTION = 'E';

	// 現在の kind
	private char currentKind;

	//--- 実装 ---//
	/**
	 * ダイアグラムの種類に従って、作成する要素の既定の kind を設定します。
	 * 
	 * @param builder モデル要素を読み込むための ElementBuilder
	 */
	@Override
	protected void configure(DiagramElementBuilder builder) {
		// currentKind is reset first because createCore may overwrite it; ActivityDiagram and
		// InteractionOverviewDiagram default to control flow, and every other key, or a null
		// context, defaults to a state-machine transition.
		currentKind = KIND_TRANSITION;
		DiagramImporter context = builder.getContext();
		if (context != null) {
			String typeKey = context.getTypeKey();
			if ("ActivityDiagram".equals(typeKey) ||
				"InteractionOverviewDiagram".equals(typeKey))
				currentKind = KIND_CONTROL_FLOW;
		}
	}

	/**
	 * 遷移の source の xmi.idref を返します。
	 *
	 * @param node 遷移のノード
	 * @return source の id、なければ null
	 */
	public final String getDisplayName(XmlElement node, DiagramContext context) {
		XmlElement sourceElement = node.getChild("Behavioral_Elements.State_Machines.Transition.source", 0);
		if (sourceElement != null) {
			// Only the first child of Transition.source is read, and the id it references is
			// returned, so callers pass it to findElementByName and findModel as an id.
			XmlElement child = sourceElement.getChildAt(0); // State
			if (child != null)
				return child.getAttribute("xmi.idref", (String) null);
		}
		return null;
	}

	/**
	 * 遷移の target の xmi.idref を返します。
	 *
	 * @param node 遷移のノード
	 * @return target の id、なければ null
	 */
	public final String getLabel(XmlElement node, DiagramContext context) {
		XmlElement targetElement = node.getChild("Behavioral_Elements.State_Machines.Transition.target", 0);
		if (targetElement != null) {
			// The target is read the same way as in getDisplayName: the xmi.idref of the first
			// child of Transition.target.
			XmlElement child = targetElement.getChildAt(0); // State
			if (child != null)
				return child.getAttribute("xmi.idref", (String) null);
		}
		return null;
	}

	/**
	 * 対応するモデル要素を作成する前に呼ばれます。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {}

	/**
	 * ノードのモデル要素を作成するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param parent 作成されたモデル要素の親の ModelElement
	 * @param property 親のプロパティ
	 * @param context 読み込みコンテキスト
	 * @return 作成されたモデル要素
	 */
	@Override
	protected ModelElement3 createCore(XmlElement node,
									   ModelElement3 parent,
									   ModelProperty property,
									   DiagramContext context) {
		context.getRepository();
		// Transition2 (既定), ControlFlow, ActivityObjectFlow または ExceptionHandler
		XmlElement extension = ImportUtils.getExtension(node);
		// The type check runs before the activityObjectFlow check, so an extension that has both
		// an ExceptionHandler type and activityObjectFlow yields an object flow.
		if (extension != null) {
			XmlElement typeElement = extension.getChild("type", 0);
			if (typeElement != null) {
				if ("ExceptionHandler".equals(typeElement.getAttribute("value", (String) null)))
					currentKind = KIND_EXCEPTION;
			}
			if (extension.hasChild("activityObjectFlow"))
				currentKind = KIND_OBJECT_FLOW;
		}
		// Builders are looked up instead of model elements because the next check tests whether
		// either end was imported by an ObjectNodeHandler.
		ElementBuilder srcBuilder = context.findElementByName(getDisplayName(node, context));
		ElementBuilder dstBuilder = context.findElementByName(getLabel(node, context));
		// A known target is required here; given one, an object-node handler at either end turns a
		// transition or control flow into an object flow, while exception handlers keep their
		// kind.
		if (dstBuilder != null &&
			currentKind != KIND_EXCEPTION) {
			if (srcBuilder instanceof ObjectNodeHandler ||
				dstBuilder instanceof ObjectNodeHandler) {
				currentKind = KIND_OBJECT_FLOW;
			}
		}

		// kind を決定
		if (currentKind == KIND_OBJECT_FLOW)
			return createObjectFlow(node, parent, property, context);
		else if (currentKind == KIND_TRANSITION)
			return createTransition(node, parent, property, context);
		else if (currentKind == KIND_EXCEPTION)
			return createExceptionHandler(node, parent, property, context);
		else
			return createControlFlow(node, parent, property, context);
	}

	/**
	 * ノードの関連モデル要素を解決するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
		// Source and target are linked for every kind before the kind-specific references are
		// applied.
		linkSourceAndTarget(context);
		if (currentKind == KIND_OBJECT_FLOW)
			applyObjectFlowProperties(context);
		else if (currentKind == KIND_TRANSITION)
			applyTransitionProperties(context);
		else if (currentKind == KIND_EXCEPTION)
			applyExceptionTypes(context);
		else
			applyControlFlowProperties(context);
	}

	private ModelElement3 createTransition(XmlElement node,
										   ModelElement3 parent,
										   ModelProperty property,
										   DiagramContext context) {
		ModelElement3 element = createForHandle(node, "Transition2", XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);

		// The importer is used below to import each effect child with the new element's effect
		// property as its place.
		XmiImporter importer = context.getRepository();
		// kind のロード
		XmlElement extension = ImportUtils.getExtension(node);
		if (extension != null) {
			XmlElement kindElement = extension.getChild("transitionKind", 0);
			if (kindElement != null) {
				String kind = kindElement.getAttribute("xmi.value", (String) null);
				if (kind != null) {
					// transitionKind's xmi.value is translated through the view state's type table
					// for the kind property of Transition2; a value the table does not know leaves
					// kind unset.
					Integer internalKind = context.getViewState().findType("Transition2", "kind", kind);
					if (internalKind != null) {
						element.setModelPropertyAsInt("kind", internalKind);
					}
				}
			}
		}

		applyGuard(node, element);

		// Every effect child is imported here, but applyTransitionProperties later attaches only
		// the first one, found by its xmi.id.
		XmlElement effectElement = node.getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
		if (effectElement != null) {
			Iterator<XmlElement> ownedElements = effectElement.getChildIterator();
			if (ownedElements != null) {
				while (ownedElements.hasNext()) {
					importer.resolveOwnedElement(ownedElements.next(), null, element.getModelPropertyByName("effect"), context);
				}
			}
		}
		return element;
	}

	private void applyTransitionProperties(DiagramContext context) {
		final XmlElement node = getHandle();
		// The cast requires the element made by createTransition to be a Relationship2.
		final Relationship2 link = (Relationship2) getElement();
		XmlElement triggerElement = node.getChild("Behavioral_Elements.State_Machines.Transition.trigger", 0);
		if (triggerElement != null) {
			Iterator<XmlElement> children = triggerElement.getChildIterator();
			if (children != null) {
				// A new list replaces the triggers property; each trigger child's xmi.idref is
				// looked up with findModel and the result is added in document order.
				ModelElementCollection events = new ModelElementList();
				while (children.hasNext()) {
					events.addMetaModelElement(context.findModel(children.next().getAttributeValue("xmi.idref")));
				}
				link.setModelPropertyAsMetaModelElementCollection("triggers", events);
			}
		}
		XmlElement effectElement = node.getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
		if (effectElement != null) {
			Iterator<XmlElement> children = effectElement.getChildIterator();
			if (children != null && children.hasNext()) {
				ModelElement3 activity = context.findModel(children.next().getAttributeValue("xmi.id"));
				if (activity != null) {
					// An activity effect on a composite link is added as a child and set as its
					// activity element; any other effect is stored in the composite effect
					// property.
					if (link instanceof CompositeElement2 &&
						activity instanceof ActivityElement2) {
						link.addChild(activity);
						((CompositeElement2) link).setActivityElement((ActivityElement2) activity);
					} else
						link.setModelPropertyAsCompositeMetaModelElement("effect", activity);
				}
			}
		}
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			// The scan goes on until a replacedTransition id resolves, so an accepted extension
			// without one does not end the search.
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					XmlElement transition2Element = extension.getChild("transition2", 0);
					if (transition2Element != null) {
						XmlElement replacedElement = transition2Element.getChild("replacedTransition", 0);
						if (replacedElement != null) {
							String id = replacedElement.getAttributeValue("xmi.value");
							if (id != null) {
								ModelElement3 element = context.findModel(id);
								if (element != null) {
									link.setModelPropertyAsMetaModelElement("replacedTransition", element);
									found = true;
								}
							}
						}
					}
				}
			}
		}
	}

	private ModelElement3 createExceptionHandler(XmlElement node,
												 ModelElement3 parent,
												 ModelProperty property,
												 DiagramContext context) {
		// Only the name is read here; the exception types are linked later in applyExceptionTypes.
		ModelElement3 element = createForHandle(node, "ExceptionHandler", XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);
		return element;
	}

	private ModelElement3 createControlFlow(XmlElement node,
											ModelElement3 parent,
											ModelProperty property,
											DiagramContext context) {
		ModelElement3 element = createForHandle(node, "ControlFlow", XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);
		XmiImporter importer = context.getRepository();
		// Guard text is read for transitions, control flows and object flows, but never for
		// exception handlers.
		applyGuard(node, element);
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					// found is set as soon as an extension is accepted, so only the first accepted
					// extension is read, even when it has no controlFlow child.
					found = true;
					XmlElement controlFlowElement = extension.getChild("controlFlow", 0);
					if (controlFlowElement != null) {
						// controlFlow.generalDurationConstraint
						XmlElement durationElement = controlFlowElement.getChild("generalDurationConstraint", 0);
						if (durationElement != null) {
							// The duration constraint is imported as an owned element under
							// durationConstraint; applyControlFlowProperties later sets the
							// property from its xmi.id.
							importer.resolveOwnedElement(durationElement, null, element.getModelPropertyByName("durationConstraint"), context);
						}
						XmlElement leafElement = controlFlowElement.getChild("leaf", 0);
						if (leafElement != null)
							element.setModelPropertyAsBoolean("leaf", leafElement.getBooleanAttribute("xmi.value"));
						XmlElement visibilityElement = controlFlowElement.getChild("visibility", 0);
						if (visibilityElement != null)
							element.setModelPropertyAsStringSelection("visibility", visibilityElement.getSelectionValue("xmi.value"));
						XmlElement weightElement = controlFlowElement.getChild("weight", 0);
						if (weightElement != null)
							element.setModelPropertyAsString("weight", weightElement.getAttribute("xmi.value", (String) null));
					}
				}
			}
		}
		return element;
	}

	private void applyControlFlowProperties(DiagramContext context) {
		final XmlElement node = getHandle();
		final ModelElement3 link = getElement();
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					found = true;
					XmlElement controlFlowElement = extension.getChild("controlFlow", 0);
					if (controlFlowElement != null) {
						// controlFlow.generalDurationConstraint
						XmlElement durationElement = controlFlowElement.getChild("generalDurationConstraint", 0);
						if (durationElement != null) {
							// This uses the same constraint element imported in createControlFlow
							// and finds the created model by that element's xmi.id.
							link.setModelPropertyAsCompositeMetaModelElement("durationConstraint",
																			 context.findModel(durationElement.getAttributeValue("xmi.id")));
						}
					}
				}
			}
		}
	}

	private ModelElement3 createObjectFlow(XmlElement node,
										   ModelElement3 parent,
										   ModelProperty property,
										   DiagramContext context) {
		ModelElement3 element = createForHandle(node, "ActivityObjectFlow", XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);
		applyGuard(node, element);
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					found = true;
					XmlElement objectFlowElement = extension.getChild("activityObjectFlow", 0);
					if (objectFlowElement != null) {
						// Object flows read multicast and multireceive in addition to the leaf,
						// visibility and weight that control flows also read.
						XmlElement multicastElement = objectFlowElement.getChild("multicast", 0);
						if (multicastElement != null)
							element.setModelPropertyAsBoolean("multicast", multicastElement.getBooleanAttribute("xmi.value"));
						XmlElement multireceiveElement = objectFlowElement.getChild("multireceive", 0);
						if (multireceiveElement != null)
							element.setModelPropertyAsBoolean("multireceive", multireceiveElement.getBooleanAttribute("xmi.value"));
						XmlElement leafElement = objectFlowElement.getChild("leaf", 0);
						if (leafElement != null)
							element.setModelPropertyAsBoolean("leaf", leafElement.getBooleanAttribute("xmi.value"));
						XmlElement visibilityElement = objectFlowElement.getChild("visibility", 0);
						if (visibilityElement != null)
							element.setModelPropertyAsStringSelection("visibility", visibilityElement.getSelectionValue("xmi.value"));
						XmlElement weightElement = objectFlowElement.getChild("weight", 0);
						if (weightElement != null)
							element.setModelPropertyAsString("weight", weightElement.getAttribute("xmi.value", (String) null));
					}
				}
			}
		}
		return element;
	}

	private void applyObjectFlowProperties(DiagramContext context) {
		final XmlElement node = getHandle();
		final ModelElement3 link = getElement();
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					found = true;
					XmlElement objectFlowElement = extension.getChild("activityObjectFlow", 0);
					if (objectFlowElement != null) {
						XmlElement selectionElement = objectFlowElement.getChild("selection", 0);
						if (selectionElement != null) {
							// selection and transformation hold element ids in xmi.value and are
							// resolved here, after creation, with findModel.
							link.setModelPropertyAsMetaModelElement("selection",
																	context.findModel(selectionElement.getAttributeValue("xmi.value")));
						}
						XmlElement transformationElement = objectFlowElement.getChild("transformation", 0);
						if (transformationElement != null) {
							link.setModelPropertyAsMetaModelElement("transformation",
																	context.findModel(transformationElement.getAttributeValue("xmi.value")));
						}
					}
				}
			}
		}
	}

	private void applyGuard(XmlElement node, final ModelElement3 link) {
		// The guard is followed through guard, Guard, expression, BooleanExpression and body, and
		// the first text node becomes the guard string; if any step is missing, no guard is set.
		XmlElement guardElement = node.getChild("Behavioral_Elements.State_Machines.Transition.guard", 0);
		if (guardElement != null) {
			XmlElement child = guardElement.getChildAt(0); // Guard
			if (child != null) {
				child = child.getChild("Behavioral_Elements.State_Machines.Guard.expression", 0); // expression
				if (child != null) {
					child = child.getChild("Foundation.Data_Types.BooleanExpression", 0); // BooleanExpression
					if (child != null) {
						child = child.getChild("Foundation.Data_Types.Expression.body", 0); // body
						if (child != null) {
							XmlText2 textNode = child.getTextNode(0);
							if (textNode != null) {
								link.setModelPropertyAsString("guard", textNode.getValue());
							}
						}
					}
				}
			}
		}
	}

	private void applyExceptionTypes(DiagramContext context) {
		final ModelElement3 element = getElement();
		XmlElement node = getHandle();
		XmlElement extension = ImportUtils.getExtension(node);
		if (extension != null) {
			XmlElement typesElement = extension.getChild("exceptionTypes", 0);
			if (typesElement != null) {
				Iterator<XmlElement> children = typesElement.getChildren("exceptionType");
				if (children != null) {
					// The collection is fetched lazily: the existing exceptionTypes collection is
					// reused, or a new list is installed, only once some type id resolves, so
					// nothing is written when none resolve.
					ModelElementCollection types = null;
					while (children.hasNext()) {
						String id = children.next().getAttribute("xmi.idref", (String) null);
						if (id != null) {
							ModelElement3 type = context.findModel(id);
							if (type != null) {
								if (types == null) {
									types = element.getModelPropertyAsMetaModelElementCollection("exceptionTypes");
									if (types == null) {
										types = new ModelElementList();
										element.setModelPropertyAsMetaModelElementCollection("exceptionTypes", types);
									}
								}
								types.addMetaModelElement(type);
							}
						}
					}
				}
			}
		}
	}

	private void linkSourceAndTarget(DiagramContext context) {
		final XmlElement node = getHandle();
		// The cast requires the created element to be a Relationship2; each end is set only when
		// its id resolves to a Classifier, so a missing id or a non-classifier leaves that end
		// unset.
		final Relationship2 link = (Relationship2) getElement();
		String name = getDisplayName(node, context); // refid of the 'source'
		if (name != null) {
			ModelElement3 source = context.findModel(name);
			if (source != null &&
				source instanceof Classifier)
				link.setSource((Classifier) source);
		}
		name = getLabel(node, context); // refid of the 'target'
		if (name != null) {
			ModelElement3 target = context.findModel(name);
			if (target != null &&
				target instanceof Classifier)
				link.setTarget((Classifier) target);
		}
	}
}
