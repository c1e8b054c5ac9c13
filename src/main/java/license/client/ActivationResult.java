/*
 * Immutable outcome of an activation: a success flag and an optional exception, which the
 * one-argument constructor leaves null.
 */
package license.client;

public class ActivationResult {
	public final boolean success;
	public final Exception error;

	public ActivationResult(final boolean success) {
		this.success = success;
		this.error = null;
	}

	public ActivationResult(final boolean success, final Exception error) {
		this.success = success;
		this.error = error;
	}
}
