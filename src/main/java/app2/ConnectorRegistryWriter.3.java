package app2;

import java.io.PrintWriter;

public class ConnectorRegistryWriter
{
	/**
	 * Both methods write nothing and leave the given writer open.
	 */
	public static void writeSavers(PrintWriter printWriter) {
		
	}

	public static void writeLoaders(PrintWriter printWriter) {
		
	}
}
