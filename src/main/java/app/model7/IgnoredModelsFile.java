/*
 * Merges a conflicted list of lines by union and writes it to the archive. mergeIgnoredModels must
 * run first. It combines the old and merged lines and stores them in a temporary file that becomes
 * the entry's old stream. It also resets the entry's state, merged stream and index. execute then
 * copies that old stream into the archive under the entry name.
 */
package app.model7;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

import app.archive.ArchiveWriter;
import app.files.FileBackedInputStream;
import app.util.Logger;

public class IgnoredModelsFile implements Command {
	
	private final app.checkin.ChangeEntry entry;
	private final ArchiveWriter options;
	
	public IgnoredModelsFile(final app.checkin.ChangeEntry entry, ArchiveWriter options) {
		this.entry = entry;
		this.options = options;
	}
	
	public boolean mergeIgnoredModels() {
		final InputStream oldFile = entry.getOldStream();
		final InputStream newFile = entry.getMergedStream();
		if (oldFile == null || newFile == null)
			return false;
		
		final ArrayList oldLines = readLines(oldFile);
		final ArrayList newLines = readLines(newFile);
		if (oldLines == null || newLines == null)
			return false;
		
		// Old lines keep their order, and new lines not already present follow. So old a, b merged
		// with b, c gives a, b, c. Duplicates already in the old list stay.
		final int count = newLines.size();
		for (int i = 0; i < count; i++) {
			final String value = (String) newLines.get(i);
			if (!oldLines.contains(value)) {
				oldLines.add(value);
			}
		}
		
		try {
			// A write failure is logged and returns false with the entry untouched. The entry is
			// changed only after the file is fully written and closed.
			final File file = File.createTempFile("vptw_file", ""); //$NON-NLS-1$ //$NON-NLS-2$
			file.deleteOnExit();
			final PrintWriter out = new PrintWriter(file);
			
			final int count2 = oldLines.size();
			for (int i = 0; i < count2; i++) {
				final String value = (String) oldLines.get(i);
				out.println(value);
			}
			out.close();
			final FileBackedInputStream input = new FileBackedInputStream(file);
			entry.setOldStream(input);
			
        	entry.setState('N');
			entry.setMergedStream(null);
			entry.setIndex(0);
			return true;
		} catch (Exception ex) {
			Logger.log(ex);
		}
		
		return false;
	}
	
	/**
	 * A FileBackedInputStream is read through a freshly opened stream, and if opening fails, the
	 * wrapper itself is read. A read error returns null, so mergeIgnoredModels gives up.
	 */
	private ArrayList readLines(InputStream input) {
		boolean close = false;
		if (input instanceof FileBackedInputStream) {
			try {
				input = ((FileBackedInputStream) input).openStream();
				close = true;
			} catch (FileNotFoundException ex) {
				Logger.log(ex);
			}
		}
		final ArrayList lines = new ArrayList();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		
		try {
			String text = reader.readLine();
			while (text != null) {
				lines.add(text);
				text = reader.readLine();
			}

			return lines;
		} catch (Exception ex) {
			Logger.log(ex);
		} finally {
			try {
				reader.close();
    			if (close) {
    				input.close();
    			}
			} catch (IOException ex) {
				Logger.log(ex);
			}
		}
		
		return null;
	}
	
	public void execute() {
    	final InputStream old = entry.getOldStream();
		boolean close = false;
		InputStream input = old;
		if (old instanceof FileBackedInputStream) {
			try {
				input = ((FileBackedInputStream) old).openStream();
				close = true;
			} catch (FileNotFoundException ex) {
				Logger.log(ex);
			}
		}

		try {
			options.writeEntry(entry.getName(), input, false);
		} catch (IOException ex) {
			Logger.log(ex);
		} finally {
			if (close) {
				try {
					input.close();
				} catch (IOException ex) {
					Logger.log(ex);
				}
			}
		}
	}

	public app.checkin.ChangeEntry getEntry() {
		return entry;
	}
}
