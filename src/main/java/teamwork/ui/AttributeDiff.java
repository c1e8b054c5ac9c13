package teamwork.ui;

import app.model.ElementMember;
import app.model.OperationMember;

/**
 * One member's diff row; the constructor used decides which of status or altStatus becomes 'U'.
 */
class AttributeDiff {
    public final String name;
    public final String key;
    public final String value;
    private char status = 'N';
    private char altStatus = 'N';
    private ElementMember element;
    private OperationMember relation;

    public AttributeDiff(ElementMember item) {
        this.element = item;
        this.name = item.getOwner().getName();
        this.key = item.getKey();
        this.value = item.getValue();
        // Element members set only status; altStatus stays 'N' and relation stays null.
        this.status = 'U';
    }

    public AttributeDiff(OperationMember item) {
        this.relation = item;
        this.name = item.getElement().getName();
        this.key = item.getKey();
        this.value = item.getValue();
        // Operation members set only altStatus; status stays 'N' and element stays null.
        this.altStatus = 'U';
    }

    public char getStatus() {
        return status;
    }

    public char getAltStatus() {
        return altStatus;
    }

    public ElementMember getElement() {
        return element;
    }

    public OperationMember getRelation() {
        return relation;
    }
}
