package app.launcher.ui;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 *  Observes changes in a classpath list model.
 *
 */
class ClasspathChangeListener implements ListDataListener {
  final ClasspathSettingsPanel owner;

  /**
   *  Construct the listener.
   *
   *@param  owner  The ClasspathSettingsPanel to work with.
   */
  ClasspathChangeListener(ClasspathSettingsPanel owner) {
    this.owner = owner;
  }


  /**
   *  Reacts to added entries and notifies all observers.
   *
   *@param  e  The event that activated the handler.
   */
  public void intervalAdded(ListDataEvent e) {
    // Fired for adds and removes only; edits in place send contentsChanged, which is ignored.
    this.owner.notifier.notifyObservers("classpath");
  }


  /**
   *  Reacts to removed entries and notifies all observers.
   *
   *@param  e  The event that activated the handler.
   */
  public void intervalRemoved(ListDataEvent e) {
    this.owner.notifier.notifyObservers("classpath");
  }


  /**
   *  Ignores changed entries.
   *
   *@param  e  The event that activated the handler.
   */
  public void contentsChanged(ListDataEvent e) {
  }

}
