/*
 * Holds a name and one boolean setting, and reports changes of the boolean to registered
 * property-change listeners. The change support object is created only when the first listener is
 * added or removed. Until then, setting the flag notifies no one.
 */
package app.diagram7;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This collection of settings can send
 * update events when settings change.
 *
 */
public class ObservableSettings {

	// Property names
	public final static String POST_MANIA_PROPERTY = "selriTiaEnabled";

  // - - - - - - - - - - - - - - - - - - - - - - - -

  private String name;
  private boolean selriTiaEnabled;

  private PropertyChangeSupport changeSupport;

	public ObservableSettings() {
 		super();
 	}

	public void setName(String newName) {
	    name = newName;
	}

	public String getName() {
	    return(name);
	}

	public void setSelriTiaEnabled(boolean newState) {
		// Setting the flag to its current value does nothing and fires no event.
		if (this.selriTiaEnabled != newState) {
			boolean oldState = this.selriTiaEnabled;
			this.selriTiaEnabled = newState;
      // This reads the field directly rather than calling getChangeSupport(), so a change made
      // before any listener exists creates no support object.
      if (changeSupport != null) {
        changeSupport.firePropertyChange(POST_MANIA_PROPERTY, oldState, this.selriTiaEnabled);
      }
		}
	}

	public boolean isSelriTiaEnabled() {
		return(selriTiaEnabled);
	}

  /**
   * Get change support manager. Create if one
   * has not been initialized
   */
  private PropertyChangeSupport getChangeSupport() {
    if (changeSupport == null) {
      changeSupport = new PropertyChangeSupport(this);
    }
    return changeSupport;
  }

  public void addChangeListener(PropertyChangeListener listener) {
    getChangeSupport().addPropertyChangeListener(listener);
  }

  public void removeChangeListener(PropertyChangeListener listener) {
    getChangeSupport().removePropertyChangeListener(listener);
  }

  /**
   * A listener registered under POST_MANIA_PROPERTY receives only the events fired by
   * setSelriTiaEnabled.
   */
  public void addPropertyListener(String propertyName,
  PropertyChangeListener listener) {
    getChangeSupport().addPropertyChangeListener(propertyName,listener);
  }

  public void removePropertyListener(String propertyName,
  PropertyChangeListener listener) {
    getChangeSupport().removePropertyChangeListener(propertyName,listener);
  }

}
