package app.diagram;

import java.util.ArrayList;
import java.util.List;

import app.shape.TimeMark;
import app.shape.TimingFrame;
import app.shape.TimingLine;

/**
 * The frame of a timing diagram of the in-memory diagram model (shape type "TimingFrame"), with
 * its lines and time marks.
 */
public class MemoryTimingFrameShape extends MemoryShape implements TimingFrame {

    /** The shape type of a timing frame. */
    public static final String TYPE = "TimingFrame";

    private final List<TimingLine> lines = new ArrayList<TimingLine>();
    private final List<TimeMark> marks = new ArrayList<TimeMark>();

    public MemoryTimingFrameShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void addLine(TimingLine line) {
        lines.add(line);
    }

    public void addTimeMark(TimeMark mark) {
        marks.add(mark);
    }

    public TimingLine[] getLines() {
        return lines.toArray(new TimingLine[lines.size()]);
    }

    public TimeMark[] getTimeMarks() {
        return marks.toArray(new TimeMark[marks.size()]);
    }
}
