package app.rules;

/** An element allowed under another, at least min and at most max times (-1: any number). */
public class ChildRule {

	private final String name;
	private final int min;
	private final int max;

	public ChildRule(String name, int min, int max) {
		this.name = name;
		this.min = min;
		this.max = max;
	}

	public String getName() {
		return name;
	}

	/** Whether another one may follow count of them. */
	public boolean allows(int count) {
		return max < 0 || count < max;
	}
}
