/*
 * Panel that picks assignees: a lookup list in the center and an add button that opens a member
 * popup. The popup is built from the active members other than the current user, together with the
 * current selection. The static helpers filter members fetched through SelritiaManager.
 * getActiveAuthors keeps active members and drops the current user. getAssignableAuthors applies a
 * project member-id list when one exists, and otherwise keeps every active non-viewer. Both always
 * return an array, never null.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import app.popup.ContextPopup;
import app.sync2.TeamworkManager;
import app.icons.IconButton;

public class AssigneeSelectorField extends JPanel  
{
    /**
     * Null means nothing is selected; getSelected turns that into an empty array.
     */
    List<TWKAuthorLookup> selected = null;

    Map<Integer, Image> images;

    private TeamworkManager context;
    
    LookupPanel list;

    private String groupName;

    public AssigneeSelectorField(TeamworkManager context, Map<Integer, Image> images, String groupName) 
    {
        this.context = context;
        this.images = images;
        this.groupName = groupName;
        
        this.setLayout(new BorderLayout());

        list = new LookupPanel(this);

        IconButton addButton = new IconButton(IconLoader.loadIcon("icons/toolbar/Add.png"));
        
        this.add(list, BorderLayout.CENTER);
        this.add(addButton, BorderLayout.EAST);

        addButton.addActionListener(new AddButtonAction(this, addButton));
    }

    public TWKAuthorLookup[] getSelected() 
    {
        // Returns a new array on each call, so callers cannot change the list through it.
        return selected == null ? new TWKAuthorLookup[0] : selected.toArray(new TWKAuthorLookup[selected.size()]);
    }

    public TWKAuthorLookup[] getSelectedAuthors()
    {
        return getSelected();
    }

    public void clearSelected() {
        selected = null;
    }

    public void clearSelection()
    {
        clearSelected();
    }

    public void showPopup(JComponent owner, int x, int y, Runnable onSelect)
    {
        showMenu(owner, x, y, onSelect);
    }

    /**
     * Every member the server lists, the current user included.
     */
    public static TWKAuthorLookup[] getAuthors(TeamworkManager context, String groupName)
    {
        // A null member list from the manager becomes an empty array, so the filters below can
        // always iterate. groupName is not used here.
        TWKAuthorLookup[] members = SelritiaManager.getInstance(context).getMembers();
        return members == null ? new TWKAuthorLookup[0] : members;
    }

    public static TWKAuthorLookup[] lookupAuthors(TeamworkManager context, String groupName)
    {
        return getAssignableAuthors(context, groupName);
    }

    public static TWKAuthorLookup[] searchAuthorLookups(TeamworkManager context, String groupName)
    {
        return getActiveAuthors(context, groupName);
    }

    public void showMenu(JComponent owner, int x, int y, Runnable onSelect) 
    {
        TWKAuthorLookup[] activeAuthors = getActiveAuthors(context, groupName);

        // Unlike getSelected, this passes null rather than an empty array when nothing is
        // selected.
        TWKAuthorLookup[] selectedAuthors = selected == null ? null :
            selected.toArray(new TWKAuthorLookup[selected.size()]);

        LookupItemAdapter adapter = new LookupItemAdapter(this);
        
        // The popup is a LookupLoadTask, built from the candidates, the selection, an adapter
        // bound back to this field and the caller's callback.
        ContextPopup menu = new LookupLoadTask(this, activeAuthors, 
            selectedAuthors, adapter, onSelect);

        menu.show(owner, x, y);
    }

    public static TWKAuthorLookup[] getActiveAuthors(TeamworkManager context, String groupName) 
    {
        TWKAuthorLookup[] allMembers = getAuthors(context, groupName);

        List<TWKAuthorLookup> authors = new ArrayList<>();

        // Keeps members in server order. Example: members A (active), B (inactive) and C (the
        // current user, active) give just A.
        for (TWKAuthorLookup member : allMembers) 
        {
            if (member.isActive()) 
            {
                if (member.getId() != SelritiaManager.getInstance(context).getInitData()
                    .getUserInfoId()) 
                {
                    authors.add(member);
                }
            }
        }

        return authors.toArray(new TWKAuthorLookup[authors.size()]);
    }

    public static TWKAuthorLookup[] getAssignableAuthors(TeamworkManager context, String groupName) 
    {
        TWKAuthorLookup[] allMembers = getAuthors(context, groupName);

        List<TWKAuthorLookup> authors = new ArrayList<>();

        // A null id list switches to the non-viewer filter below. When a list is present, the
        // viewer flag is not checked.
        int[] memberIds = SelritiaManager.getInstance(context).getProjectMemberIds(groupName);

        if (memberIds == null) 
        {
            for (TWKAuthorLookup member : allMembers) 
            {
                if (!member.isViewer()) 
                {
                    if (member.getId() != SelritiaManager.getInstance(context).getInitData().getUserInfoId()) 
                        if (member.isActive())
                            authors.add(member);
                }
            }
        } 
        else 
        {
            // Result follows the order of memberIds. Ids with no active match are skipped, and an
            // id listed twice adds its member twice.
            for (int memberId : memberIds) 
            {
                if (memberId != SelritiaManager.getInstance(context).getInitData().getUserInfoId()) 
                {
                    for (TWKAuthorLookup member : allMembers) 
                    {
                        if (member.getId() == memberId) 
                        {
                            if (member.isActive()) 
                            {
                                authors.add(member);
                                // Stops at the first match. If that member is inactive, the scan
                                // goes on to later members with the same id.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return authors.toArray(new TWKAuthorLookup[authors.size()]);
    }
}
