package app.archive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A zip archive held in memory: its entries by name, in the order they were read or added.
 */
public class DataArchive {

	private final Map<String, DataEntry> entries = new LinkedHashMap<String, DataEntry>();

	public DataArchive() {
	}

	public DataArchive(byte[] data) throws IOException {
		this(new ByteArrayInputStream(data));
	}

	/** Reads every entry of the zip stream and closes it. */
	public DataArchive(InputStream stream) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(stream)) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory()) {
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
						data.write(buffer, 0, n);
					}
					add(new DataEntry(entry.getName(), data.toByteArray()));
				}
			}
		}
	}

	/** Adds the entry; an entry of the same name is replaced. */
	public void add(DataEntry entry) {
		entries.put(entry.getName(), entry);
	}

	/** The entry of the name, or null. */
	public DataEntry getEntry(String name) {
		return entries.get(name);
	}

	public Iterator<DataEntry> getEntries() {
		return entries.values().iterator();
	}

	public Iterator<DataEntry> entries() {
		return getEntries();
	}

	public boolean hasEntries() {
		return !entries.isEmpty();
	}

	/** The archive as zip bytes. */
	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (DataEntry entry : entries.values()) {
				zip.putNextEntry(new ZipEntry(entry.getName()));
				zip.write(entry.getData());
				zip.closeEntry();
			}
		}
		return out.toByteArray();
	}
}
