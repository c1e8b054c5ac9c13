/*
 * Models combined fragments and their operands with one node type. A non-null operator means an
 * alt, opt or loop frame, which also serves as its own first operand; a null operator means an
 * else operand. Rendering reads child lines until "end", so nested frames become children and else
 * operands hang off the frame. Update creates the frame, one compartment per operand and their
 * heights. Finishing sizes the frame across the lifelines it touches, widens enclosing frames and
 * shifts elements so nested frames do not overlap. A frame's updateNode must run before its
 * operands' updateNode, because it hands them the frame figure.
 */
package app.model6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import app.diagram.DiagramElement;
import app.shapes.ActionWidget;
import app.shapes.CompartmentNode;
import app.shapes.OperationNode;
import app.briralia.layout.LayoutTracker;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;
import app.model.ActionElement;
import app.model.ActionElementCollection;
import app.model.CombinedFragment;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * @composed 1 - * Node2
 */
public class Fragment extends Node2 {
	/**
	 * Null marks an else operand; non-null marks a combined fragment.
	 */
	private final InteractionOperator fragmentType;
	private final String condition;
	/**
	 * The frame figure. A frame sets it in its own updateNode and copies it into each operand
	 * child.
	 */
	private OperationNode figure;
	
	public Fragment(InteractionOperator fragmentType, String condition) {
		this.fragmentType = fragmentType;
		this.condition = condition;
	}

	/**
	 * Union of this node's attributes and those of all children, recursing through nested
	 * fragments. A child's widget that is already collected is skipped, so each lifeline appears
	 * once.
	 */
	@Override
	public ActionWidget[] getAttributes() {
		Collection c = new ArrayList();
		ActionWidget[] output = super.getAttributes();
		if (output != null) {
			for (ActionWidget w : output) {
				c.add(w);
			}
		}
		Node2[] ns = this.getChildren();
		if (ns != null) {
			for (Node2 n : ns) {
				ActionWidget[] atts = n.getAttributes();
				if (atts != null) {
					for (ActionWidget a : atts) {
						if (!c.contains(a)) {
							c.add(a);
						}
					}
				}
			}
		}
		output = new ActionWidget[c.size()];
		c.toArray(output);
		return output;
	}
	
	
	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
			for (String line = reader.readTrimmedLine(); line != null; line = reader.readTrimmedLine()) {
				if ("end".equals(line)) { // end of section?
					return; // exit loop
				}
				// identify element
				Node2 child = parser.parse(line, reader);
				if (child != null) {
					// An else operand ends the current compartment. In both branches the method
					// returns after rendering the operand, so the operand's own "end" closes the
					// whole frame.
					if (child instanceof Fragment && ((Fragment)child).fragmentType == null) { // if child is an operand
						if (fragmentType == null) { // if this is also an operand
							// attach operand to grandparent
							child.setParent(parent);
							child.render(parent, importer, reader, parser);
							return;
						}
						// first operand of this combined fragment
						child.setParent(this);
						child.render(this, importer, reader, parser);
						return;
					} else {
						child.setParent(this);
						child.render(this, importer, reader, parser);
					}
				}
			}
	}
	
	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		OperationNode operation;
		int y;
		if (fragmentType != null) {
			// create the combined fragment
			operation = importer.createCombinedFragment(fragmentType, parent);
			this.figure = operation;
			// assign children
			Node2[] ns = this.getChildren();
			if (ns != null) {
				for (Node2 fragment : ns) {
					if (fragment instanceof Fragment && ((Fragment)fragment).fragmentType == null) {
						((Fragment)fragment).figure = operation;
					}
				}
			}
			// allocate a new line
			y = importer.allocateY(false);
		} else {
			// An operand reuses the figure its frame assigned and starts at the current line
			// instead of allocating a new one.
			operation = this.figure;
			y = importer.getCurrentY();
		}
		// Both kinds get a compartment; for a frame this is its first operand, which carries the
		// frame's own condition.
		CompartmentNode c = importer.createOperand(operation, y);
		InteractionOperand o = (InteractionOperand)c.getModelElement();
		this.setLayoutAndStyle(c, o);
		InteractionConstraint cond = o.getConstraint();
		if (cond == null) {
			cond = (InteractionConstraint)importer.getProject().getModelFactory().createElement("InteractionConstraint");
			o.setConstraint(cond);
		}
		cond.setCondition(condition);
	}

	@Override
	protected void updateChildren(TextSequenceImporter importer) {
		boolean heightSet = false;
		Node2[] ns = this.getChildren();
		if (ns != null) {
			for (Node2 n : ns) {
				// close this compartment where the next operand begins
				if (!heightSet && n instanceof Fragment && ((Fragment)n).fragmentType == null) {
					int h = importer.allocateY(false) - getLayout().getY();
					getLayout().setHeight(h);
					heightSet = true;
				}
				n.update(importer, this);
			}
		}
		// Without any operand child, the single compartment runs down to a freshly allocated line.
		if (!heightSet) {
			int h = importer.allocateY(false) - getLayout().getY();
			getLayout().setHeight(h);
		}
		if (fragmentType != null) {
			// the frame ends at the current line
			int h = importer.getCurrentY() - figure.getY();
			figure.setHeight(h);
		}
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
		if (fragmentType != null) {
			// Only frames do the horizontal layout. The model's element list receives each touched
			// lifeline's model element once, in position order.
			ModelElementCollection elements = ((CombinedFragment)figure.getModelElement()).getElements();
			ActionWidget[] widgets = getAttributes();
			if (widgets != null && widgets.length > 0) {
				importer.sortByPosition(widgets);
				for (ActionWidget w : widgets) {
					ModelElement3 e = ((DiagramElement)w).getModelElement();
					if (e != null && !elements.containsMetaModelElement(e)) {
						elements.addMetaModelElement(e);
					}
				}
				ActionWidget first = widgets[0];
				ActionWidget last = widgets[widgets.length - 1];
				
				// The frame spans from 50 left of the first lifeline's centre to 50 right of the
				// last's. First x 100 width 80 and last x 400 width 80 give 90 to 490, width 400.
				int leftmost = first.getX() + first.getWidth() / 2 - 50;
				int rightmost = last.getX() + last.getWidth() / 2 + 50;
				
				// reassign frame position
				figure.setX(leftmost);
				figure.setWidth(rightmost - leftmost);
				// update mask
				getLayout().setX(leftmost);
				getLayout().setWidth(rightmost - leftmost);
				Node2[] ns = this.getChildren();
				if (ns != null) {
					for (Node2 e : ns) {
						if (e instanceof Fragment && ((Fragment)e).fragmentType == null) {
							e.getLayout().setX(leftmost);
							e.getLayout().setWidth(rightmost - leftmost);
						}
					}
				}
				// scan parents, preventing overlap between combined fragments
				// also record scan depth (number of parent combined fragments)
				int depth = 0;
				LayoutTracker positioner = importer.getPositioner();
				Node2 p = this.getParent();
				while (p != null) {
					// Operand ancestors are skipped, but the walk continues through them to the
					// enclosing frame. Each enclosing frame adds one to depth and pushes the local
					// edges out by 10.
					if (p instanceof Fragment && ((Fragment)p).fragmentType != null) {
						// this fragment is inside of a parent combined fragment
						depth++;
						leftmost -= 10;
						rightmost += 10;
						OperationNode parentFigure = ((Fragment)p).figure;
						ActionWidget[] pws = p.getAttributes();
						importer.sortByPosition(pws);
						ActionWidget pfirst = pws[0];
						ActionWidget plast = pws[pws.length - 1];
						// An ancestor is resized only when it shares the first or last lifeline.
						// The shared edge takes the widened child edge, and the other edge is
						// rebuilt from the ancestor's own lifeline centre plus 10 per recorded
						// count.
						if (pfirst == first || plast == last) {
							// parent starts or ends at the same time as child
							int pl = leftmost;
							int pr = rightmost;
							if (pfirst != first) {
								pl = pfirst.getX() + pfirst.getWidth() / 2 - 50 - positioner.getCount(pfirst) * 10;
							}
							if (plast != last) {
								pr = plast.getX() + plast.getWidth() / 2 + 50 + positioner.getCount(pfirst) * 10;
							}
							parentFigure.setX(pl);
							parentFigure.setWidth(pr - pl);
							// update mask
							p.getLayout().setX(pl);
							p.getLayout().setWidth(pr - pl);
							Node2[] ns2 = p.getChildren();
							if (ns2 != null) {
								for (Node2 e : ns2) {
									if (e instanceof Fragment && ((Fragment)e).fragmentType == null) {
										e.getLayout().setX(pl);
										e.getLayout().setWidth(pr - pl);
									}
								}
							}
						}
					}
					p = p.getParent();
				}
				// prevent collision between adjacent parallel combined fragments
				int count = positioner.getCount(first);
				// The positioner keeps, per first lifeline, the depth already made room for, and
				// only the missing levels are shifted. Depth 2 with count 0 moves elements by 20.
				if (count < depth) {
					// register count
					positioner.setCount(first, depth);
					// displacement required
					int shift = (depth - count) * 10;
					// shift previous messages to the right
					importer.shiftElements(leftmost - 1, shift, null);
					// shift subsequent messages to the right
					importer.shiftElements(rightmost - shift - 1, shift, null);
				}
			}
		}
		// Runs for frames and operands alike. Each direct Message2 child's model element joins
		// this compartment's operand; messages inside nested fragments are added by those
		// fragments' own operands.
		ActionElementCollection atts = ((InteractionOperand)this.getStyle()).getActionElements();
		Node2[] ns = this.getChildren();
		if (ns != null) {
			for (Node2 n : ns) {
				if (n instanceof Message2) {
					atts.add((ActionElement)n.getStyle());
				}
			}
		}
	}

}
