package app.sync;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.orm.ersyn.SynchronizationState2;

/**
 * Maps the diagrams that a class-to-table synchronization found without a linked diagram to the
 * diagrams they are to be linked to: each class diagram (type 1) gets a new ER diagram of its
 * name, each ER diagram (type 2) a new class diagram of its name.
 */
public class DiagramMapper {

	private DiagramMapper() {
	}

	/** The diagram each of the diagrams maps to. */
	public static Map mapDiagrams(Component parent, DiagramModel2 root, Diagram2[] diagrams, int type,
			SynchronizationState2 result) {
		Map<Diagram2, Diagram2> mapped = new LinkedHashMap<Diagram2, Diagram2>();
		String counterpartType = type == 1 ? "ERDiagram" : "ClassDiagram";
		for (Diagram2 diagram : diagrams) {
			Diagram2 counterpart = root.createDiagram(counterpartType);
			counterpart.setName(diagram.getName());
			mapped.put(diagram, counterpart);
		}
		return mapped;
	}
}
