/*
 * Paints a base icon with two state markers side by side, using the check-in images inherited from
 * StateOverlayIcon.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class DualStateIcon extends StateOverlayIcon{

    /**
     * The inherited state field also receives firstState, but paintIcon here reads these two
     * fields instead.
     */
    private char firstState;
    private char secondState;

    public DualStateIcon(Icon baseIcon, char firstState, char secondState){
        super(baseIcon, firstState);
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y){
        getBaseIcon().paintIcon(c, g, x, y);
        // Shifts left by half the inherited width, so with a width of 18 the first marker sits 9
        // pixels left of x. The next translate restores the origin before the second marker is
        // painted at x.
        g.translate(-getIconWidth() / 2, 0);
        super.paintState(c,g,x,y,firstState);
        g.translate(getIconWidth() / 2,0);
        super.paintState(c,g,x,y, secondState);
    }
}
