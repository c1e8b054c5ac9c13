package app.commit;

import app.checkin.serial.Identity;

/**
 * Receives the identity produced when a result arrives.
 */
public interface ResultListener {
	public void onResult(Identity aIdentity);
}
