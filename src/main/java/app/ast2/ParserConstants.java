package app.ast2;

/**
 * Constants of the Java source parser whose nodes this package holds.
 */
public interface ParserConstants {

	/**
	 * The node kinds, by id: 112 kinds, one for each node class that NodeVisitor visits. The tree
	 * keeps no production names for them, so each kind is named by its id.
	 */
	String[] nodeNames = KindNames.of(112);

	/** Builds the kind names. */
	final class KindNames {
		private KindNames() {
		}

		static String[] of(int count) {
			String[] names = new String[count];
			for (int i = 0; i < count; i++) {
				names[i] = "Node" + i;
			}
			return names;
		}
	}
}
