/*
 * Lets an array of Swing FileFilters act as a java.io.FilenameFilter for code that expects that
 * type.
 */
package app.dialog5;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/**
 * An adapter class to facilitate bridging FileFilter and FilenameFilter
 * @see javax.swing.filechooser.FileFilter
 * @see java.io.FilenameFilter
 */
final class FileFilterAdapter implements FilenameFilter {

	private FileFilter[] filters;

	public FileFilterAdapter(final FileFilter filter) {
		this.setFilters(new FileFilter[] {
				filter
		});
	}

	public FileFilterAdapter(final FileFilter[] filters) {
		this.setFilters(filters);
	}

	private void setFilters(final FileFilter[] filters) {
		this.filters = filters;
	}

	private FileFilter[] getFilters() {
		return filters;
	}

	public boolean accept(final File fileDir, final String name) {
		boolean acceptable = true;
		final FileFilter[] filters = getFilters();
		// A null or empty array accepts every name; otherwise the File built from directory and
		// name passes once any filter accepts it, checked in array order and stopping at the first
		// match.
		if (filters != null && filters.length > 0) {
			final File file = new File(fileDir, name);
			acceptable = false;
			for (FileFilter filter : filters) {
				if (filter.accept(file)) {
					acceptable = true;
					break;
				}
			}
		}
		return acceptable;
	}

}
