/*
 * Buffers one XML entry from a zip stream so it can be read again later, in a temporary file or
 * else in memory. Instances can be chained through setNext.
 */
package app.importer3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

import app.util.Logger;

class TempXmlFile {

	public final String name;
	private final File file;
	private final byte[] content;

	/**
	 * Copies the stream into a temporary file, or into memory if no
	 * temporary file can be written.
	 */
	public TempXmlFile(ZipInputStream inputStream, String name)
	throws IOException {
		this.name = name;
		// If creating the temp file or opening it for writing fails, the data is kept in memory
		// instead. file is then null, and openStream and delete use that to choose their behavior.
		File file = null;
		OutputStream os = null;
		try {
			file = File.createTempFile("bizagi", ".xml");
			os = new FileOutputStream(file);
		}
		catch (Exception ex) {
			Logger.logException(ex);
			os = new ByteArrayOutputStream();
			file = null;
		}
		try {
			this.file = file;

			byte[] buf = new byte[1024];
			// On a ZipInputStream, read returns -1 at the end of the current entry. The loop
			// copies only that entry, and the zip stream is left open for the next entries.
			int len = inputStream.read(buf);
			while (len > -1) {
				os.write(buf, 0, len);
				len = inputStream.read(buf);
			}
		
			// content is filled only in the in-memory case, so exactly one of file and content is
			// non-null.
			if (file == null)
				content = ((ByteArrayOutputStream) os).toByteArray();
			else
				content = null;
		}
		finally {
			// Only the output stream is closed, and this happens even when copying fails. The
			// input belongs to the caller.
			os.close();
		}
	}

	/**
	 * Each call returns a new stream from the start of the data, and the caller must close it.
	 */
	public InputStream openStream()
	throws FileNotFoundException {

		if (file != null)
			return new FileInputStream(file);
		else
			return new ByteArrayInputStream(content);
	}

	/**
	 * Does nothing for in-memory data. A temp file is removed only when this is called.
	 */
	public void delete() {
		if (file != null)
			file.delete();
	}

	/**
	 * Links to the next buffered entry, so several entries form a singly linked list.
	 */
	private TempXmlFile next;

	public void setNext(TempXmlFile file) {
		this.next = file;
	}

	public TempXmlFile getNext() {
		return next;
	}
}
