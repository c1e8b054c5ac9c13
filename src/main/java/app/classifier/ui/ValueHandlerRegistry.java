/*
 * Process-wide holder of one ValueHandler. The instance is created on the first getInstance call,
 * and the handler stays null until package code sets it.
 */
package app.classifier.ui;

public class ValueHandlerRegistry {

	private static ValueHandlerRegistry instance;

	private ValueHandler handler;

	private ValueHandlerRegistry() {}

	public static ValueHandlerRegistry getInstance() {
		if ( instance == null ) {
			instance = new ValueHandlerRegistry();
		}
		return instance;
	}
	
	public ValueHandler getHandler() {
		return handler;
	}

	void setHandler(ValueHandler handler) {
		this.handler = handler;
	}

}
