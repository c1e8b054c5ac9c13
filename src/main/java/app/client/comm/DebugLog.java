/*
 * Appends debug text to one fixed log file through a shared static writer; open must precede write
 * and close, and every exception is silently ignored.
 */
package app.client.comm;

import java.io.File;
import java.io.FileWriter;

public class DebugLog {
	static FileWriter writer;

	static public void open() {
		File f = new File("d:\\temp.log");

		try {
			writer = new FileWriter(f);
		} catch (Exception e) {
		}
	}

	static public void write(String sz) {
		try {
			writer.write(sz);
		} catch (Exception e) {
		}
	}

	public static void close() {
		try {
			writer.close();
		} catch (Exception e) {
		}
	}
}
