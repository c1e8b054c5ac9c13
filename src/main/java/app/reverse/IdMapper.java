package app.reverse;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The instant reverse model behind the class browser's "Instant Reverse" folder: the sources that
 * were reversed into the class repository. Observers (the folder's node) are told when the entries
 * change, when the model is refreshed and when it is initialized.
 */
public class IdMapper extends Observable {

	private final List<ReverseEntry> entries = new ArrayList<ReverseEntry>();

	/** The entries in the order they were reversed. */
	public synchronized ReverseEntry[] getEntries() {
		return entries.toArray(new ReverseEntry[entries.size()]);
	}

	/** Drops the entries whose source no longer exists, then tells the observers. */
	public void refresh() {
		synchronized (this) {
			for (int i = entries.size() - 1; i >= 0; i--) {
				if (!entries.get(i).getItem().getNode().getFile().exists()) {
					entries.remove(i);
				}
			}
		}
		changed();
	}

	/** Tells the observers of the current entries (after a view attaches). */
	public void initialize() {
		changed();
	}

	public void removeObserver(Observer observer) {
		deleteObserver(observer);
	}

	private void changed() {
		setChanged();
		notifyObservers();
	}
}
