package app.checkin.serial;

/**
 * Holds two strings for view state, each null until its setter is called.
 */
public class TextPair extends ViewStateBase {
	
	private String first;
	private String second;
	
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
