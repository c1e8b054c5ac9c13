/*
 * Base for IDE controllers. It keeps an array of IdeListener objects and passes file open, close
 * and change events to each of them. Connect, disconnect, integration naming and the accept checks
 * go to the IntegrationListener that a subclass returns from getTeamworkSupport. It also holds a
 * teamwork client, a file filter and an optional session, whose label replaces the integration
 * name. Adding or removing a listener builds a new array and then swaps the field, so a notify
 * loop that has already read the field keeps walking the old array.
 */
package app.core;

import app.util.Logger;
import java.io.File;

public abstract class AbstractIdeController implements IdeBridge {
	private IdeListener[] listeners;
	private VersionControlBase teamwork;
	
	private Labeled session;
	
	private FileFilter2 filter;
	
	public void setTeamwork(VersionControlBase item) {
		this.teamwork = item;
	}
	
	public VersionControlBase getTeamwork() {
		return this.teamwork;
	}

	/**
	 * Add a listener to be notified.
	 * @param li
	 */
	public void addListener(IdeListener li) {
		// Null listeners and listeners already registered are ignored, so each listener sits in
		// the array at most once.
		if ((li != null) && (hasListener(li) == false)) {
			IdeListener[] list;
			if (listeners == null) {
				list = new IdeListener[1];
			} else {
				list = new IdeListener[listeners.length + 1];
				// Existing entries move up one slot so the newest listener takes slot 0; with [A,
				// B], adding C gives [C, A, B].
				for (int i = list.length - 1; i >= 1; i--) {
					list[i] = listeners[i - 1];
				}
			}
			list[0] = li;
			listeners = list;
			list = null;
		}
	}

	/**
	 * Remove an individual listener
	 * @param li
	 */
	public void removeListener(IdeListener li) {
		if ((li == null) || (listeners == null))
			return;

		if (hasListener(li) == true) {
			IdeListener[] list;
			// hasListener has confirmed the listener is present and add keeps entries unique, so
			// exactly one slot is dropped; removing the last listener leaves an empty array, not
			// null.
			list = new IdeListener[listeners.length - 1];
			IdeListener[] old = listeners;
			int j = list.length - 1;
			// Copies from the end backwards and skips the removed listener, so the rest keep their
			// order; [C, A, B] without A becomes [C, B].
			for (int i = old.length - 1; i >= 0; i--) {
				if (old[i] != li) {
					list[j--] = old[i];
				}
			}
			listeners = list;
			list = null;
		}
	}

	/**
	 * Notify of file opened
	 * @param source
	 */
	public void notifyFileOpened(SourceFile source) {
		IdeListener[] list = listeners;
		if (list != null) {
			// Walks from the last slot to the first, so the listener added earliest is told first
			// and the newest is told last.
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onFileOpened(source);
			}
		}
		list = null;
	}

	/**
	 * Notify of file closed
	 * @param source
	 */
	public void notifyFileClosed(SourceFile source) {
		IdeListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onFileClosed(source);
			}
		}
		list = null;
	}

	/**
	 * Notify of file changed
	 * @param source
	 * @param value
	 */
	public void notifyFileChanged(SourceFile source, String value) {
		IdeListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onFileChanged(source, value);
			}
		}
		list = null;
	}

	/**
	 * Check if specified listener is registered
	 * @param li
	 * @return
	 */
	private boolean hasListener(IdeListener li) {
		IdeListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				// Listeners are matched by identity, not equals.
				if (list[i] == li) {
					list = null;
					return true;
				}
			}
		}

		list = null;
		return false;
	}

	public void onFileAdded(String group, File source) {
	
	}
	
	public void onFileRemoved(String group, File source) {
		
	}

	protected abstract IntegrationListener getTeamworkSupport();

	/**
	 * Final, so subclasses change connect behaviour only through getTeamworkSupport.
	 */
	public final void onConnect() {
		IntegrationListener item = getTeamworkSupport();
		if (item != null) {
			item.onConnect();
		} else {
			Logger.error("Null IDETeamwork Support in DefaultIDEController 2");
		}
	}

	public final void onDisconnect() {
		IntegrationListener item = getTeamworkSupport();
		if (item != null) {
			item.onDisconnect();
		} else {
			Logger.error("Null IDETeamwork Support in DefaultIDEController 3");
		}
	}
	
	/**
	 * A session label, when one is set, takes precedence over the name from the integration
	 * support.
	 */
	public final String getIntegrationName() {
		// A set session wins even if its label is null, and the integration support is not asked.
		if (getSession() != null)
			return session.getLabel();
		
		IntegrationListener item = getTeamworkSupport();
		if (item != null) {
			return item.getIntegrationName();
		} else {
			Logger.error("Null IDETeamwork Support in DefaultIDEController 1");
		}
		// Null is returned when there is neither a session nor an integration support.
		return null;

	}

	/**
	 * Without integration support, no project configuration is accepted.
	 */
	public final boolean accept(ProjectConfig request) {
		IntegrationListener item = getTeamworkSupport();
		if (item != null) {
			return item.accept(request);
		} else {
			return false;
		}
	}

	public boolean accept(CommandLine commandLine) {
		IntegrationListener item = getTeamworkSupport();
		if (item != null) {
			return item.accept(commandLine);
		} else {
			return false;
		}
	}

	public final FileFilter2 getFilter() {
		return this.filter;
	}
	
	public final void setFilter(FileFilter2 item) {
		this.filter = item;
	}
	
	public Labeled getSession() {
		return session;
	}

	public void setSession(Labeled session) {
		this.session = session;
	}
}
