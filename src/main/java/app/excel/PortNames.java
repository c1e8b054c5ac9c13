package app.excel;

/**
 * PortNames.java - Port name definitions.
 * 
 */
public interface PortNames {
	/**
	 * Fixed name, not translated.
	 */
	String portName = "Port";
}
