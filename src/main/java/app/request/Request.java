package app.request;

/**
 * A request that runs apart from its caller, such as the load of a teamwork project's elements, and
 * tells its {@link RequestListener} how it ended.
 */
public interface Request {

	/** Whether the request has ended, well or not. */
	boolean isDone();
}
