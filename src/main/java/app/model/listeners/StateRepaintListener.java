/*
 * Installed by StateBodyFigure on its current entry, do and exit action elements; any property
 * change there repaints the figure and notifies its handler.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StateRepaintListener implements PropertyChangeListener {
        private final StateBodyFigure owner;

        StateRepaintListener(StateBodyFigure owner){
            this.owner = owner;
        }
        public void propertyChange(PropertyChangeEvent e){
            owner.repaint();
            owner.handler.contentChanged();
        }
    }
