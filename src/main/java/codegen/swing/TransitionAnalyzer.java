/*
 * Builds, from a state diagram's transition connectors, per-state lists of the transitions offered
 * from each state, and gives each state and transition pair a stable unique name. The constructor
 * runs analyze once, which fills six lazily created collections through small add and get helpers.
 * Callers then read the result through reverseStates, reverseTransitions and nameOf. Initial
 * transitions are kept in the events list and spread to states by a repeated propagation pass, and
 * states that have forward transitions are dropped from the result at the end. Every iterator
 * handed out walks a copy, so the collections can change while it is in use.
 */
package codegen.swing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.Classifier3;
import app.model.CompositeElement2;
import app.model.NamedElement;
import app.connector.Transition2Connector;
import app.shapes.CompartmentNode;
import app.shapes.ContainerNode;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;

/**
 * Collects the states and transitions of a state diagram and works out
 * which transitions are available from each state.
 */
class TransitionAnalyzer {
	/**
	 * All analysis happens here, so an instance is complete as soon as it is constructed.
	 */
	TransitionAnalyzer(Diagram2 diagram) {
		analyze(diagram);
	}

	/**
	 * Runs in three phases: scan the connectors, propagate transitions between states, then prune
	 * the reverse map.
	 */
	private void analyze(Diagram2 diagram) {
		Connector[] connectors = diagram.getConnectors();
		for (int i = 0; i < connectors.length; i++) {
			Connector connector = connectors[i];
			// Connectors of any other kind are ignored.
			if(connector instanceof Transition2Connector){
				Transition2Connector t2c = (Transition2Connector)connector;
				DiagramNode node = t2c.getSourceNode();
				//process transition in compartment
				if(node instanceof CompartmentNode){
					DiagramNode[] cons = node.getChildren();
					// A compartment is replaced by its child only when it has exactly one child.
					// Otherwise the ContainerNode check below skips it.
					if(cons != null && cons.length == 1){
						node = cons[0];
					}
				}
				// Sources that are not containers contribute nothing, and their targets are not
				// recorded either; this includes compartments with zero or several children.
				if(node instanceof ContainerNode){
					ContainerNode container = (ContainerNode)node;
					Classifier3 sourceState = (Classifier3) container.getModelElement();
					CompositeElement2 transition = (CompositeElement2)t2c.getModelElement();
					NamedElement event = ClosePanelListener.findBounds(transition);
					boolean isInitialState = ClosePanelListener.isInitial(t2c);
					// non-initial transitions need both a label and a named event
					if(!isInitialState){
						if(event == null){
							continue;
						}
						String label = ClosePanelListener.findLabel(transition);
						String eventName = event.getName();
						if(label == null || eventName == null ||
								label.trim().length() == 0 || eventName.trim().length() == 0){
							continue;
						}
					}
					// Initial transitions also go into the events list, which hasEvent later uses
					// to tell them apart.
					if(isInitialState){
						addState(sourceState);
						addEvent(transition);
					}

					addTransition(transition);
					// Only sources whose container is marked forward feed the forward map, while
					// every accepted transition is added to the reverse list of its source.
					if (ClosePanelListener.isForward(container)) {
						addForward(sourceState, transition);
					}
					addReverse(sourceState, transition);

					// The target gets an empty reverse entry, so it appears among reverseStates
					// even without outgoing transitions.
					node = t2c.getTargetNode();
					if(node instanceof ContainerNode){
						sourceState = (Classifier3)((ContainerNode)node).getModelElement();
						addReverseState(sourceState);
					}
				}
			}
		}
		// Repeats the propagation eventCount times stateCount times, and at least once. For
		// example, 2 initial transitions and 3 states give 6 passes, while no initial transitions
		// give 1. Each pass copies the forward transitions onto every reverse state, and adds that
		// state to the states list when the transition is initial.
		for (int i = 0; i < Math.max(eventCount() * stateCount(), 1); i++) {
			for (Iterator<Classifier3> iter1 = forwardStates(); iter1.hasNext(); ) {
				Classifier3 forwardState = iter1.next();
				for (Iterator<Classifier3> iter2 = reverseStates(); iter2.hasNext(); ) {
					Classifier3 reverseState = iter2.next();
					for (Iterator<CompositeElement2> iter3 = forwardTransitions(forwardState); iter3.hasNext(); ) {
						CompositeElement2 transition = iter3.next();
						if (hasEvent(transition)) {
							addState(reverseState);
						}
						addReverse(reverseState, transition);
					}
				}
			}
			// Every known state then receives every accepted transition in its reverse list.
			// addReverse ignores duplicates, so repeated passes do not grow the lists.
			for (Iterator iter1 = stateIterator(); iter1.hasNext(); ) {
				Classifier3 state = (Classifier3)iter1.next();
				for (Iterator iter2 = transitionIterator(); iter2.hasNext(); ) {
					CompositeElement2 transition = (CompositeElement2)iter2.next();
					if (hasEvent(transition)) {
						addState(state);
					}
					addReverse(state, transition);
				}
			}
		}
		// Final pruning: states with forward transitions leave the reverse map entirely, and the
		// remaining states lose their initial transitions, keeping only event-driven ones.
		for (Iterator iter1 = reverseStates(); iter1.hasNext(); ) {
			Classifier3 state = (Classifier3)iter1.next();
			if (hasForward(state)) {
				removeReverseState(state);
			} else {
				for (Iterator iter2 = reverseTransitions(state); iter2.hasNext(); ) {
					CompositeElement2 transition = (CompositeElement2)iter2.next();
					if (hasEvent(transition)) {
						removeReverse(state, transition);
					}
				}
			}
		}
	}

	private void setForward(Map forward) {
		this.forward = forward;
	}

	/**
	 * With autoCreate false this may return null, and every caller treats null as empty.
	 */
	private Map getForward(boolean autoCreate) {
		if (forward == null && autoCreate) {
			setForward(newMap());
		}
		return forward;
	}

	/**
	 * Null arguments are ignored, and each transition is listed at most once per state.
	 */
	private void addForward(Classifier3 sourceState, CompositeElement2 transition) {
		if (sourceState != null && transition != null) {
			Map map = getForward(true);
			List list = (List)map.get(sourceState);
			if (list == null) {
				list = newList();
				map.put(sourceState, list);
			}
			if (!list.contains(transition)) {
				list.add(transition);
			}
		}
	}

	private boolean hasForward(Classifier3 state) {
		Map map = getForward(false);
		if (map != null) {
			return map.containsKey(state);
		}
		return false;
	}

	/**
	 * Iterates over a snapshot of the keys, so analyze can add entries while walking it; HashMap
	 * gives no fixed order.
	 */
	private Iterator forwardStates() {
		Map map = getForward(false);
		if (map != null) {
			map = copyMap(map);
			return map.keySet().iterator();
		}
		return newList().iterator();
	}

	private Iterator forwardTransitions(Classifier3 state) {
		Map map = getForward(false);
		if (map != null) {
			List list = (List)map.get(state);
			if (list != null) {
				return copyList(list).iterator();
			}
		}
		return newList().iterator();
	}

	private void setReverse(Map reverse) {
		this.reverse = reverse;
	}

	/**
	 * Lazy like getForward: the map is created only on the first add.
	 */
	private Map getReverse(boolean autoCreate) {
		if (reverse == null && autoCreate) {
			setReverse(newMap());
		}
		return reverse;
	}

	/**
	 * Registers the state with an empty list and leaves an existing list untouched.
	 */
	private void addReverseState(Classifier3 state) {
		if (state != null) {
			Map map = getReverse(true);
			List list = (List)map.get(state);
			if (list == null) {
				list = newList();
				map.put(state, list);
			}
		}
	}

	private void addReverse(Classifier3 sourceState, CompositeElement2 transition) {
		if (sourceState != null && transition != null) {
			Map map = getReverse(true);
			List list = (List)map.get(sourceState);
			if (list == null) {
				list = newList();
				map.put(sourceState, list);
			}
			if (!list.contains(transition)) {
				list.add(transition);
			}
		}
	}

	private void removeReverseState(Classifier3 state) {
		if (state != null) {
			Map map = getReverse(false);
			if (map != null) {
				map.remove(state);
			}
		}
	}

	/**
	 * Removes only that pair and keeps the state's entry, even if its list becomes empty.
	 */
	private void removeReverse(Classifier3 sourceState, CompositeElement2 transition) {
		if (sourceState != null && transition != null) {
			Map map = getReverse(false);
			if (map != null) {
				List list = (List)map.get(sourceState);
				if (list != null) {
					list.remove(transition);
				}
			}
		}
	}

	/**
	 * Read after analysis. Returns the states left in the reverse map in HashMap order, or an
	 * empty iterator if none were recorded.
	 */
	final Iterator reverseStates() {
		Map map = getReverse(false);
		if (map != null) {
			map = copyMap(map);
			return map.keySet().iterator();
		}
		return newList().iterator();
	}

	/**
	 * Returns a copy of the transitions offered from the state, which is empty when the state is
	 * unknown.
	 */
	Iterator reverseTransitions(Classifier3 state) {
		Map map = getReverse(false);
		if (map != null) {
			List list = (List)map.get(state);
			if (list != null) {
				return copyList(list).iterator();
			}
		}
		return newList().iterator();
	}

	private void setStates(List states) {
		this.states = states;
	}

	private List getStates(boolean autoCreate) {
		if (states == null && autoCreate) {
			setStates(newList());
		}
		return states;
	}

	/**
	 * Keeps insertion order and rejects duplicates; stateCount feeds the pass count in analyze.
	 */
	private void addState(Classifier3 state) {
		if (state != null) {
			List list = getStates(true);
			if (!list.contains(state)) {
				list.add(state);
			}
		}
	}

	private Iterator stateIterator() {
		List list = getStates(false);
		if (list != null) {
			list = copyList(list);
			return list.iterator();
		}
		return newList().iterator();
	}

	private int stateCount() {
		List list = getStates(false);
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	private void setEvents(List events) {
		this.events = events;
	}

	private List getEvents(boolean autoCreate) {
		if (events == null && autoCreate) {
			setEvents(newList());
		}
		return events;
	}

	/**
	 * This list holds initial transitions, not trigger events.
	 */
	private void addEvent(CompositeElement2 event) {
		if (event != null) {
			List list = getEvents(true);
			if (!list.contains(event)) {
				list.add(event);
			}
		}
	}

	private boolean hasEvent(CompositeElement2 event) {
		List list = getEvents(false);
		if (list != null) {
			return list.contains(event);
		}
		return false;
	}

	private int eventCount() {
		List list = getEvents(false);
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	private void setTransitions(List transitions) {
		this.transitions = transitions;
	}

	private List getTransitions(boolean autoCreate) {
		if (transitions == null && autoCreate) {
			setTransitions(newList());
		}
		return transitions;
	}

	private void addTransition(CompositeElement2 transition) {
		if (transition != null) {
			List list = getTransitions(true);
			if (!list.contains(transition)) {
				list.add(transition);
			}
		}
	}

	private Iterator transitionIterator() {
		List list = getTransitions(false);
		if (list != null) {
			list = copyList(list);
			return list.iterator();
		}
		return newList().iterator();
	}

	private void setNames(Map names) {
		this.names = names;
	}

	private Map getNames(boolean autoCreate) {
		if (names == null && autoCreate) {
			setNames(newMap());
		}
		return names;
	}

	/**
	 * Builds a base name from the trimmed state name, an underscore and the trimmed transition
	 * label, so both must be non-null here. It then gathers every name already assigned to any
	 * state. If the base is taken it tries the base with 2 appended, then with 3, and so on, until
	 * a name is free.
	 */
	private String uniqueName(Classifier3 sourceState, CompositeElement2 transition) {
		String fixName = SwingUiGenerator.toFieldName(SwingUiGenerator.toTransitionClassName(
				sourceState.getName().trim() + "_" + ClosePanelListener.findLabel(transition).trim()));
		List list = newList();
		Map map = getNames(false);
		if (map != null) {
			for (Iterator iter1 = map.values().iterator(); iter1.hasNext(); ) {
				for (Iterator iter2 = ((Map)iter1.next()).values().iterator(); iter2.hasNext(); ) {
					list.add((String)iter2.next());
				}
			}
		}
		// duplicates get a numeric suffix starting at 2
		String result = fixName;
		int i = 1;
		while (list.contains(result)) {
			i++;
			result = fixName + i;
		}
		return result;
	}

	/**
	 * Memoizes per state and transition, so repeated calls return the same name. The first call
	 * for a pair fixes its suffix, so names depend on call order. Returns null when either
	 * argument is null.
	 */
	final String nameOf(Classifier3 sourceState, CompositeElement2 transition) {
		String result = null;
		if (sourceState != null && transition != null) {
			Map map = getNames(true);
			Map map2 = (Map)map.get(sourceState);
			if (map2 == null) {
				map2 = newMap();
				map.put(sourceState, map2);
			}
			result = (String)map2.get(transition);
			if (result == null) {
				result = uniqueName(sourceState, transition);
				map2.put(transition, result);
			}
		}
		return result;
	}

	private Map newMap() {
		return new HashMap();
	}

	private Map copyMap(Map map) {
		return new HashMap(map);
	}

	private List newList() {
		return new ArrayList();
	}

	/**
	 * The copy is shallow, so the elements themselves are shared.
	 */
	private List copyList(List list) {
		return new ArrayList(list);
	}

	/**
	 * Maps each state to a map from transition to generated name.
	 */
	private Map names;
	/**
	 * Maps each state to the transitions offered from it, which is the analysis result.
	 */
	private Map reverse;
	/**
	 * Maps each state to the transitions whose source container is marked forward.
	 */
	private Map forward;
	private List states;
	/**
	 * Initial transitions, used as markers by hasEvent.
	 */
	private List events;
	private List transitions;
}
