package app.dock2;

import java.util.Observable;

/**
 * Observable whose changed flag its dock may set and clear.
 */
class DockObservable extends Observable {

    public synchronized void setChanged() {
        super.setChanged();
    }

    public synchronized void clearChanged() {
        super.clearChanged();
    }
}
