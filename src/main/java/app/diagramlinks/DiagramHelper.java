package app.diagramlinks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.diagram.Diagram2;

/**
 * The links between diagrams that show the same model from two sides, such as a class diagram and
 * the ER diagram of its tables: each linked diagram points to its target, and a target knows the
 * diagrams linked to it.
 */
public class DiagramHelper {

	private static final Map<Diagram2, List<Diagram2>> targets = new WeakHashMap<Diagram2, List<Diagram2>>();
	private static final Map<Diagram2, List<Diagram2>> sources = new WeakHashMap<Diagram2, List<Diagram2>>();

	private DiagramHelper() {
	}

	/** Links each of the diagrams to the target diagram. */
	public static synchronized void linkDiagrams(Diagram2[] diagrams, Diagram2 target) {
		for (Diagram2 diagram : diagrams) {
			add(targets, diagram, target);
			add(sources, target, diagram);
		}
	}

	/** The diagrams that the diagram is linked to, in the order they were linked. */
	public static synchronized Diagram2[] getTargetDiagrams(Diagram2 diagram) {
		return get(targets, diagram);
	}

	/** The diagrams linked to the diagram, in the order they were linked. */
	public static synchronized Diagram2[] getSourceDiagrams(Diagram2 diagram) {
		return get(sources, diagram);
	}

	private static void add(Map<Diagram2, List<Diagram2>> links, Diagram2 from, Diagram2 to) {
		List<Diagram2> list = links.get(from);
		if (list == null) {
			list = new ArrayList<Diagram2>();
			links.put(from, list);
		}
		if (!list.contains(to)) {
			list.add(to);
		}
	}

	private static Diagram2[] get(Map<Diagram2, List<Diagram2>> links, Diagram2 diagram) {
		List<Diagram2> list = links.get(diagram);
		return list == null ? new Diagram2[0] : list.toArray(new Diagram2[list.size()]);
	}
}
