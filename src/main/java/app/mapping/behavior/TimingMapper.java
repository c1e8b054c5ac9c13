/*
 * Adds one timing line for a lifeline to the diagram's timing frame, with a condition for each
 * state condition of the lifeline and a time mark for each time unit of the timeline. The frame
 * layout is cached per diagram and the frame shape is made once and reused by later lines. No
 * shape of its own is returned, and useFallback returns true.
 */
package app.mapping.behavior;

import app.model14.DiagramObject;
import app.view.DiagramNode;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.util.Logger;
import app.diagram.mapping2.TimingMapping;
import app.model.ModelElement3;
import app.model.TimingProvider;
import app.shape.TimeMark;
import app.shape.TimingCondition;
import app.shape.TimingFrame;
import app.shape.TimingLine;
import diagram.util.TimeLineLayout;

/**
 * Adds a timing line with its state conditions and time marks to the
 * timing frame of the diagram; no shape of its own is created.
 * 
 */
public class TimingMapper extends ElementBuilder implements TimingProvider {
	
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject element = this.getElementData();
		// The cached layout keyed by diagram id; with none cached nothing is added.
		TimeLineLayout frameData = context.getCachedFeature(element.getDiagram().getId());
		if (frameData != null) {
			ModelElement3 timeline = frameData.getElement();
			// Assumes the element's builder is a TimingMapping; getHandlers supplies the lifeline
			// model whose conditions are listed.
			ModelElement3 lifeModel = ((TimingMapping)context.findBuilder(element.getElement())).getHandlers();
			TimingFrame frameElement = frameData.getLayout();
			// The first line on a diagram creates and attaches the frame; later lines find it
			// through the layout.
			if (frameElement == null) {
				frameElement = (TimingFrame)this.getContainer().newInstance("TimingFrame");
				frameData.attachLayout(element, frameElement, context);
			}
			TimingLine line = new TimingLine();
			line.setElementId(lifeModel.getId());
			frameElement.addLine(line);
			
			ModelElement3[] conditions = lifeModel.toChildrenArray("StateCondition");
			ModelElement3[] sequences = timeline.toChildrenArray("TimeUnit");
			// A null child array counts as zero entries, so no conditions or marks are added.
			int length = conditions == null ? 0 : conditions.length;
			for (int i = 0; i < length; i++) {
				ModelElement3 child = conditions[i];
				TimingCondition column = new TimingCondition(frameElement);
				column.setElementId(child.getId());
				line.addCondition(column);
			}
			length = sequences == null ? 0 : sequences.length;
			TimeMark last = null;
			int start = 0;
			for (int i = 0; i < length; i++) {
				ModelElement3 child = sequences[i];
				TimeMark column = new TimeMark(frameElement);
				column.setElementId(child.getId());
				// A time unit whose name is not an integer is placed 10 after the previous one,
				// and the parse error is logged and reported.
				int next = start + 10;
				try {
					next = Integer.parseInt(child.getName());
				} catch (Exception e) {
					Logger.exception(e);
					context.reportException(e);
				}
				if (last != null) {
					// Each mark's duration is set once the next mark is known, as three times the
					// gap; names "0" and "20" give the first mark a duration of 60. The last mark
					// never gets a duration.
					last.setDuration((next - start) * 3);
				}
				last = column;
				start = next;
				frameElement.addTimeMark(column);
			}
			
		}
		
		// Returns null in every case; the frame carries the lines and marks.
		return null;
	}

	@Override
	protected void onFinish(ImportContext context) {
	}
	
	@Override
	protected boolean useFallback() {
		return true;
	}
}
