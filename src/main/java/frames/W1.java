package frames;

/**
 * A top-level window that a peer program embeds by its native window handle.
 */
public interface W1 {

	/** The native handle of the window, as the peer addresses it. */
	int getHandle();
}
