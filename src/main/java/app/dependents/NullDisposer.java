package app.dependents;

/**
 * Disposer handed out by {@link NullWorkbench}; disposing does nothing.
 */
class NullDisposer implements Disposer {

	/**
	 * Held only to tie the disposer to its workbench; dispose does not use it.
	 */
	final NullWorkbench owner;

	NullDisposer(NullWorkbench owner) {
		this.owner = owner;
	}

	/**
	 * Nothing to release, so disposing any number of times is harmless.
	 */
	@Override

	public void dispose() {
	}
}
