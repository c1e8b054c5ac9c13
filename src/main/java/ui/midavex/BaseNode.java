/*
 * Abstract tree node that stores its name, which is also passed to the superclass as the user
 * object, and makes each subclass report its location.
 */
package ui.midavex;

import javax.swing.tree.DefaultMutableTreeNode;

import app.checkin.serial.NamedItem;

public abstract class BaseNode extends DefaultMutableTreeNode {
    private final String name;
    
    public BaseNode(String name) {
        super(name);
        this.name = name;
    }
    
    public abstract NamedItem getLocation();

    public String getName() {
        return name;
    }
}
