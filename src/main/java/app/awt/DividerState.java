package app.awt;

/**
 * Tracks whether the delayed divider initialization finished or was
 * cancelled.
 */
public final class DividerState {

        /**
         * The flags are plain fields without synchronization; they are set and read on the event
         * thread.
         */
        private boolean finished = false;
        private boolean cancelled = false;

        /**
         * Marks the one-shot initialization as finished.
         */
        final void finish() {
                finished = true;
        }

        /**
         * Indicates whether the one-shot initialization already completed.
         * @return true when divider setup already ran
         */
        public boolean isFinished() {
                return finished;
        }

        /**
         * Requests that any pending delayed divider-setup work be ignored.
         */
        public void cancel() {
                // Cancelling does not reset finished; an update that already ran stays applied.
                cancelled = true;
        }

        /**
         * Indicates whether delayed divider-setup work should be ignored.
         * @return true when cancelled
         */
        public boolean isCancelled() {
                return cancelled;
        }

}
