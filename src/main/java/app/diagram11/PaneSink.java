/*
 * Contract for a docking target that manages panes by string name; StencilPaneRenderer uses it to
 * show the stencil pane while suspension is switched off.
 */
package app.diagram11;

import java.awt.Dimension;
import java.io.InputStream;

import app.diagram7.Perspective;

public interface PaneSink
{
    void removePane(String p0);
    
    void addPane(String p0);
    
    void showPane(String p0);
    
    void hidePane(String p0);
    
    void setStyle(Perspective p0);
    
    void loadStencil(InputStream p0, InputStream p1, String p2) throws Exception;
    
    void setSuspended(boolean p0);
    
    void setPaneSize(String p0, Dimension p1);
}
