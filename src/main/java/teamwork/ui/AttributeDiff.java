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
    /** The id of the element the nickname is given to (the member's key). */
    public final String targetId;
    /** The nickname given (the member's value). */
    public final String nickname;
    /** The element whose content holds the target, when it is found inside another. */
    public final String ownerId;
    private char status = 'N';
    private char altStatus = 'N';
    private ElementMember element;
    private OperationMember relation;

    public AttributeDiff(ElementMember item) {
        this.element = item;
        this.name = item.getOwner().getName();
        this.key = item.getKey();
        this.value = item.getValue();
        this.targetId = key;
        this.nickname = value;
        this.ownerId = item.getResource();
        // Element members set only status; altStatus stays 'N' and relation stays null.
        this.status = 'U';
    }

    public AttributeDiff(OperationMember item) {
        this.relation = item;
        this.name = item.getElement().getName();
        this.key = item.getKey();
        this.value = item.getValue();
        this.targetId = key;
        this.nickname = value;
        this.ownerId = item.getResource();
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

    public char getLocalStatus() {
        return getStatus();
    }

    public char getRemoteStatus() {
        return getAltStatus();
    }

    /** The local change of the member, null for a remote one. */
    public ElementMember getChange() {
        return getElement();
    }

    /** The remote update of the member, null for a local one. */
    public OperationMember getUpdate() {
        return getRelation();
    }
}
