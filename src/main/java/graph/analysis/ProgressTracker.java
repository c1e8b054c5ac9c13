package graph.analysis;

/**
 * <p>
 * Unchecked exception thrown when the current thread has been interrupted.
 * </p>
 *
 */
public class ProgressTracker extends RuntimeException
{
    /**
     * <p>
     * Create a new ProgressTracker object with the given message.
     * </p>
     */
    public ProgressTracker(String message)
    {
        super(message);
    }

    /**
     * <p>
     * Create a new ProgressTracker object with an empty message.
     * </p>
     */
    public ProgressTracker()
    {
        // An empty string, never null, so getMessage() is non-null.
        this("");
    }

    /**
     * <p>
     * Checks if the current thread has been interrupted. Clears the interrupted flag.
     * </p>
     *
     * @throws ProgressTracker if the thread has been interrupted
     * @see Thread#interrupted()
     */
    public static void checkInterrupt()
    {
        // Thrown with an empty message.
        checkInterrupt("");
    }

    /**
     * <p>
     * Checks if the current thread has been interrupted. Clears the interrupted flag.
     * </p>
     *
     * @throws ProgressTracker if <code>Thread.interrupted()</code> returns <code>true</code>
     * @see Thread#interrupted()
     */
    public static void checkInterrupt(String message)
    {
        // Thread.interrupted() clears the flag. After the throw the thread is no longer marked
        // interrupted unless a caller sets the flag again.
        if (Thread.interrupted())
        {
            throw new ProgressTracker(message);
        }
    }
}
