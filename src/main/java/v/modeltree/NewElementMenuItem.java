/*
 * Menu item for creating one kind of model element under an owner element. The label drives the
 * translated display text, the icon and, through the listener added last, which element the click
 * obtains. Exactly three labels get fixed class icons; any other label asks IconProvider.
 */
package v.modeltree;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.IconProvider;
import app.selection.SelectionTarget;
import app.altalix.IconLoader;

public class NewElementMenuItem extends JMenuItem {
    /**
     * Element-type key, looked up here for display text and icon and used by the listener to
     * obtain the element.
     */
    String label;
    /**
     * Parent that receives the new element; when null, the listener skips the lock check and adds
     * the element nowhere.
     */
    ModelElement3 owner;
    /**
     * Supplies the project repository and receives the selection of the new element.
     */
    SelectionTarget factory;
    /**
     * When true and an owner exists, the listener records this label against the owner's model
     * type in ModelTypePreferences.
     */
    boolean autoLink;

    public NewElementMenuItem(String label, ModelElement3 owner, SelectionTarget factory, ModelRepository2 model) {
        // Same as the full constructor with autoLink set to false.
        this(label, owner, factory, model, false);
    }

    public NewElementMenuItem(String label, ModelElement3 owner, SelectionTarget factory, ModelRepository2 model, boolean autoLink) {
        this.label = label;
        this.owner = owner;
        this.factory = factory;
        this.autoLink = autoLink;
        initialize();
    }


    private void initialize() {
        setText(
                        LanguageManager.getInstance().translate(
                                        IconProvider.getInstance().getDisplayName(label)));

        // Example: label Operation shows Method.png, not an icon looked up by the label.
        if ("Attribute".equals(label)) {
            setIcon(loadIcon("icons/class/Attribute.png"));
        } else if ("Operation".equals(label)) {
            setIcon(loadIcon("icons/class/Method.png"));
        } else if ("Parameter".equals(label)) {
            setIcon(loadIcon("icons/class/Parameter.png"));
        } else {
            setIcon(IconProvider.getInstance().getIcon(label));
        }

        addActionListener(new NewElementMenuItemListener(this));
    }


    private static Icon loadIcon(String path) {
        return IconLoader.load(path);
    }
}
