package app.shape;

import app.view.DiagramNode;

/**
 * The frame of a timing diagram (shape type "TimingFrame"): it holds the diagram's timing lines,
 * one a lifeline, and the time marks along its time axis, in the order they were added.
 */
public interface TimingFrame extends DiagramNode {

    void addLine(TimingLine line);

    void addTimeMark(TimeMark mark);

    TimingLine[] getLines();

    TimeMark[] getTimeMarks();
}
