/*
 * Public source and destination column names; RelationshipList matches relationships by these
 * pairs.
 */
package app.model17;

public final class ColumnPair {
public String	sourceColumn;
public String	destinationColumn;

	public ColumnPair(String source, String destination) {
		this.sourceColumn = source;
		this.destinationColumn = destination;
	}
}
