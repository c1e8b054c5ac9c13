/*
 * Immutable pair of a frame name and whether that frame was autohidden, recorded before a layout
 * reload and replayed after it.
 */
package app.diagram11;

class FrameState {
    public final String frameName;
    public final boolean autohide;

    public FrameState(String frameName2, boolean autohide2) {
        this.frameName = frameName2;
        this.autohide = autohide2;
    }
}
