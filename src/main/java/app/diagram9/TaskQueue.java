package app.diagram9;

/**
 * Array-backed first-in first-out queue without synchronization; every change reallocates the
 * array.
 */
class TaskQueue {
	
	final DiagramManager manager;
	
	private Runnable[] tasks;

	TaskQueue(DiagramManager _manager) {
		manager = _manager;
	}

	/**
	 * Enqueues the specified Runnable to the taskQueue.
	 * 
	 * @param runnable
	 *            Runnable
	 */
	final void enqueue(Runnable runnable) {
		// The same instance is added at most once; a null runnable is not caught and is appended.
		if (!contains(runnable)) {
			if (tasks == null) {
				tasks = new Runnable[] { runnable };

			} else {
				Runnable[] temp = tasks;
				int tempSize = temp.length;

				// Grows by exactly one; for example 2 tasks become an array of 3 with the new one
				// last.
				tasks = new Runnable[tempSize + 1];
				System.arraycopy(temp, 0, tasks, 0, tempSize);
				tasks[tempSize] = runnable;

				temp = null;
			}
		}
	}

	/**
	 * Deques the specified Runnable from the taskQueue.
	 * 
	 * @param runnable
	 *            Runnable
	 */
	final void dequeue(Runnable runnable) {
		// Removes every slot holding this instance; tasks not in the queue are ignored.
		if (contains(runnable)) {
			Runnable[] temp = tasks;
			int tempSize = temp.length;
			// An empty queue is stored as null, which size reports as 0.
			if (tempSize == 1) {
				tasks = null;

			} else {
				tasks = new Runnable[tempSize - 1];

				int index = 0;
				for (int i = 0; i < tempSize; i++)
					if (temp[i] != runnable)
						tasks[index++] = temp[i];
				
				temp = null;
			}
		}
	}

	/**
	 * Returns the first Runnable in the queue, for execution. This method is
	 * non-blocking, and will return null if the queue is empty.
	 * 
	 * @return Runnable or null
	 */
	final Runnable peek() {
		if (size() > 0)
			return tasks[0];

		return null;
	}

	/**
	 * Returns true if the queue contains the specified Runnable.
	 * 
	 * @return boolean
	 * @param runnable
	 *            Runnable
	 */
	private boolean contains(Runnable runnable) {
		// Compares by identity, not equals.
		if (runnable == null || tasks == null)
			return false;

		for (int i = tasks.length - 1; i >= 0; i--)
			if (tasks[i] == runnable)
				return true;

		return false;
	}

	/**
	 * Returns the size of the TaskQueue.
	 * 
	 * @return int
	 */
	final int size() {
		if (tasks == null)
			return 0;

		return tasks.length;
	}

}
