package app.fileselect;

import java.util.Observable;

/**
 * Tells the observers of a wizard page that the page changed: each notification reaches them,
 * as the page calls it only on a change.
 */
public class ChangeNotifier extends Observable {

	@Override
	public void notifyObservers(Object arg) {
		setChanged();
		super.notifyObservers(arg);
	}
}
