package visio.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Holds plain text and text runs in the order they were added.
 */
public class TextRuns extends ModelElement2 {

    /**
     * Holds both String and TextHolder entries in one raw list; readers must check each entry's
     * type.
     */
    private ArrayList runs;

    public TextRuns(){
    }

    public void addText(String value) {
        if( this.runs == null) {
            this.runs = new ArrayList ();
        }
        this.runs.add(value);
    }

    public void addRun(visio.reader.TextHolder textRun) {
        if( this.runs == null) {
            this.runs = new ArrayList ();
        }
        this.runs.add(textRun);
    }

    /**
     * Returns null until something has been added.
     */
    public List getRuns() {
        return this.runs;
    }

}
