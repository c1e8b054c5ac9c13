/*
 * Turns mouse motion over the list into hover selection. Moving onto a new row selects it and
 * starts or restarts a 500 ms one-shot timer, and HoverDelayListener then calls handleHoverItem.
 * Moving off every row clears the hover instead. handleHoverItem dispatches on the item's version:
 * 6 and 5 highlight steps in a diagram, function types run a function, and any other type shows
 * marks in the view's revision table. Any highlighted diagram is stored in owner.modelRef so that
 * TooltipList.clearHover can cancel it.
 */
package app.notify;

import com.vp.selritia.model.TWKContentMark;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.Timer;

import app.model.UseCase2;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.RevisionTable;
import generated.MarkInfo;

class ListHoverAdapter extends MouseMotionAdapter {

	final SelritiaPanel owner;        final TooltipList list;

	/**
	 * Highlights the hovered item in the current view.
	 * @param data the hovered list entry
	 */
	final void handleHoverItem(ShareContent data) {
		// The previous hover's lock is released before any new highlight is applied.
		list.owner.releaseLock();

		if (list.owner.currentView instanceof ElementItem) {
		    Integer type = data.getVersion();
		    // Version 6 resolves the view's reference id through the primary diagram's project
		    // index. It continues only for a UseCase3, and highlights in the diagram that
		    // Diagram4.getDiagram returns for that element.
		    if(type !=null && type== 6){
		    	String id = ((ElementItem) list.owner.currentView).getReferenceId();
		    	ModelElement3 element = null;
		    	if (id != null) {
		    		Diagram2 diagram = ((ElementItem) list.owner.currentView).getPrimary();
		    		if(diagram != null) {
		    			element =diagram.getModel().getProject().getElementIndex().findById(id);
		    		}
		    	}
		    	if(element instanceof UseCase3){
		    		Diagram2  dg = Diagram4.getDiagram(element,false);
		    		if(dg != null){
		    			// Recorded so that clearHover can later send the matching cancel command.
		    			list.owner.modelRef = dg;
		    			dg.performActionWith("HighlightFoeSteps", data.getLabels()); //$NON-NLS-1$
		    		}
		    	} 

		    }else if(type != null && type== 5){
			    	String id = ((ElementItem) list.owner.currentView).getReferenceId();
			    	ModelElement3 element = null;
			    	if (id != null) {
			    		Diagram2 diagram = ((ElementItem) list.owner.currentView).getPrimary();
			    		if(diagram != null) {
			    			element =diagram.getModel().getProject().getElementIndex().findById(id);
			    		}
			    	}
			    	if(element instanceof UseCase2){
			    		// Unlike version 6, the highlight goes to the view's own primary diagram
			    		// once the element is confirmed to be a UseCase2.
			    		Diagram2  dg= ((ElementItem) list.owner.currentView).getPrimary();
			    		if(dg != null){
			    			list.owner.modelRef = dg;
				    		dg.performActionWith("HighlightProcedureSteps", data.getLabels()); //$NON-NLS-1$
			    		}
			    	}
		    }else if (list.owner.isFunctionType(type)) {
		        list.owner.runFunction(data);
		    }else {
		        RevisionTable table = ((ElementItem) list.owner.currentView).getStyle();
		        if (table != null) {
		            // Old highlights are cleared for every remaining type, even one that is not a
		            // mark type and so draws nothing new.
		            table.clearHighlights();
		            if (list.owner.isMarkType(type)) {
		                TWKContentMark[] marks = data.getMarks();
		                if (marks != null && marks.length > 0) {
		                    // This local list shadows the list field for the rest of the block.
		                    ArrayList<MarkInfo> list =
		                        new ArrayList<MarkInfo>(marks.length);
		                    for (TWKContentMark mark : marks) {
		                        MarkInfo markInfo = new MarkInfo();
		                        // Each mark becomes a MarkInfo with its x/y point and its index as
		                        // the label; a mark with index 2 at (40, 15) becomes the label "2"
		                        // at Point(40, 15).
		                        markInfo.setPoint(new java.awt.Point(mark.getMarkX(), mark
		                            .getMarkY()));
		                        markInfo.setLabel(String.valueOf(mark
		                            .getMarkIndex()));
		                        list.add(markInfo);
		                    }
		                    if (!list.isEmpty()) {
		                        table.showMarks(list
		                            .toArray(new MarkInfo[list
		                                .size()]));
		                    }
		                }
		            }
		        }
		    }

		}

	}
	    ListHoverAdapter(TooltipList list, SelritiaPanel owner) {this.list = list; this.owner=owner;}
	        @Override public void mouseMoved(MouseEvent me) {
	            Point p = me.getPoint();
	            int index = list.indexAt(p);
	            // Nothing happens while the pointer stays on the same row, so small movements
	            // within a row do not restart the delay.
	            if(index != list.getSelectedIndex()) {
	                if(index >= 0) {
	                    list.setSelectedIndex(index);
	                    list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	                    if (list.hoverTimer == null) {
	                        // The item is handled only after the pointer rests on one row for 500
	                        // ms, because each row change restarts the countdown.
	                        list.hoverTimer = new Timer(500, new HoverDelayListener(this));
	                        list.hoverTimer.setRepeats(false);
	                        list.hoverTimer.start();
	                    }else list.hoverTimer.restart();
	                }else{
	                    // A negative index means the pointer is over no row, so any hover is
	                    // undone.
	                    list.clearHover();
	                    list.owner.releaseLock();
	                }
	            }
	        }
	    }
