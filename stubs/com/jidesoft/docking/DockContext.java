// Stand-in for the commercial JIDE docking's DockContext (no registry serves it): where a
// DockableFrame starts (side, index, mode) and where it is now.
package com.jidesoft.docking;

public class DockContext {

    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_FLOATING = 1;
    public static final int STATE_AUTOHIDE = 2;
    public static final int STATE_FRAMEDOCKED = 3;

    private int initSide = DOCK_SIDE_EAST;
    private int initIndex;
    private int initMode = STATE_FRAMEDOCKED;
    private int currentMode = STATE_HIDDEN;
    private int currentDockSide = DOCK_SIDE_EAST;

    public int getInitSide() {
        return initSide;
    }

    public void setInitSide(int side) {
        initSide = side;
        currentDockSide = side;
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

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
    }

    public int getCurrentDockSide() {
        return currentDockSide;
    }

    public void setCurrentDockSide(int side) {
        currentDockSide = side;
    }

    public boolean isHidden() {
        return currentMode == STATE_HIDDEN;
    }

    public boolean isDocked() {
        return currentMode == STATE_FRAMEDOCKED;
    }
}
