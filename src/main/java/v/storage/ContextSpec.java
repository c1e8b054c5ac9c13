package v.storage;

import java.io.File;

import app.session.Session;

/**
 * The store of a project's data file, kept beside the project file in the same form as the project
 * file's own store; it is opened on the file, read or repaired, and closed by its caller.
 */
public class ContextSpec extends Session {

	private final ContextOptions options;

	protected ContextSpec(File file, boolean readOnly, ContextOptions options) {
		super(file, readOnly, false, null);
		this.options = options;
	}

	/**
	 * Opens the data file's store; with repair it is opened for writing even when readOnly is
	 * asked.
	 *
	 * @param listener the listener of the open, or null
	 */
	public static ContextSpec open(File file, boolean readOnly, ContextOptions options, boolean repair, Object listener) {
		ContextSpec spec = new ContextSpec(file, readOnly && !repair, options == null ? ContextOptions.DEFAULT : options);
		try {
			spec.open();
		} catch (java.sql.SQLException ex) {
			throw new IllegalStateException("Cannot open " + file, ex);
		}
		return spec;
	}

	public ContextOptions getOptions() {
		return options;
	}
}
