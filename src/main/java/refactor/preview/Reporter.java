package refactor.preview;

import validation.Message2;

/**
 * Receives messages to report
 *
 */
public interface Reporter
{
	public void report(Message2 message);
}
