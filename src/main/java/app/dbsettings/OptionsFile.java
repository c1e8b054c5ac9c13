package app.dbsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The database options that one language's generator keeps in a file of its own in the project
 * (dboptions.xml, phpdboptions.xml, csharpdboptions.xml): named values, written and read back as
 * an XML properties document.
 */
public class OptionsFile {

	private final Properties values = new Properties();

	public String get(String name) {
		return values.getProperty(name);
	}

	public void set(String name, String value) {
		values.setProperty(name, value);
	}

	public void save(OutputStream out) throws IOException {
		values.storeToXML(out, null, "UTF-8");
	}

	/** Replaces the values with those of the document; the stream is closed when read. */
	public void load(InputStream in) throws IOException {
		try {
			Properties read = new Properties();
			read.loadFromXML(in);
			values.clear();
			values.putAll(read);
		} finally {
			in.close();
		}
	}
}
