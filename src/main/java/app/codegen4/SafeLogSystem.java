/*
 * Velocity log system that forwards to an Avalon log system when Logger enables logging and to a
 * null one otherwise, switching to the null one if initialization fails. Error-level messages
 * about a resource that cannot be found are logged, then raised as TemplateNotFoundException.
 */
package app.codegen4;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.AvalonLogSystem;
import org.apache.velocity.runtime.log.LogSystem;
import org.apache.velocity.runtime.log.NullLogSystem;

import app.util.Logger;

public class SafeLogSystem implements LogSystem {
	private LogSystem _logSystem;

	public SafeLogSystem() {
		if ( Logger.isLoggingEnabled()) {
			_logSystem = new AvalonLogSystem();
		}
		else {
			_logSystem = new NullLogSystem();
		}
	}

	public void init( RuntimeServices rs) throws Exception {
		try {
			_logSystem.init( rs);
		}
		catch ( Exception e) {
			// Rethrows when the null system itself failed, since nothing is left to fall back to.
			if ( _logSystem instanceof NullLogSystem) {
				throw e;
			}
			Logger.logException( e);
			_logSystem = new NullLogSystem();
			_logSystem.init( rs);
		}
	}

	public void logVelocityMessage( int level, String message) {
		_logSystem.logVelocityMessage( level, message);

		// 3 はエラーレベル
		if ( 3 == level) {
			int index = message.indexOf( "ResourceManager : unable to find resource");
			if( index >= 0) {
				throw new TemplateNotFoundException( message.substring( index));
			}
		}
	}
}
