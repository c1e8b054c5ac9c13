/*
 * Gives the same state overlay as its superclass but with the check-out image set. The superclass
 * constructor calls loadIcons, so these four images are in place before it sizes the icon from
 * updatedIcon.
 */
package teamwork.icons;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class CheckOutStateIcon extends StateOverlayIcon {


    public CheckOutStateIcon(Icon baseIcon, char state) {
        super(baseIcon, state);
    }

    @Override
    protected void loadIcons() {
        updatedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckOutUpdated.png");
        createdIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckOutCreated.png");
        deletedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckOutDeleted.png");
        movedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckOutMoved.png");
    }
}
