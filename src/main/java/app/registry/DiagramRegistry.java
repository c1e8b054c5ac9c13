package app.registry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * The diagram kinds and element types this installation offers, read once from
 * diagram-kinds.properties beside this class (each a comma separated list).
 */
public class DiagramRegistry {

	private static DiagramRegistry instance;

	private final Set<String> diagrams = new LinkedHashSet<String>();
	private final Set<String> elements = new LinkedHashSet<String>();

	public static synchronized DiagramRegistry getInstance() {
		if (instance == null) {
			instance = new DiagramRegistry();
		}
		return instance;
	}

	private DiagramRegistry() {
		Properties kinds = new Properties();
		InputStream in = DiagramRegistry.class.getResourceAsStream("diagram-kinds.properties");
		if (in != null) {
			try {
				try {
					kinds.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		read(kinds.getProperty("diagrams"), diagrams);
		read(kinds.getProperty("elements"), elements);
	}

	private static void read(String list, Set<String> into) {
		if (list != null) {
			for (String name : list.split(",")) {
				if (name.trim().length() > 0) {
					into.add(name.trim());
				}
			}
		}
	}

	/** Whether the diagram kind of this name is offered. */
	public boolean isRegistered(String diagramType) {
		return diagrams.contains(diagramType);
	}

	public boolean contains(String diagramType) {
		return isRegistered(diagramType);
	}

	public boolean isDiagramEnabled(String diagramType) {
		return isRegistered(diagramType);
	}

	public boolean isAvailable(String diagramType) {
		return isRegistered(diagramType);
	}

	public boolean isSupported(String diagramType) {
		return isRegistered(diagramType);
	}

	/** Whether elements of this model type may be created. */
	public boolean isTypeEnabled(String elementType) {
		return elements.contains(elementType);
	}

	public String[] getDiagramNames() {
		return diagrams.toArray(new String[diagrams.size()]);
	}

	public String[] getElementNames() {
		return elements.toArray(new String[elements.size()]);
	}
}
