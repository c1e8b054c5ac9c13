/*
 * Builds a popup listing members with avatar icons, then a separator and optional "Myself" and
 * "None" entries, each passing its choice to select. With more than ten members the entries go
 * into a scroll pane inside the menu. Mouse-wheel input then scrolls that pane directly, and a
 * selection-change listener repaints the menu while it is open. The currently assigned member is
 * shown in bold and scrolled into view once the popup appears. The listener is registered on
 * showing and removed on hiding or cancel.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;

import app.layout.PaddedIcon;
import app.altalix.IconLoader;
import app.popup.BasePopupMenu;
import app.popup.ItemOptions;
import app.util.UiScale;
import app.sync2.TeamworkManager;

public class AssigneeMenu extends BasePopupMenu 
{
    /**
     * Only the member entries; the separator and the "Myself" and "None" entries are not collected
     * here.
     */
    private List<JMenuItem> items = new ArrayList<>();

    JMenuItem selectedItem = null;

    /**
     * Stays null when there are ten or fewer members; every scroll-specific branch tests it.
     */
    private JScrollPane scrollPane;

    private ChangeListener changeListener;

    protected void processMouseWheelEvent(MouseWheelEvent ev) 
    {
        if (scrollPane != null) 
        {
            JScrollBar verticalBar = scrollPane.getVerticalScrollBar();

            // Example: three wheel units at scale 1 move the bar 3 × 30 = 90 pixels. The scroll
            // bar's model keeps the value within its range.
            int increment = ev.getUnitsToScroll() * UiScale.getInstance().scale(30);

            int value = verticalBar.getValue();

            verticalBar.setValue(value + increment);

            // Consuming the event keeps the wheel from also reaching the menu's default handling.
            ev.consume();
        }
    }

    public AssigneeMenu(TeamworkManager context, String title, Integer selectedUserId, TWKAuthorLookup[] lookups, boolean includeMyself) 
    {
        super(title);

        Container parent = this;

        if (lookups.length > 10) 
        {
            // Mouse-wheel events reach processMouseWheelEvent only after they are enabled, because
            // no wheel listener is registered.
            enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);

            ScrollableGridPanel scrollablePanel = new ScrollableGridPanel();

            scrollablePanel.setOpaque(false);
            parent = scrollablePanel;

            scrollPane = new JScrollPane(scrollablePanel);
            
            scrollPane.setBorder(UiScale.getInstance().createBorder(0, 1, 0, 1));
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);

            // Entries are added to the scrollable panel through parent, while the separator and
            // trailing entries are added to the menu itself below the scroll pane.
            this.add(scrollPane);
        }

        TWKAuthorLookup myselfLookup = null;

        for (TWKAuthorLookup lookup : lookups) 
        {
            // The current user is kept in the list as well; the match only records which lookup to
            // reuse for the "Myself" entry.
            if (SelritiaManager.getInstance(context).getInitData().getUserInfoId() == lookup.getId()) {
                myselfLookup = lookup;
            }

            ImageIcon avatarIcon = context.getTrackingData().getAttachmentIcon(lookup.getId(), lookup.getName(), UiScale.getInstance().scale(24));

            JMenuItem menuItem;

            if (scrollPane != null) 
            {
                // In scroll mode items are built by hand instead of through createItem, and a
                // mouse adapter triggers them on release.
                menuItem = new AuthorMenuItem(this, lookup.getName());

                configureItem(menuItem, new ItemOptions());

                menuItem.addMouseListener(new MenuItemClickAdapter(this, menuItem));
            } 
            else 
            {
                menuItem = createItem(lookup.getName());
            }

            menuItem.setIcon(avatarIcon == null ? null : new PaddedIcon(avatarIcon, UiScale.getInstance().scale(8), 0));

            menuItem.addActionListener(new LookupSelectAction(this, lookup));

            items.add(menuItem);

            // The Integer is unboxed for the comparison, which is safe because null was checked
            // first.
            if (selectedUserId != null && lookup.getId() == selectedUserId) 
            {
                selectedItem = menuItem;
                menuItem.setFont(menuItem.getFont().deriveFont(Font.BOLD));
            }

            parent.add(menuItem);
        }

        // The separator is added even when no trailing entry follows it.
        addSeparator();

        if (includeMyself && myselfLookup != null) 
        {
            // "Myself" is offered only when the current user appears in lookups and is not already
            // the assigned member.
            if (selectedUserId == null || selectedUserId != SelritiaManager.getInstance(context).getInitData().getUserInfoId()) 
            {
                JMenuItem noneItem = createItem("Myself");

                noneItem.setIcon(context.getTrackingData()
                    .getAttachmentIcon(SelritiaManager.getInstance(context).getInitData().getUserInfoId(), "Myself", UiScale.getInstance().scale(24))
                );

                noneItem.addActionListener(new SelfSelectAction(this, myselfLookup));

                this.add(noneItem);
            }
        }

        // "None" appears only when someone is currently assigned, so it always means clearing an
        // existing choice.
        if (selectedUserId != null) 
        {
            JMenuItem noneItem = createItem("None");

            noneItem.setIcon(IconLoader.loadIcon("icons/teamworkserver/TaskManager/unassigned.png"));
            noneItem.addActionListener(new NoneSelectAction(this));

            this.add(noneItem);
        }
    }

    /**
     * Does nothing in this class. All three select actions, including the null passed by "None",
     * call into this method.
     */
    protected void select(TWKAuthorLookup lookup) { }

    public void popupMenuCanceled(PopupMenuEvent e) 
    {
        super.popupMenuCanceled(e);
        MenuSelectionManager.defaultManager().removeChangeListener(changeListener);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
    {
        super.popupMenuWillBecomeInvisible(e);
        MenuSelectionManager.defaultManager().removeChangeListener(changeListener);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
    {
        super.popupMenuWillBecomeVisible(e);

        // Deferred so the scroll runs after the popup has been laid out and shown.
        if (selectedItem != null)
            SwingUtilities.invokeLater(new ScrollToSelectedTask(this));

        if (scrollPane != null) 
        {
            changeListener = new RepaintOnChange(this);

            MenuSelectionManager.defaultManager().addChangeListener(changeListener);
        }
    }

    protected JComponent[] getItems() {
        return items.toArray(new JMenuItem[items.size()]);
    }

    /**
     * Returns the scroll pane only for member entries, and null for everything else, including all
     * entries when there is no scroll pane.
     */
    protected JScrollPane findScrollPane(Component component) {
        return items.contains(component) ? scrollPane : null;
    }
}
