/*
 * A compound border whose outside part can be replaced in place, so one instance serves changing
 * states.
 */
package app.notification;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

class OutsideSwappableBorder extends CompoundBorder{
    public OutsideSwappableBorder(Border border1, Border border2){
        super(border1, border2);
    }
    public void setOutsideBorder(Border outside){
        // Writes CompoundBorder's protected outsideBorder field directly.
        this.outsideBorder=outside;
    }
}
