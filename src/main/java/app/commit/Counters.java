package app.commit;

/**
 * Two independent counters that start at zero and can only be incremented.
 */
public class Counters {
	private int firstCounter;
	private int secondCounter;

	public int getFirst() {
		return this.firstCounter;
	}

	public void incrementFirst() {
		this.firstCounter += 1;
	}

	public int getSecond() {
		return this.secondCounter;
	}

	public void incrementSecond() {
		this.secondCounter += 1;
	}

	// The names the history writer counts under: every line written, and the moves among them.

	public void incrementTotal() {
		incrementFirst();
	}

	public void incrementMoved() {
		incrementSecond();
	}

}
