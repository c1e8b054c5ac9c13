/*
 * Holds a link's label and the text searched for; one-argument form uses both equal.
 */
package app.text.links;

public class LinkSpec {
		public final String label;
		public final String target;

		public LinkSpec(String s) {
			this(s, s);
		}
		
		public LinkSpec(String l, String t) {
			label = l;
			target = t;
		}
	}
