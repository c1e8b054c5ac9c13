package app.codegen7;

/**
 * One parameter of a parameterized code field (a .NET indexer), as ModelUtil compares it with the
 * parameters of a model attribute: its name, type name and direction.
 */
public class DiagramFactory {

	final String name;
	final String type;
	final String direction;

	public DiagramFactory(String name, String type, String direction) {
		this.name = name;
		this.type = type;
		this.direction = direction;
	}
}
