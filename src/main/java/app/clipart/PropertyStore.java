/*
 * Keeps string settings in one shared in-memory map and reads or writes them as key=value lines in
 * properties.txt under the working directory. load merges the file into the map, so keys absent
 * from the file keep their current values. save rewrites the whole file from the map. getProperty
 * returns null for keys that were never set or loaded.
 */
package app.clipart;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;

public class PropertyStore {
	private static final String propertiesFileName = "properties.txt";
	private static final String keyValueSeparator = "=";
	public static final String openClipartRootPathKey = "openClipartRootPath";
	public static final String copyToPathKey = "copyToPath";
	public static final String convertFromPathKey = "convertFromPath";
	public static final String convertToPathKey = "convertToPath";

	private static PropertyStore instance = null;
	public static PropertyStore getInstance() {
		return instance;
	}

	static {
		// Created once when the class is initialized, so getInstance never returns null.
		instance = new PropertyStore();
	}

	private Map properties = new HashMap();

	private PropertyStore() {
	}

	public String getProperty(String aKey) {
		return (String) properties.get(aKey);
	}

	public void setProperty(String aKey, String aValue) {
		properties.put(aKey, aValue);
	}

	public void load() {
		File lFile = new File("./" + propertiesFileName);
		Logger.info("load lFile " + lFile.getAbsolutePath());
		if (lFile.exists()) {
			try {
				BufferedReader lReader = new BufferedReader(new FileReader(
						lFile));
				String lLine = lReader.readLine();
				while (lLine != null) {
					Logger.info("prop : " + lLine);
					// Splits at the first separator only: "a=b=c" gives key "a" and value "b=c",
					// and "=x" gives an empty key.
					int lPos = lLine.indexOf(keyValueSeparator);
					if (lPos != -1) {
						String lKey = lLine.substring(0, lPos);
						String lValue = lLine.substring(lPos + 1, lLine
								.length());
						properties.put(lKey, lValue);
					} else
						Logger.error("loadProperties wrong line : " + lLine);
					lLine = lReader.readLine();
				}
				lReader.close();
			} catch (IOException ex) {
				Logger.info(ex);
			}
		} else
			Logger.error("Properties file not exist, lFile "
					+ lFile.getAbsoluteFile());
	}

	public void save() {
		File lFile = new File("./" + propertiesFileName);
		Logger.info("save " + lFile.getAbsolutePath());
		try {
			// Opening the stream truncates any existing file, so entries no longer in the map
			// disappear from it; lines are written in the map's hash order.
			FileOutputStream lOutStream = new FileOutputStream(lFile);
			PrintWriter lWriter = new PrintWriter(lOutStream);
			Iterator lEntryIterator = properties.entrySet().iterator();
			while (lEntryIterator.hasNext()) {
				Map.Entry lEntry = (Map.Entry) lEntryIterator.next();
				lWriter
						.write(lEntry.getKey() + keyValueSeparator
								+ lEntry.getValue() + "\n");
			}
			lWriter.close();
		} catch (IOException ex) {
			Logger.info(ex);
		}
	}
}
