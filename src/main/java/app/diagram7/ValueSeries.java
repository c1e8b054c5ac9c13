/*
 * Holds a name and three arrays: labels, units and timestamps. Each array is stored and returned
 * as the same reference passed in. No length relation between the arrays is enforced.
 */
package app.diagram7;

/**
 * This object stores a name together with
 * label, unit and timestamp arrays.
 *
 */
public class ValueSeries {
	private String name;
	private String [] labels;
	private String [] units;
	private long [] timestamps;

	public ValueSeries() {
 		super();
 	}

	public String getName() {
		return(name);
	}

	public void setName(String newName) {
		name = newName;
	}

	public String[] getLabels() {
		return(labels);
	}

	public void setLabels(String[] newLabels) {
		labels = newLabels;
	}

	public String[] getUnits() {
		return(units);
	}

	public void setUnits(String[] newUnits) {
		units = newUnits;
	}

	public long[] getTimestamps() {
		return(timestamps);
	}

	public void setTimestamps(long[] newTimestamps) {
		timestamps = newTimestamps;
	}

}
