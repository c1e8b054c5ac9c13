package app.request;

/**
 * Hears how a {@link Request} ended: done ({@link #onAltChanged}), refused by the server with a
 * reason ({@link #onSaveError}), failed on an error ({@link #onFailure}) or called off before it
 * ran ({@link #onAltChangedBack}). Each request calls exactly one of them, once.
 */
public interface RequestListener {

	void onAltChanged(Request request);

	void onSaveError(Request request, int reasonCode, String reason);

	void onFailure(Request request, RuntimeException e);

	void onAltChangedBack(Request request);
}
