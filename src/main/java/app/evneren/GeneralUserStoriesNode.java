/*
 * Documentation folder that shows the children of the repository's user stories container. A
 * StoriesChangeListener on that container forwards child additions and removals to onChildAdded
 * and onChildRemoved. setUserStories moves the listener whenever the container changes.
 * loadElements looks the container up again on each call instead of using the cached field, and
 * onDetach passes null to setUserStories to remove the listener before the base class detaches.
 */
package app.evneren;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.model.ContainerElement2;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.repository.ModelRepositories;

public class GeneralUserStoriesNode extends DocFolderNode {

    /**
     * One shared object, returned by getUserObject for every instance because the node is built
     * with a null element.
     */
    public static final Object PLACEHOLDER_USER_OBJECT = new Object();

    private final ModelRepository2 repository;

    private ModelContainerNode userStories;

    private PropertyChangeListener storiesListener;

    public GeneralUserStoriesNode(final ModelRepository2 repo, final DiagramModeSetting2 mode) {
        super(null, mode);
        this.repository = repo;

        // listen to the current user stories container
        this.setUserStories(ModelRepositories.getUserStories(this.repository.getModelStore(), false));
    }

    @Override
    public Object getUserObject() {
        return PLACEHOLDER_USER_OBJECT;
    }

    @Override
    public String getDisplayName() {
        return GENERAL_USER_STORIES_TITLE;
    }

    public static final String GENERAL_USER_STORIES_TITLE = LanguageManager.getInstance().translate("General User Stories");

    @Override
    public String getKindName() {
        return GENERAL_USER_STORIES_TITLE;
    }

    /**
     * Returns null, not an empty array, when no user stories container is found.
     */
    @Override
    protected ContainerElement2[] loadElements() {
        final ModelContainerNode stories = ModelRepositories.getUserStories(repository.getModelStore(), false);

        ContainerElement2[] list = null;
        if (stories != null) {
            list = stories.getChildren();
        }

        return list;
    }

    public void setUserStories(final ModelContainerNode stories) {
        // The identity check turns repeated calls with the same container into a no-op, so the
        // same container never gets a second listener.
        if (this.userStories != stories) {

            if (this.userStories != null) {
                // The old listener is removed before the field changes; passing null only detaches
                // it.
                this.userStories.removePropertyChangeListener(storiesListener);
            }

            this.userStories = stories;

            if (stories != null) {
                storiesListener = new StoriesChangeListener(this);
                stories.addPropertyChangeListener(storiesListener);
            }
        }
    }

    @Override
    public boolean acceptsChild(final Object child) {
        return child instanceof ContainerElement2 || super.acceptsChild(child);
    }

    protected final void onChildRemoved(final Object child) {
        // Relationships are ignored here; only plain model elements go on to removeElement.
        if (child instanceof ModelElement3 && !(child instanceof ModelRelationship)) {
            removeElement((ModelElement3) child);
        }
    }

    protected void removeElement(final ModelElement3 m) {
        // Only the first node whose user object is m by identity is removed, after which the loop
        // stops.
        for (Enumeration e = this.children(); e.hasMoreElements();) {
            final BaseTreeNode n = (BaseTreeNode) e.nextElement();
            if (n.getUserObject() != m) {
                continue;
            }

            this.remove(n);

            // re-add the relationships of the removed element
            final LockedElementNode nodes[] = getRelationsFrom(m);
            for (int i = 0; i < nodes.length; i++) {
                addRelatedChild(nodes[i].getRelation());
            }

            break;
        }

    }

    protected final void onChildAdded(final Object child) {

        // if the children have not been loaded yet, force them to be
        // reloaded rather than add this one node to the list.
        if (this.hasChildList()) {
            // A child is added only if it is a ModelElement3, is not already shown and is not a
            // relationship.
            if (child instanceof ModelElement3 //
                    && !this.containsElement(child) && !(child instanceof ModelRelationship)) {
                this.addModelChild((ModelElement3) child);
            }
        } else {
            this.fireStructureChanged();
        }
    }

    @Override
    protected void onDetach() {
        // The stories listener is dropped first, so container events no longer reach this node.
        this.setUserStories((ModelContainerNode) null);
        super.onDetach();
    }

}
