/*
 * Shared string constants for Rose import. Names ending in KEY hold lower-case property names; the
 * others hold values such as visibility names, type and diagram names, range strings and two
 * containment texts.
 */
package app.petal;

public interface RoseKeywords
{
	public static final String ABSTRACT_VALUE = "abstract";

	public static final String ACTIVE_VALUE = "Active";

	public static final String SUPERCLASSES_KEY = "superclasses";

	public static final String LOCATION_KEY = "location";

	public static final String CONCURRENCY_KEY = "concurrency";

	public static final String EXTERNAL_DOCS_KEY = "external_docs";

	public static final String STATEMACHINE_KEY = "statemachine";

	public static final String ACTOR_VALUE = "Actor";

	public static final String INTERFACE_VALUE = "Interface";

	public static final String PARTITIONS_KEY = "partitions";

	public static final String LABEL_KEY = "label";

	public static final String STATEDIAGRAMS_KEY = "statediagrams";

	public static final String EXTEND_KEY = "extend";

	public static final String INCLUDE_KEY = "include";

	public static final String STEREOTYPE_KEY = "stereotype";

	public static final String CLASS_DIAGRAM_VALUE = "ClassDiagram";

	public static final String USE_CASE_DIAGRAM_VALUE = "UseCaseDiagram";

	public static final String DOCUMENTATION_KEY = "documentation";

	public static final String VERTICES_KEY = "vertices";

	/**
	 * Visibility values, with the capitalization shown here.
	 */
	public static final String PUBLIC_VALUE = "Public";

	public static final String IMPLEMENTATION_VALUE = "Implementation";

	public static final String PRIVATE_VALUE = "Private";

	public static final String PROTECTED_VALUE = "Protected";

	/**
	 * Range strings, from a single "0" up to "1..n" and "n".
	 */
	public static final String VALUE_ZERO = "0";

	public static final String VALUE_ZERO_OR_ONE = "0..1";

	public static final String VALUE_ZERO_TO_N = "0..n";

	public static final String VALUE_ONE = "1";

	public static final String VALUE_ONE_TO_N = "1..n";

	public static final String VALUE_N = "n";

	public static final String BY_VALUE = "By Value";

	public static final String BY_REFERENCE = "By Reference";
}
