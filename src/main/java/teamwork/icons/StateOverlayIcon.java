/*
 * Paints a base icon and then, at the same origin, one of four state images chosen by a character
 * code. The constructor calls the overridable loadIcons to fill the four protected image fields,
 * then sizes the icon from the base and the updated image. Subclasses change the image set by
 * overriding loadIcons, or paint more than one state through paintState.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class StateOverlayIcon implements Icon {

    private Icon baseIcon;
    private char state;
    protected Icon updatedIcon;
    protected Icon createdIcon;
    protected Icon deletedIcon;
    protected Icon movedIcon;

    /**
     * These are starting values only; the constructor replaces both.
     */
    private int iconWidth = 18;
    private int iconHeight = 18;

    public StateOverlayIcon(Icon baseIcon, char state){
        this.baseIcon = baseIcon;
        this.state = state;
        // This call must come before the size lines, which read updatedIcon. Any override has to
        // assign it, or those lines throw a NullPointerException.
        loadIcons();
        // Each dimension takes the larger of the two, so a 16x16 base with an 18x18 marker gives
        // 18x18.
        this.iconWidth = Math.max(updatedIcon.getIconWidth(),this.baseIcon.getIconWidth());
        this.iconHeight = Math.max(updatedIcon.getIconHeight(),this.baseIcon.getIconHeight());
    }

    protected void loadIcons(){
        updatedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckInUpdated.png");
        createdIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckInCreated.png");
        deletedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckInDeleted.png");
        movedIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateCheckInMoved.png");
    }

    /**
     * Being final, this lets subclasses such as DualStateIcon paint the base without changing how
     * it is reached.
     */
    protected final Icon getBaseIcon() {
        return baseIcon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        baseIcon.paintIcon(c, g, x, y);
        paintState(c, g, x, y, state);
    }

    /**
     * 'U' picks updated, 'A' created, 'D' deleted and 'M' moved. Any other character leaves
     * stateIcon null, so nothing is painted over the base.
     */
    protected void paintState(Component c, Graphics g, int x, int y, char state) {
        Icon stateIcon = null;
        switch (state) {
            case 'U': stateIcon = updatedIcon; break;
            case 'A': stateIcon = createdIcon; break;
            case 'D': stateIcon = deletedIcon; break;
            case 'M': stateIcon = movedIcon; break;
        }
        if (stateIcon != null) stateIcon.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }
}
