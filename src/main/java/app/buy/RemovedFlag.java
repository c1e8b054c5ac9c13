/*
 * Flags a removed element. Hovering swaps the icon; clicking, or openBubble, shows a
 * DeleteDetailsPanel on the right editor with a Restore button that fires the reloader, and clears
 * the left editor's overlay. It mirrors OverlayEntry with the two sides swapped.
 */
package app.buy;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import app.diagram.DiagramElement;
import app.altalix.IconLoader;

public class RemovedFlag extends IconLabel {
	
	private ActionListener listener;
	private DiagramEditorPanel rightSide;
	private DiagramEditorPanel leftSide;

    public RemovedFlag(DiagramElement owner, DiagramEditorPanel left, DiagramEditorPanel right, ActionListener reloader) {
        super(owner, IconLoader.load("icons/teamworkserver/TWRevision/FlagRemoved.png"));
        leftSide = left;
        rightSide = right;
        listener = reloader;
        
        // The mouse listener is always added, so both editors must be non-null for a click to
        // work.
        addMouseListener(new RemovedFlagMouse(this));
    }
    
    public void setHover(boolean hover){
    	ImageIcon icon = hover ? IconLoader.load("icons/teamworkserver/TWRevision/FlagRemovedMouseOver.png") : IconLoader.load("icons/teamworkserver/TWRevision/FlagRemoved.png");
        setIcon(icon);
    }
    
    public void openBubble(){
    	remove();
    }

    public void remove(){
		// right side
    	rightSide.setOverlayActive(false, getOwner().getDiagram(), leftSide);
		DeleteDetailsPanel removedPanel = new DeleteDetailsPanel(getOwner(), listener);
		rightSide.selectLabel(removedPanel);
		
		// left side
		leftSide.setOverlayActive(false, null, null);
    }
}
