/*
 * Shows the current story's references in a table inside a tab panel. The first activate creates
 * the table through the explorer presenter and binds the list model if the table accepts one. It
 * also creates a single ReferenceActionHandler. Every activation registers for events on the
 * EventBus and reapplies editability, which follows provider.canEditStory: while editable the
 * table is editable, forwards changes to that handler and has the add-references menu handler
 * installed. applyChanges merges added, updated and removed records into the table's actors and
 * reorders them to the source's record order.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.actions.ActionRouter;
import app.actions.CommandListener;
import app.actor.Actor;
import app.data.ReferenceActions;
import app.data.ReferenceRequest;
import app.data.ReferenceSource;
import app.model.ReferenceUtils;
import app.dependents.ExplorerEvents;
import app.edits.ReferenceChange;
import app.events.EventBus;
import app.core.EventSource;
import app.usecase.ElementInfo;
import app.model.ModelElement3;
import app.model.ReferenceRecord;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;
import app.table.ReferenceTable;
import app.table.TableSelection;
import app.change.ChangeListener2;
import app.lookup.ModelLookup;
import app.tablemodel.ReferenceTableConsumer;
import ui.listener.ChangeEvent2;
import ui.listener.NodeEvent;
import ui.listener.ReferenceSelectionListener;
import app.text.BasePanel;
import app.model.ModelUtil;

public class ReferencesPanel extends BasePanel implements ReferenceSelectionListener {
    private final StoryDetailsPane provider;
    /**
     * initialized turns true on the first activate, when the table is created; disposed limits
     * release to one run.
     */
    private boolean initialized = false;
    private boolean disposed = false;

    public ReferencesPanel(StoryDetailsPane in) {
        super(ActionRouter.PANEL_ID, ActionRouter.PANEL_GROUP);
        provider = in;
        setLayout(new BorderLayout());
        setBorder(Spacing.CONTENT_BORDER);
    }

    /**
     * The provider's controller, used for the table request, the reference actions and the record
     * order.
     */
    final ReferenceSource source() {
        return provider.getController();
    }

    ReferenceTable table;

    /**
     * Last applied read-only state; refreshState compares against it so the change listener is not
     * added or removed twice.
     */
    private boolean wasHidden = false;
    private ChangeListener2 rowListener;

    @Override
    protected void activate() {
        // Registered on every activation and unregistered in deactivate, so events arrive only
        // while active.
        EventBus.getInstance().register(this);

        // Forced on the first activation because wasHidden starts false: with an editable story
        // nothing would differ, and the listener would never be attached.
        boolean refresh = false;

        if (!initialized) {
            initialized = true;
            refresh = true;

            table = ExplorerEvents.getInstance()
                .getPresenter()
                .createTable(new ReferenceRequest(source()));

            table.setUp();

            registerComponent(table);

            // The provider's list model is bound only if the table implements
            // ReferenceTableConsumer.
            if ((Object) table instanceof ReferenceTableConsumer) {
                ((ReferenceTableConsumer) (Object) table).bindModel(provider.getListModel());
            }

            add(BorderLayout.CENTER, table);
            // Opacity is applied only when this panel already sits in an OpaqueTabbedPane.
            Container c = getParent();
            if (c instanceof OpaqueTabbedPane) {
                ((OpaqueTabbedPane) c).applyOpacity(table);
            }

            // A single instance is kept so the same object is added and removed by refreshState.
            rowListener = new ReferenceActionHandler(this);
        }

        refreshState(refresh);

        super.activate();
    }

    @Override
    protected void deactivate() {
        // Deactivation also withdraws the add-references menu handler.
        super.deactivate();
        setMenuVisible(false);
        EventBus.getInstance().unregister(this);
    }

    /** The pane stops: the add menu is given up. */
    void stopEditing() {
        hideMenu();
    }

    public final void hideMenu() {
        setMenuVisible(false);
    }

    /**
     * Editing, the change listener and the add menu follow canEditStory; the listener changes
     * only when that state changes or refresh is forced.
     */
    void refreshState(boolean refresh) {
        // Hidden means the story cannot be edited; e.g. canEditStory false gives true, so the
        // table turns read-only and stops forwarding changes.
        boolean currHidden = !provider.canEditStory();
        if (currHidden != wasHidden || refresh) {
            wasHidden = currHidden;
            // Before the table exists only wasHidden and the menu are updated.
            if (table != null) {
                table.setEditable(!wasHidden);
                if (wasHidden) {
                    table.removeChangeListener(rowListener);
                } else {
                    table.addChangeListener(rowListener);
                }
            }
        }
        // Menu visibility is reapplied on every call, whether or not the state changed.
        setMenuVisible(!wasHidden);
    }

    private void setMenuVisible(boolean visible) {
        // The no-op handler is registered for the command while visible and null otherwise.
        ActionRouter.getInstance().setHandler("ShowAddReferencesMenu", visible ? nullHandler : null);
    }

    private static final CommandListener nullHandler = new NullOptionsHandler();

    public void release() {
        // Later calls return at once, and a panel never activated has no table or listener to
        // detach.
        if (disposed) return;
        disposed = true;
        if (!initialized) return;

        // The listener is detached only while the panel is activated.
        if (isActivated() && table != null) {
            table.removeChangeListener(rowListener);
        }

        if (table != null) {
            table = null;
            rowListener = null;
        }
    }

    /** The pane tears down its panels through dispose; it is the same teardown as release. */
    void dispose() {
        release();
    }

    /** Rechecks whether editing is allowed (forced when asked), then reloads the rows. */
    void refresh(boolean force) {
        // Does nothing before the first activation has created the table.
        if (!initialized) return;
        refreshState(force);
        refreshRows();
    }

    void refreshRows() {
        if (table == null) return;

        table.reload();
    }

    void applyChanges(ReferenceRecord[] added, ReferenceChange[] updated, ReferenceRecord[] removed) {
        if (table == null) return;

        // The selection is captured first and restored in finally, so it is put back after the
        // actor rebuild even if a step throws.
        TableSelection tableSel = table.getSelection();
        Integer selId = null;

        try {
            // The selected record's id marks the one removed actor that is kept rather than
            // dropped.
            if (tableSel != null && tableSel.active) {
                ReferenceRecord rec = (ReferenceRecord) tableSel.actor.getUserObject();
                selId = rec.getId();
            }

            Actor selActor = null;
            // Existing actors are visited only when there are updates or removals.
            if ((updated != null && updated.length > 0) || (removed != null && removed.length > 0)) {
                Actor[] actors = table.getActors();

                // Maps record id to updated record so each actor is matched by its id.
                Map changes = new HashMap(); // <id, ref>
                if (updated != null) {
                    for (int i = 0; i < updated.length; i++) {
                        changes.put(((ReferenceRecord) updated[i].getItem()).getId(), updated[i].getItem());
                    }
                }

                Collection removes = ReferenceUtils.collectIds((ModelElement3[]) (Object) removed); // <id>

                for (int i = 0; i < actors.length; i++) {
                    Actor actor = actors[i];
                    Object obj = actor.getUserObject();
                    ReferenceRecord ref = (ReferenceRecord) obj;
                    Integer id = ref.getId();
                    // Updates are checked first, so an id listed as both updated and removed is
                    // updated.
                    if (changes.containsKey(id)) {
                        ref = (ReferenceRecord) changes.get(id); // new info
                        String cap = ref.getCaption();
                        String sub = ref.getSubtitle();
                        int ord = ref.getOrder();
                        String desc = ref.getDescription();
                        actor.setCaption(cap);
                        actor.setSubtitle(sub);
                        actor.setOrder(ord);
                        actor.setDescription(desc);
                        actor.setUserObject(ref);
                        table.updateActor(actor);
                    } else if (removes.contains(id)) {
                        // The selected actor stays in the table with its user object cleared and
                        // is passed to ReferenceActions.add after the additions; other removed
                        // actors are dropped.
                        if (ReferenceUtils.equal(id, selId)) {
                            selActor = actor;
                            selActor.setUserObject(null);
                        } else {
                            table.removeActor(actor);
                        }
                    }
                }
            }

            if (added != null && added.length > 0) {
                for (ReferenceRecord ref : added) {
                    // New records get actors built against the source's context and appended.
                    Actor tableActor = ModelLookup.createActor(ref, source().getContext());
                    table.addActor(tableActor);
                }
            }

            if (selActor != null) {
                ReferenceActions.add(selActor, source());
            }

            // Update order, if need be
            Actor[] tableActors = table.getActors();
            // Actors are indexed by record id and then taken in the order of the source's records;
            // e.g. records ordered 5, 2, 9 give the actors for ids 5, 2 and 9 in that order.
            Map actorLookup = new HashMap(); // <id, actor>
            for (Actor actor : tableActors) {
                Integer webId = ((ReferenceRecord) actor.getUserObject()).getId();
                actorLookup.put(webId, actor);
            }
            ArrayList newActorList = new ArrayList();
            ReferenceRecord[] storyOrder = source().getRecords();

            for (ReferenceRecord ref : storyOrder) {
                Actor actor = (Actor) actorLookup.get(ref.getId());
                newActorList.add(actor);
            }
            table.setActors(newActorList);

        } finally {
            // The saved selection is restored whether or not the merge completed.
            if (tableSel != null) {
                table.setSelection(tableSel);
            }
        }
    }

    public void onOtherChanged(EventSource src, NodeEvent ev) {
    }

    public void onValueChanged(EventSource src, ChangeEvent2 ev) {
        // Only CHANGED events for this story's own element are handled.
        if (src != EventSource.CHANGED) return;

        if (!ModelUtil.sameElement((ModelElement3) ev.getSource(), source().getElement())) return;

        // An access change can alter canEditStory, so editability is rechecked without forcing.
        if (ev.isProperty(ElementInfo.ACCESS)) {
            refreshState(false);
        }
    }

    public void onElementChanged(EventSource src, ElementInfo el) {
    }
}
