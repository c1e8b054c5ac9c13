/*
 * Gives the three open element names as "Path", "CommunicationNetwork" and "AndJunction", read
 * through the ElementTypes default getters.
 */
package app.alvotor.importer;

public class SpecialBoxTypes implements ElementTypes{

	@Override public String primaryName() {
		return "Path";
	}
	@Override public String secondaryName() {
		return "CommunicationNetwork";
	}
	@Override public String tertiaryName() {
		return "AndJunction";
	}
}
