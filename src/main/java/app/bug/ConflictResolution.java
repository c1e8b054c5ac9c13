package app.bug;

/**
 * How a file's conflict between the local and the server copy is solved. The state picks the
 * handler that applies the solution (1 the local copy is kept as modified, 2 it is kept
 * unmodified, 3 it was renamed).
 */
public class ConflictResolution
{
	private final int state;

	public ConflictResolution(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
