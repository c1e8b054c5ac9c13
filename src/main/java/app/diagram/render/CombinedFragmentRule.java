/*
 * Builds combined fragment figures, reading shape and label data from the "box" and "note"
 * children when they exist. A node is accepted only if its referenced model loader was itself
 * accepted. onPrepare turns each swimlane child into an InteractionOperand model element plus a
 * compartment box, stacking the boxes top-down inside the fragment. afterFinish scans the sibling
 * loaders under the parent. It adds lifelines whose centre falls within the fragment's horizontal
 * span to the fragment, and assigns each message to the operand whose bounds contain both of its
 * ends.
 */
package app.diagram.render;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ActionElement;
import app.model.CombinedFragment;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.shapes.PolylineShape;
import app.shapes.ActionWidget;
import app.shapes.CompartmentNode;
import app.shapes.OperationNode;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class CombinedFragmentRule extends ElementRenderer {

	public CombinedFragmentRule() {
		super("CombinedFragment");
	}

	protected XmlElement getShapeNode(XmlElement node) {
		XmlElement box = findChild(node, "box", false);
		if (box != null) {
			return box;
		}
		return super.getShapeNode(node);
	}

	@Override
	protected XmlElement getLabelNode(XmlElement node) {
		XmlElement note = findChild(node, "note", false);
		if (note != null) {
			return note;
		}
		return super.getShapeNode(node);
	}

	protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
		String refer = readModelId(node);
		if (refer != null) {
			ElementLoader target = importer.getHandler(refer);
			// A missing model id, an unknown loader or a loader that was not accepted rejects the
			// node without calling super.accepts.
			if (target != null && target.isAccepted()) {
				return super.accepts(node, handler, importer);
			}
		}
		return false;
	}

	protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
		super.onPrepare(importer, loader);

		if (getPresentation() != null) {
			XmlElement node = getXmlNode();
			OperationNode numberNoteFigure = (OperationNode) getPresentation();

			XmlElement swimlanes = findChild(node, "swimlanes", true);
			// Operands are built only when the swimlanes block exists and has a count above zero.
			// The count only gates the work; the loop walks the actual swimlane children.
			if (swimlanes != null && swimlanes.readInt("count", 0) > 0) {

				String refer = readModelId(node);
				if (refer != null) {
					ElementLoader target = importer.getHandler(refer);
					if (target != null && target.getFigure() instanceof CombinedFragment) {
						CombinedFragment combinedFragment = (CombinedFragment) target.getFigure();

						// Each operand takes the fragment's x and full width and starts at the
						// running y. y then advances by the operand's height, so operands stack
						// without gaps. For example, fragment y 50 with heights 40 and 60 places
						// the operands at y 50 and 90.
						int pos = 0;
						int y = numberNoteFigure.getY();
						int x = numberNoteFigure.getX();
						int w = numberNoteFigure.getWidth();

						Iterator<XmlElement> swimlaneIter = swimlanes.getChildren("swimlane");

						while (swimlaneIter.hasNext()) {
							pos += 1;
							XmlElement swimlane = swimlaneIter.next();

							// A swimlane with no id or name gets "x" plus its 1-based position,
							// e.g. "x2", so the ids built from name below still differ between
							// operands.
							String name = readIdOrName(swimlane);
							if (name == null) {
								name = "x" + pos;
							}
							// The model element id is the element id plus name plus "_model", and
							// the box id is the element id plus name.
							InteractionOperand interactionOperand = (InteractionOperand) importer.resolveElementWithParent(
								getElementId() + name + "_model", "InteractionOperand", combinedFragment, null);
							CompartmentNode operandNode = (CompartmentNode) importer.resolveConnector(
								getElementId() + name, "InteractionOperand", this);
							String nickname = swimlane.getAttribute("name", null);
							interactionOperand.setNickname(nickname);
							// Only a non-empty name creates or updates a guard. An existing guard
							// is reused rather than replaced. An empty or null name leaves any
							// guard as it was, though the nickname is still set.
							if (nickname != null && nickname.length() > 0) {
								InteractionConstraint constrain = interactionOperand.getGuard();
								if (constrain == null) {
									constrain = (InteractionConstraint) importer.resolveElementWithParent(getElementId() +
										name + "_guard", "InteractionConstraint", interactionOperand,
										interactionOperand.getModelPropertyByName("guard"));
									interactionOperand.setGuard(constrain);
								}
								constrain.setText(nickname);
							}

							operandNode.setExpanded(true);
							attachModel(operandNode, interactionOperand, importer);

							// The swimlane's "width" attribute becomes the operand's height (the
							// fourth setBounds argument). The box's current height is the default
							// when the attribute is absent.
							int w1 = readScaledInt(swimlane, "width", operandNode.getHeight());
							operandNode.setBounds(x, y, w, w1);

							y += w1;
						}

					}
				}

			}
		}

	}

	public void afterFinish(VisualUmlImporter importer) {
		super.afterFinish(importer);
		// A parent loader is required because the lifelines and messages checked below are its
		// children.
		if (getPresentation() instanceof OperationNode && getParent3() != null) {
			ElementLoader parent = getParent3();
			OperationNode operationNode = (OperationNode) getPresentation();
			CombinedFragment interactionOperator = (CombinedFragment) operationNode.getModelElement();
			int rectL = operationNode.getX();
			int rectR = rectL + operationNode.getWidth();
			ElementLoader[] childHandlers = parent.getChildren();
			int count = childHandlers == null ? 0 : childHandlers.length;

			for (int i = 0; i < count; i++) {
				ElementLoader childHandler = childHandlers[i];
				if (childHandler == this) {
					// skip myself
					continue;
				}
				if (childHandler.getPresentation() instanceof ActionWidget) {
					if (childHandler.getPresentation().getModelElement() instanceof Lifeline) {
						DiagramElement lifeLineNode = childHandler.getPresentation();
						// A lifeline is covered when its horizontal centre lies in [rectL, rectR],
						// both ends inclusive. For example, a fragment from 100 to 300 covers a
						// lifeline at x 280 with width 40, whose centre is 300.
						int x = lifeLineNode.getX() + lifeLineNode.getWidth() / 2;
						if (rectL <= x && x <= rectR) {
							interactionOperator.getMetaModel().addMetaModelElement(lifeLineNode.getModelElement());
						}
					}
				}
			}

			Diagram2 diagram = operationNode.getDiagram();
			Collection<DiagramElement> operandList = new ArrayList<DiagramElement>();
			// Operand boxes are found through the diagram by their model elements. Operands
			// without a DiagramNode are skipped.
			ModelElement3[] operands = interactionOperator.toChildrenArray("InteractionOperand");
			count = operands == null ? 0 : operands.length;
			for (int k = 0; k < count; k++) {
				DiagramElement operandBox = diagram.getDiagramElement(operands[k]);
				if (operandBox instanceof DiagramNode) {
					operandList.add(operandBox);
				}
			}

			DiagramNode[] operandBoxes = new DiagramNode[operandList.size()];
			operandList.toArray(operandBoxes);

			count = operandBoxes == null ? 0 : operandBoxes.length;
			for (int k = 0; k < count; k++) {
				DiagramNode operandBox = operandBoxes[k];
				InteractionOperand interactionOperand = (InteractionOperand) operandBox.getModelElement();
				Rectangle bounds = new Rectangle(operandBox.getX(), operandBox.getY(), operandBox.getWidth(),
					operandBox.getHeight());
				// The siblings are re-read for every operand, so each message is tested against
				// each operand box.
				childHandlers = parent.getChildren();
				int count1 = childHandlers == null ? 0 : childHandlers.length;

				for (int i1 = 0; i1 < count1; i1++) {
					ElementLoader childHandler = childHandlers[i1];
					if (childHandler == this) {
						// skip myself
						continue;
					}
					if (childHandler.getPresentation() instanceof PolylineShape) {
						if (childHandler.getPresentation().getModelElement() instanceof ActionElement) {
							PolylineShape messageNode = (PolylineShape) childHandler.getPresentation();
							ActionElement actionElement = (ActionElement) messageNode.getModelElement();
							Point[] pp = messageNode.getPoints();
							int j1 = pp == null ? 0 : pp.length;
							// a message belongs to the operand when both of its ends lie inside it
							if (j1 > 1 && bounds.contains(pp[0]) && bounds.contains(pp[j1 - 1])) {
								// A message not fully inside this operand is removed from it. A
								// message that crosses operand boundaries, or has fewer than two
								// points, therefore ends up in none of the operands.
								interactionOperand.getMetaModel().addMessage(actionElement);
							} else {
								interactionOperand.getMetaModel().removeMetaModelElement(actionElement);
							}
						}
					}
				}

			}

		}
	}

}
