/*
 * Process-wide singleton that owns the NativeHandler router and the NativeBridge; getInstance
 * returns null until initialize has run.
 */
package command;

import app.util.Logger;

public class CommandService {
	
	private static CommandService instance;
	private NativeHandler router;
	private NativeBridge bridge;
	
	public static void initialize(NativeBridge bridge) {
		if (instance == null) {
			instance = new CommandService(bridge);
		} else {
			// A second call keeps the first instance and only logs an error.
			Logger.error("Duplication Native Comm Instance");
		}
	}
	
	public static CommandService getInstance() {
		return instance;
	}

	private CommandService(NativeBridge bridge) {
		super();
		router = new NativeHandler(Logger.getInstance());
		// The exit processor is registered as soon as the router is created.
		registerProcessor(new ExitJaltatorProcessor());
		
		this.bridge = bridge;
	}
 
	public NativeHandler getRouter() {
		return router;
	}
	
	public void registerProcessor(CommandProcessor2 processor) {
		router.registerCommand(processor);
	}

	public void shutdown() {
		bridge.stop();
	}
}
