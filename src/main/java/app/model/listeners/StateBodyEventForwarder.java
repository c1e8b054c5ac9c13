/*
 * Passes every property change on the state model straight to the owning figure's
 * handlePropertyChange, which moves nested listeners and repaints for action changes.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StateBodyEventForwarder implements PropertyChangeListener {

        private final StateBodyFigure owner;
        StateBodyEventForwarder(StateBodyFigure owner){
            this.owner = owner;
        }

        public void propertyChange(PropertyChangeEvent ev){
            owner.handlePropertyChange(ev);
        }
    }
