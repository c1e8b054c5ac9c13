/*
 * What the disk-space check needs from a control: enabling it and setting its tooltip.
 */
package app.ui3;

public interface StatusControl {
    void setEnabled(boolean enable);
    void setToolTipText2(String tooltip);
}
