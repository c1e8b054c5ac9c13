/*
 * Runs MinimizeAnimation objects on a background thread. enqueue adds an animation and wakes the
 * loop. Each pass of run steps every queued animation, finishes and removes any whose step returns
 * false, and schedules a host layout on the Swing event thread. When a pass finds the queue empty,
 * it schedules validation of the host's owner, clears running and waits; if nothing is enqueued
 * during the wait, the loop ends and the queue detaches itself from the settings' event handler.
 * The loop and enqueue change queue state while holding this object's monitor.
 */
package app.dock;

public class AnimationQueue implements Runnable {
	protected final static long serialVersionUID = 1;
	private ToolbarPanel host;
	private java.util.Vector<MinimizeAnimation> animations;
	private boolean running = true;
	/**
	 * Number of enqueue calls since the queue last drained, counted even when the animation was
	 * already queued; run scrolls only when this is exactly one.
	 */
	private int queuedCount = 0;

	AnimationQueue(ToolbarPanel host) {
		animations = new java.util.Vector<MinimizeAnimation>();
		setHost(host);
	}

	public void setHost(ToolbarPanel value) {
		host = value;
	}

	public ToolbarPanel getHost() {
		return host;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return getRunning();
	}

	public boolean getRunning() {
		return running;
	}

	public void enqueue(MinimizeAnimation animation) {
		// Incremented under the lock; run resets it only when the queue drains.
		synchronized (this) {
			this.queuedCount++;
			// Membership uses Vector.contains, so a duplicate is neither added nor prepared again.
			// A new animation is prepared here a second time after its constructor, so its sizes
			// reflect the item at enqueue time.
			if (!animations.contains(animation)) {
				animations.add(animation);
				animation.prepare();
			}
			// Setting running before notifyAll keeps the loop going after a wait that this call
			// ended.
			running = true;
			notifyAll();
		}
	}

	public int getAnimationCount() {
		return animations.size();
	}

	public void run() {
		MinimizeAnimation[] working;
		synchronized (this) {
			while (getRunning()) {
				// Iterating a snapshot array lets finished animations be removed from the vector
				// without disturbing the pass.
				working = new MinimizeAnimation[animations.size()];
				animations.toArray(working);
				for (int i = 0; i < working.length; i++) {
					if (!working[i].step()) {
						working[i].finish();
						animations.remove(working[i]);

						// Scrolls only when a single request is pending, the animation was created
						// active, and the item ended up NORMAL or MAXIMIZE; a minimized item is
						// never scrolled to.
						if (queuedCount == 1 && working[i].isActive()
								&& (working[i].getItem().getState().equals("NORMAL") || working[i]
										.getItem().getState().equals("MAXIMIZE"))) {
							getHost().getOwner().scrollToComponent(
									(java.awt.Component) working[i].getItem());
						}
					}
				}
				// Lays out the host after each pass over the animations, not only when one
				// finished.
				if (working.length > 0) {
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getHost().doLayout();
						}
					});
				}

				try {
					if (working.length == 0) {
						// An empty snapshot means every animation finished, so the request count
						// is reset and the owner is validated on the event thread.
						queuedCount = 0;
						javax.swing.SwingUtilities
								.invokeLater(new ValidateTask(this));
						running = false;
						// idle until new work is enqueued or the timeout passes
						wait(3000);
					} else {
						Thread.sleep(1);
					}
				} catch (InterruptedException iex) {
				}
			}
			// Passing null lets DockStateController.getAnimator build and start a new queue on its
			// next call, when that handler is the controller.
			getHost().getSettings().getEventHandler().setAnimator(
					(AnimationQueue) null);
		}
	}
}
