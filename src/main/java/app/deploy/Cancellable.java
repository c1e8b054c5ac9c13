package app.deploy;

/** A job running beside a dialog that the user can stop, such as a jar download. */
public interface Cancellable {

	/** Stops the job at its next step. */
	void cancel();
}
