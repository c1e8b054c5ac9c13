package report.sections;

import app.xml.XmlElement;

/**
 * Holds a flag and three elements of one sequence entry.
 */
class SequenceEntry {

    private boolean selected;

    private XmlElement first;
    private XmlElement second;
    private XmlElement third;

    final RelationshipSection owner;

    /**
     * Holds the owning section, the selection flag and three elements exactly as given; none of
     * them is checked or copied.
     */
    public SequenceEntry(RelationshipSection owner, boolean selected, XmlElement first, XmlElement second,
            XmlElement third) {
        this.owner = owner;
        this.selected = selected;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * @return the second element
     */
    public XmlElement getSecond() {
        return second;
    }

    /**
     * @return the first element
     */
    public XmlElement getFirst() {
        return first;
    }

    /**
     * @return the third element
     */
    public XmlElement getThird() {
        return third;
    }
}
