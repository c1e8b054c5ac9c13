package app.confirm;

/**
 * Told when the user accepts a confirmation asked through {@link Confirmations}.
 */
public interface ConfirmCallback {
	void confirmed();
}
