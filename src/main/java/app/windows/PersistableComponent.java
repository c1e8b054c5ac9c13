/*
 * Top component whose persistence type is PERSISTENCE_NEVER and whose externalization methods do
 * nothing; DockLayout.createView uses it as the frame for each view.
 */
package app.windows;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.openide.windows.TopComponent;

final class PersistableComponent extends TopComponent {

    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

    }
}
