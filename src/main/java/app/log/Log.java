package app.log;

import app.util.Logger;

/**
 * The program's log under the name that the team-work, code sync and EJB descriptor classes use:
 * the operations of Logger, one log behind both names.
 */
public class Log extends Logger {

	private Log() {
	}
}
