package app.visio.model;

/**
 * Group with no extra state.
 */
public class SectionGroup extends Group {

    public SectionGroup() {
    }


}
