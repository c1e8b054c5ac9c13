// Stand-in for the commercial JIDE action's DockableBarContext (no registry serves it): where a
// DockableBar starts (side, index, mode) and whether it is hidden now.
package com.jidesoft.action;

public class DockableBarContext {

    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_FLOATING = 1;
    public static final int STATE_HORI_DOCKED = 2;
    public static final int STATE_VERT_DOCKED = 3;

    private int initSide = DOCK_SIDE_NORTH;
    private int initIndex;
    private int initMode = STATE_HORI_DOCKED;
    private boolean hidden;
    private int initSubindex;

    public int getInitSide() {
        return initSide;
    }

    public void setInitSide(int side) {
        initSide = side;
    }

    public int getInitIndex() {
        return initIndex;
    }

    public void setInitIndex(int index) {
        initIndex = index;
    }

    public int getInitMode() {
        return initMode;
    }

    public void setInitMode(int mode) {
        initMode = mode;
    }

    public int getInitSubindex() {
        return initSubindex;
    }

    /** The bar's place within its row, after the index of the row. */
    public void setInitSubindex(int subindex) {
        initSubindex = subindex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
