package app.galriza;

import java.util.Observable;
import java.util.Observer;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model of the project trees. It starts without a root (the subclass sets it) and keeps the
 * tree's sort mode: 0 the customized order, 1 and 2 by name and by type.
 */
public abstract class ObservableTreeModel extends DefaultTreeModel {

	/** Told of each model change, so the tool bars can reflect the mode. */
	private final Observable observable = new Observable() {
		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};

	protected ObservableTreeModel() {
		super(null);
	}

	public abstract void setDiagramType(byte type);

	public abstract byte getDiagramType();

	/** Tells the tree's listeners that the whole structure below the root changed. */
	public void fireModelChanged() {
		reload();
		observable.notifyObservers(null);
	}

	public void addObserver(Observer observer) {
		observable.addObserver(observer);
	}
}
