/*
 * A Widget with two independent string slots, first and second, each null until set. CurveWidget
 * builds on it.
 */
package v.form;

/**
 * Holds two strings.
 */
public class DualLabel extends Widget {
	
	private String first;
	private String second;
	
	public DualLabel(Names keys)
	{
		super(keys);
	}
	
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	
}
