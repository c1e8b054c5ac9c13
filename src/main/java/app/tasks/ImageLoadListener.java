package app.tasks;

/**
 * Told by the task manager client when the member photo it was registered for is dropped from the
 * client's picture cache, so the holder can load it again.
 */
public interface ImageLoadListener {

	void onImageCleared();
}
