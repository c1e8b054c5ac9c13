/*
 * Shows who follows an item: a "Follow" toggle followed by a horizontally scrolling strip of
 * avatars, with arrow buttons beside the strip. setUserIds rebuilds the strip from a list of ids.
 * Whenever the current user's id is among them, that avatar is remembered as selectedEntry and the
 * toggle is switched on. FollowAction uses selectedEntry to decide whether to add or remove the
 * current user's avatar when the toggle is pressed. Layout is done by hand: AssigneeLayout sizes
 * the row, then doLayout places the arrow buttons next to the strip.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.i18n.LanguageManager;
import app.dependents.AttributeGroup;
import app.util.UiScale;
import app.sync2.TeamworkManager;

public class AssigneePanel extends JPanel  
{
    JToggleButton followButton;

    /**
     * The current user's avatar in the strip, or null when the current user is not shown.
     */
    AvatarLabel selectedEntry;
    TeamworkManager context;

    final AvatarStrip avatarStrip;

    JPanel followPanel;

    private final AttributeGroup layout = new AssigneeLayout(this);

    private final JButton leftButton;
    private final JButton rightButton;

    public AssigneePanel(TeamworkManager context, int userId, String selectedChanges, String alertTitle, String followName) 
    {
        // Absolute positioning; all child bounds come from AssigneeLayout and doLayout.
        setLayout(null);
        
        leftButton = createArrowButton(new LeftArrowIcon());
        rightButton = createArrowButton(new RightArrowIcon());
        
        add(leftButton);
        add(rightButton);
        
        followPanel = new JPanel();
        followPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        add(followPanel);

        add(avatarStrip = new AvatarStrip());

        this.context = context;

        followButton = new FollowToggleButton(this, LanguageManager.getInstance().translate("Follow"));
        
        followButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        followButton.setOpaque(false);
        followButton.setFocusPainted(false);
        followButton.setContentAreaFilled(false);
        followButton.setBorderPainted(false);
        followButton.addActionListener(new FollowAction(this, userId));
        followPanel.add(followButton);
        // Not stored in a field; it is only constructed with the strip and both arrow buttons.
        new ArrowScroller(this, avatarStrip, leftButton, rightButton);
    }

    private JButton createArrowButton(Icon icon) 
    {
        JButton button = new JButton(icon);
        
        // 7 × 12 at scale 1, slightly larger than the 6 × 11 chevron it holds.
        button.setPreferredSize(UiScale.getInstance().scaleSize(new Dimension(7, 12)));
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setContentAreaFilled(false);
        button.setBorder(null);
        
        return button;
    }

    public Dimension getPreferredSize() 
    {
        return layout.preferredSize();
    }

    public void doLayout() 
    {
        layout.performLayout();
        
        // Arrow buttons are centered vertically: with height 40 and a 12-pixel button, y = 20 − 6
        // = 14.
        int bHeight = getHeight();
        
        if (leftButton.isVisible()) 
        {
            Dimension leftSize = leftButton.getPreferredSize();
            // The left button's right edge sits 2 pixels inside the strip's left edge.
            leftButton.setBounds(
                avatarStrip.getX() - leftSize.width + 2,
                (bHeight / 2) - (leftSize.height / 2), 
                leftSize.width, 
                leftSize.height
            );
        }
        
        if (rightButton.isVisible()) 
        {
            Dimension rightSize = rightButton.getPreferredSize();
            
            // The right button starts 3 pixels past the strip's right edge.
            rightButton.setBounds(
                avatarStrip.getX() + avatarStrip.getWidth() + 3,
                (bHeight / 2) - (rightSize.height / 2), 
                rightSize.width, 
                rightSize.height
            );
        }
    }

    /** The followers of the topic the footer belongs to, as the topic data keeps them. */
    public void setOrder(int[] userIds)
    {
        setUserIds(userIds);
    }

    /**
     * A null array leaves the strip empty. Ids are added in the given order.
     */
    public void setUserIds(int[] userIds) 
    {
        // Resets selectedEntry and the toggle before re-adding, so they are set again only if the
        // current user is in the new list.
        clearUsers();

        if (userIds != null) 
        {
            for (int userId : userIds) 
                this.addUser(userId);
        }

        avatarStrip.revalidate();
    }

    void addUser(int userId) 
    {
        AvatarLabel avatarLabel = new AvatarLabel(context.getTrackingData(),
            UiScale.getInstance().scale(24), UiScale.getInstance().scale(8), 0);

        avatarLabel.setUser(userId, findUserName(userId));

        avatarStrip.addItem(avatarLabel);

        // setSelected does not fire an action event, so FollowAction is not triggered here.
        if (SelritiaManager.getInstance(context).getInitData().getUserInfoId() == userId) 
        {            
            selectedEntry = avatarLabel;            
            followButton.setSelected(true);
        }
    }

    private String findUserName(int userId) 
    {
        TWKAuthorLookup[] members = SelritiaManager.getInstance(context).getInitData().getMembers();

        if (members != null) 
        {
            for (TWKAuthorLookup member : members) 
            {
                if (member.getId() == userId)
                    return member.getName();
            }
        }

        // An id not found among the members is shown by its number, for example 42 becomes "42".
        return String.valueOf(userId);
    }

    private void clearUsers() 
    {
        avatarStrip.clearItems();
        selectedEntry = null;
        followButton.setSelected(false);
    }
}
