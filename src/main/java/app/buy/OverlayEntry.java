/*
 * Flags a modified or moved element on the left diagram editor and opens its comparison. Hovering
 * swaps the icon; when the oldDiagram and the right editor are known, it also places a hover copy
 * of the flag on the right element with the same id and scrolls there. Clicking opens a
 * DiffSummaryPanel on each side and links their tabs. Visibility follows setShown, and the hidden
 * field overrides any later setVisible(true).
 */
package app.buy;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import app.model.ConnectorItem;
import app.diff.DetailItem;
import app.sync2.ModelProvider;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.IconLoader;

public class OverlayEntry extends IconLabel{

	
	private DiagramEditorPanel leftSide;
	private DiagramEditorPanel rightSide;
	private Diagram2 server; 
	
	/**
	 * The entry is visible in flag mode only with a model change or a move, and in details mode
	 * only with a diagram change.
	 */
	private boolean canShow;
    private boolean hasCurrent;
    private boolean showDetails;
    private boolean hidden = false;
    private boolean moved;
    private ModelProvider context;
	
    private ConnectorItem diagram;
    private DetailItem model;
	private OverlayEntry hoverFlag;
	
	private Reloadable callbacks;
	private int position;
	private ActionListener listener;
	

	public OverlayEntry(DiagramElement element, boolean moved, ModelProvider context){
		// Gets no editors, so no mouse listener is added and setHover only swaps the icon; this is
		// how the hover copy is built.
		this(element, null, null, null, null, null, moved, context, null, 0, null);
	}
	
	public OverlayEntry(DiagramElement element, DiagramEditorPanel left, DiagramEditorPanel right, Diagram2 oldDiagram, ConnectorItem diagram, DetailItem model, boolean moved, ModelProvider context, Reloadable callbacks, int position, ActionListener reloader) {
		super(element, (moved ? IconLoader.load("icons/teamworkserver/TWRevision/FlagMovedModified.png") :  IconLoader.load("icons/teamworkserver/TWRevision/FlagModified.png")));
		leftSide = left;
		rightSide = right;
		server = oldDiagram;
		this.diagram = diagram;
		this.model = model;
		this.moved = moved;
		this.context = context;
		this.callbacks = callbacks;
		this.position = position;
		this.listener = reloader;
		this.canShow = model != null || moved;
		this.hasCurrent = diagram != null;
		if(leftSide != null){
			addMouseListener(new ModifiedFlagMouse(this));
		}
    }
	
	
	public void setHover(boolean hover){
		ImageIcon icon;
		if(moved){
			icon = hover ? IconLoader.load("icons/teamworkserver/TWRevision/FlagMovedModifiedMouseOver.png") : IconLoader.load("icons/teamworkserver/TWRevision/FlagMovedModified.png");
		}else{
			icon = hover ? IconLoader.load("icons/teamworkserver/TWRevision/FlagModifiedMouseOver.png") : IconLoader.load("icons/teamworkserver/TWRevision/FlagModified.png");
		}
		setIcon(icon);
		
		if(server != null && rightSide != null){
			if(hover){
				DiagramElement diagramElement = server.findElement(getOwner().getId());
				hoverFlag = new OverlayEntry(diagramElement, moved, context);
				hoverFlag.setHover(true);
				
				rightSide.addOverlay(hoverFlag);
				rightSide.getDiagramView().scrollTo(diagramElement, 500L);
			}else{
				if(hoverFlag != null){
					rightSide.removeOverlay(hoverFlag);
				}
			}
		}
	}
	
	/** Shows the entry for the display modes the panel was opened with (setShown). */
	public void applyDisplayModes(boolean flag, boolean isDetails){
		setShown(flag, isDetails);
	}

	public void setShown(boolean flag, boolean isDetails){
		this.showDetails = isDetails;
		
		// For example, with flag on, details off and only a diagram change, canShow is false and
		// the entry hides. hidden is set before setVisible so that the override lets the value
		// through.
		if(flag && canShow || isDetails && hasCurrent){
			hidden = false;
			setVisible(true);
		}else{
			hidden = true;
			setVisible(false);
		}
	}
	
	public void setVisible(boolean val){
		// Keeps an entry hidden by setShown invisible even when other code calls setVisible(true).
		super.setVisible(val && hidden==false);
	}
	
	public void openBubble(){
		openComparison();
	}

	/** Whether the flag is shown for the panel's display modes, so that its comparison is opened again. */
	public boolean needsDisplay(){
		return !hidden;
	}

	/** Opens the comparison again (openComparison). */
	public void display(){
		openComparison();
	}

	/**
	 * Needs leftSide, rightSide and the oldDiagram, which only the full constructor supplies. The
	 * left panel can revert; the right one, built for the matching element in the oldDiagram, has
	 * neither a Revert button nor a bottom line. Both move to the second tab, when there is one,
	 * unless details mode is on.
	 */
	public void openComparison(){
		// left side
		leftSide.setOverlayActive(false, getOwner().getDiagram(), rightSide);
		DiffSummaryPanel newPanel = new DiffSummaryPanel(getOwner(), diagram, model, context, callbacks, position, true, listener);
		if(!showDetails) newPanel.selectSecondTab();
		leftSide.selectLabel(newPanel);
		
		// right side
		DiagramElement diagramElement = server.findElement(getOwner().getId());
		rightSide.setOverlayActive(false, null, null);
		DiffSummaryPanel newOldPanel = new DiffSummaryPanel(diagramElement, diagram, model, context, callbacks, position, false, null);
		if(!showDetails) newOldPanel.selectSecondTab();
		rightSide.selectLabel(newOldPanel);
		
		// sync tabs
		newPanel.addTabChangeListener(new LeftTabSyncListener(this, newOldPanel, newPanel));
		newOldPanel.addTabChangeListener(new RightTabSyncListener(this, newPanel, newOldPanel));
	}
	
	public boolean hasDiff(){
		return model != null && model.isModified();
	}
}
