/*
 * Handles the "Follow" toggle. Switching it on calls setFollowing with true and then adds the
 * current user's avatar to the strip. Switching it off calls setFollowing with false and removes
 * the avatar remembered in selectedEntry. The selectedEntry checks keep a repeated action from
 * adding a second avatar or removing one that is not shown.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaInitResultData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.teamwork3.InvalidSessionException;
import app.util.Logger;

class FollowAction implements ActionListener  
{
    /**
     * The id given to the panel's constructor, passed to setFollowing. The avatar added or removed
     * is always the current user's.
     */
    final int userId;
    final AssigneePanel panel;

    FollowAction(AssigneePanel p, int userId) 
    {
        panel = p;
        this.userId = userId;
    }

    public void actionPerformed(ActionEvent e) 
    {
        if (panel.followButton.isSelected()) 
        {
            if (panel.selectedEntry == null) 
            {
                try 
                {
                    // Runs before any strip change. If it throws, the strip stays as it was and
                    // the toggle is deselected again.
                    panel.context.getTrackingData().setFollowing(userId, null, true);

                    TWKSelritiaInitResultData initData = SelritiaManager.getInstance(panel.context).getInitData();
                    // addUser also sets selectedEntry, because the id is the current user's.
                    panel.addUser(initData.getUserInfoId());
                    
                    panel.avatarStrip.revalidate();
                } 
                catch (InvalidSessionException ex) 
                {
                    Logger.error(ex);
                    panel.followButton.setSelected(false);
                }
            }
        } 
        else 
        {
            if (panel.selectedEntry != null) 
            {
                try 
                {
                    // On failure the error is only logged. The avatar stays and the toggle remains
                    // deselected.
                    panel.context.getTrackingData().setFollowing(userId, null, false);

                    panel.avatarStrip.removeItem(panel.selectedEntry);

                    panel.selectedEntry = null;

                    panel.avatarStrip.revalidate();
                    panel.avatarStrip.repaint();
                } 
                catch (InvalidSessionException ex) 
                {
                    Logger.error(ex);
                }
            }
        }
    }
}
