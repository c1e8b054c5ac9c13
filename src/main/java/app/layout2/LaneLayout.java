package app.layout2;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.ParamSpec;
import app.diagram.spec.ViewSpec;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Arranges the nodes of a diagram in lanes. The lanes are filled in the
 * order: interaction actors, boundary, control, entity, others.
 * 
 * <p>
 * Within each lane the nodes are reordered by a simple heuristic based on the
 * lanes of their message partners.
 * </p>
 * 
 * <p>
 * Messages from or to a gate are made horizontal towards the center of their
 * other end; all other messages are stacked vertically.
 * </p>
 */
public class LaneLayout extends ArrangeHelper {

	// ----------------------------------------------------------------------------------------------------
	// *** fields and constants
	// ----------------------------------------------------------------------------------------------------

	private static final int LANE_SPACING = 30;

	private final int margin;

	/**
	 * y position at which the message stack starts
	 */
	private int baseY;

	// ----------------------------------------------------------------------------------------------------
	// *** constructor
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Creates a LaneLayout
	 */
	public LaneLayout() {
		this(LANE_SPACING);
	}

	/**
	 * Creates a LaneLayout with a given margin.
	 * 
	 * @param margin
	 *            margin
	 */
	public LaneLayout(int margin) {
		this.margin = margin;
	}

	// ----------------------------------------------------------------------------------------------------
	// *** layout
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Aligns given containers horizontally in lanes.
	 * @param containers input list
	 * @param ports messages of the diagram
	 * @param region region for the layout
	 */
	@SuppressWarnings("unchecked")
	public void layout(Container2[] containers, Port[] ports, Rectangle region) {

		// The message stack starts below the tallest extent of the containers, so stacked messages
		// begin under the nodes.
		this.baseY = computeMaxExtent(containers);

		/* split into lanes */
		final ArrayList[] lists = new ArrayList[5];
		for (int i = 0; i < lists.length; i++) {
			lists[i] = new ArrayList();
		}
		// Lane indices 0 to 4 follow the documented order: interaction actors, boundary, control,
		// entity, others. The rank heuristic compares these indices, so the order matters.
		partitionActors(containers, lists[0], lists[1], lists[2], lists[3],
				lists[4]);

		/* crossing minimization for each list individually */
		for (int i = 0; i < lists.length; i++) {
			// Every lane must be filled before any reordering, because ranks look up the lane of
			// the other end of each message in all lists.
			reorderByCrossings(lists[i], i, lists);
		}

		/* joint list; sorted to lists in given order */
		final ArrayList actors = new ArrayList();
		// Concatenating in lane order makes the column order lane by lane, each lane in its
		// reordered sequence.
		for (int i = 0; i < lists.length; i++) {
			actors.addAll(lists[i]);
		}

		/* align columns */
		final int spacing = computeSpacing(containers, region);
		alignColumns(margin, actors, spacing);

		// Gates run after column alignment because the horizontal gate messages use the final
		// center x of their other end.
		arrangeGates(ports);

		adjustHeights(containers, ports, actors);
		
		placeLostFoundEnds(containers);
	}

	/**
	 * Makes messages from or to a gate horizontal towards their other end and
	 * stacks all other messages vertically.
	 * 
	 * @param ports
	 *            list of messages
	 */
	private void arrangeGates(Port[] ports) {
		if (ports == null) {
			return;
		}
		final ArrayList messages = new ArrayList();
		for (int i = 0; i < ports.length; i++) {
			Port port = ports[i];
			if (port instanceof ParamSpec) {
				// A gate source keeps its end point's y and only moves the x to the target's
				// center, giving a horizontal segment. With target bounds x=100, width=40 the end
				// x becomes 120.
				if (port.getSource().getTypeName().equals("Gate")) {
					Rectangle bounds = port.getTarget().getBounds();
					Point[] path = port.getPoints();
					port.setPoints(new Point[] {
							path[0], // real source
							new Point((int) bounds.getCenterX(),
									path[path.length - 1].y) });
				} else if (port.getTarget().getTypeName().equals("Gate")) {
					Rectangle bounds = port.getSource().getBounds();
					Point[] path = port.getPoints();
					port.setPoints(new Point[] {
							new Point((int) bounds.getCenterX(), path[0].y),
							path[path.length - 1] // real target
							});
				} else {
					messages.add(port);
				}
			}
		}
		// Messages are stacked in the order given by VersionComparator, and each one sits below
		// the previous one.
		Collections.sort(messages, new VersionComparator());
		int y = baseY;
		ParamSpec last = null;
		for (Iterator it = messages.iterator(); it.hasNext();) {
			final ParamSpec current = (ParamSpec) it.next();
			if (last != null) {
				HashSet endpoints = new HashSet();
				endpoints.add(last.getFrom());
				endpoints.add(last.getTo());
				// If the endpoint set of the previous message is empty after removing both ends of
				// the current one, the two share both ends and no extra gap is added.
				endpoints.remove(current.getFrom());
				endpoints.remove(current.getTo());
				if (endpoints.size() > 0) {
					// previous has different endpoints -> gap
					y += LANE_SPACING;
				}
			}
			moveElement(current, current.getPoints()[0].x, y);
			// The advance is the message's own height plus LANE_SPACING. A message 10 high at
			// y=200 moves the next one to 240, or 270 when the ends differ.
			y += LANE_SPACING + current.getBottom() - current.getTop(); 
			if (isReflexive(current)) {
				// leave room below reflexive messages
				y += LANE_SPACING;
			}
			last = current;
		}
	}

	/**
	 * Rearrange actors in the given list to minimize layout crossings.
	 * 
	 * <p>
	 * Return messages are not taken into account.
	 * </p>
	 * 
	 * @param actors
	 *            the list of actors
	 * @param lane
	 *            the corresponding lane
	 * @param lists
	 *            all lanes; needed to look up the lane of the other end of
	 *            each message
	 * 
	 */
	private void reorderByCrossings(List actors, int lane, ArrayList[] lists) {
		if (actors.size() <= 1) {
			return;
		}

		/*
		 * we need to rearrange the actors according to estimated layout
		 * crossings, but in a very simple and crude manner.
		 * 
		 * A message coming from a lane above or going to a lane that is not
		 * below raises the rank of the actor; any other message lowers it.
		 */
		final int[] ranks = new int[actors.size()];
		for (int i = 0; i < actors.size(); i++) {
			Container2 actor = (Container2) actors.get(i);
			int rank = 0;
			Port[] incoming = actor.getIncoming();
			for (int j = 0; j < incoming.length; j++) {
				Port port = incoming[j];
				if (port instanceof ParamSpec && !isReturnAction(port)) {
					// Actors not found in any lane count as lane 0, so such a message counts as
					// coming from above for every lane except lane 0.
					final int sourceLane = laneOf(port.getSource(), lists);
					// A message from the same lane counts as not from above and lowers the rank.
					// An outgoing message to the same lane raises it.
					if (sourceLane < lane) {
						rank++;
					} else {
						rank--;
					}
				}
			}
			Port[] outgoing = actor.getOutgoing();
			for (int j = 0; j < outgoing.length; j++) {
				Port port = outgoing[j];
				if (port instanceof ParamSpec && !isReturnAction(port)) {
					final int targetLane = laneOf(port.getTarget(), lists);
					if (targetLane > lane) {
						rank--;
					} else {
						rank++;
					}
				}
			}
			ranks[i] = rank;
		}

		/*
		 * selection sort of the actors by descending rank
		 */
		for (int i = 0; i < actors.size(); i++) {
			int max = ranks[i];
			int midx = i;
			for (int j = i; j < actors.size(); j++) {
				if (ranks[j] > max) {
					max = ranks[j];
					midx = j;
				}
			}
			if (midx != i) {
				/* move the highest rank to position i */
				final Object tmp = actors.get(i);
				actors.set(i, actors.get(midx));
				actors.set(midx, tmp);
				// Ranks are swapped together with the actors so that ranks[k] keeps matching the
				// actor at position k.
				int v = ranks[i];
				ranks[i] = ranks[midx];
				ranks[midx] = v;
			}
		}

	}

	/**
	 * determine lane for actor
	 * 
	 * @param actor
	 *            actor
	 * @param lists
	 *            list of lists
	 * @return index of list that actor is contained in; 0 if not contained
	 */
	private int laneOf(Figure actor, ArrayList[] lists) {
		for (int i = 0; i < lists.length; i++) {
			if (lists[i].contains(actor)) {
				return i;
			}
		}
		// Returning 0 for unknown actors treats them as members of the first lane.
		return 0;
	}

	/**
	 * test if port is a return message
	 * 
	 * @param port
	 *            port
	 * @return true if is a return message, false otherwise
	 */
	private boolean isReturnAction(Port port) {
		final ModelElement3 type =
				port.getModelElement().getModelPropertyAsCompositeMetaModelElement(
						"actionType");
		if (type == null) {
			return false;
		}
		return type.getModelType().equals("ActionTypeReturn");
	}

	/**
	 * Separates actors into lanes. Note that output lists are not sorted.
	 * 
	 * @param actors
	 *            input list
	 * @param entries
	 *            lane of interaction actors
	 * @param boundaries
	 *            boundary lane
	 * @param controls
	 *            control lane
	 * @param entities
	 *            entity lane
	 * @param others
	 *            lane of all other actors
	 */
	private void partitionActors(Container2[] actors, ArrayList entries,
			ArrayList boundaries, ArrayList controls, ArrayList entities,
			ArrayList others) {
		for (int i = 0; i < actors.length; i++) {
			Container2 actor = actors[i];
			// Containers that are neither EntrySpec nor ViewSpec go into no lane and are not
			// reordered or placed as columns here.
			if (actor instanceof EntrySpec || actor instanceof ViewSpec) {
				StereotypeProperty stPro =
						(StereotypeProperty) actor.getModelElement().getModelPropertyByName(
								"stereotypes");
				// The type name is checked before stereotypes, so an InteractionActor always goes
				// into the first lane whatever its stereotypes.
				if (actor.getTypeName()
						.equals("InteractionActor")) {
					entries.add(actor);
				} else if (stPro != null) {
					if (stPro.hasStereotype("boundary")) {
						boundaries.add(actor);
					} else if (stPro.hasStereotype("control")) {
						controls.add(actor);
					} else if (stPro.hasStereotype("entity")) {
						entities.add(actor);
					} else {
						// unrecognized stereotype
						// -> last lane
						others.add(actor);
					}
				} else {
					// no stereotype specified
					// -> last lane
					others.add(actor);
				}
			}
		}
	}
}
