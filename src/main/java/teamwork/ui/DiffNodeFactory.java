/*
 * Turns the items of a change view into ActionHandlers, recursing through groups, arrays and
 * providers and dropping anything that yields no handler. Leaf types map to their own handler
 * class only when they are active, editable or open. Editable groups and all arrays become a
 * CompositeAction of their children's handlers. One shared instance is created on first use.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.diff.DetailGroup;
import app.model.ItemBinding;
import app.vcs.nodes.ByteDataWrapper;
import app.vcs.nodes.ChangeItemsProvider;
import app.vcs.nodes.ChangeNodeMarker;
import app.vcs.nodes.RevisionsProvider;

public class DiffNodeFactory {

    private static DiffNodeFactory instance;

    public static DiffNodeFactory getInstance() {
        if (instance == null) {
            instance = new DiffNodeFactory();
        }
        return instance;
    }

    private DiffNodeFactory() {
    }

    public ActionHandler createNode(Object item) {

        // This test comes first, so an object that is a handler and also another listed type is
        // returned as is.
        if (item instanceof ActionHandler) {
            return (ActionHandler) item;

        } else if (item instanceof ChangeState) {
            if (((ChangeState) item).isActive()) {
                return new ModeStateHandler((ChangeState) item);
            }
        } else if (item instanceof ByteDataWrapper) {
            if (((ByteDataWrapper) item).isEditable()) {
                return new WidgetStateHandler((ByteDataWrapper) item);
            }
        } else if (item instanceof ChangeNodeMarker) {
            return new ControlStateHandler((ChangeNodeMarker) item);

        } else if (item instanceof ItemBinding) {
            ItemBinding section = (ItemBinding) item;
            if (section.isEditable()) {
                List result = new ArrayList();
                ChangeState[] items = section.getItems();
                for (ChangeState v : items) {
                    ActionHandler state = createNode(v);
                    if (state != null) {
                        result.add(state);
                    }
                }
                // process nested groups (recursive call)
                ItemBinding[] groups = section.getSubGroups();
                // Subgroup handlers come after the item handlers, so a group with 2 items and 1
                // subgroup gives a composite of up to 3 handlers in that order.
                for (ItemBinding group : groups) {
                    ActionHandler state = createNode(group);
                    if (state != null) {
                        result.add(state);
                    }
                }
                // A composite is returned even when no child produced a handler, so an editable
                // group gives an empty CompositeAction rather than null.
                return new CompositeAction((ActionHandler[]) result.toArray(new ActionHandler[result.size()]));
            }

        } else if (item instanceof Object[]) {
            Object[] items = (Object[]) item;
            List result = new ArrayList(items.length);
            for (Object situation : items) {
                ActionHandler handler = createNode(situation);
                if (handler != null) {
                    result.add(handler);
                }
            }
            return new CompositeAction((ActionHandler[]) result.toArray(new ActionHandler[result.size()]));

        } else if (item instanceof ChangeItemsProvider) {
            // Providers are unwrapped, and their contents go back through the same rules.
            return createNode(((ChangeItemsProvider) item).getChangeItems());

        } else if (item instanceof RevisionsProvider) {
            return createNode(((RevisionsProvider) item).getRevisions());

        } else if (item instanceof DetailGroup) {
            DetailGroup state = (DetailGroup) item;
            // A DetailGroup needs to be open and also to have an action; the factory passes itself
            // to the handler.
            if (state.isOpen() && state.getAction() != null) {
                return new ReleaseStateHandler(this, state);
            }
        }

        // Null means no handler: an unknown type, null input, or an item whose active, editable or
        // open check failed.
        return null;
    }
}
