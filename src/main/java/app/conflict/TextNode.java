/*
 * Builds a tree node from plain values instead of a model object. The title and flags are fixed at
 * construction, and a display name and subtitle are filled in later by setLabels. The node offers
 * no actions, visits a null ProjectDocument, and uses the title string as its user object. The
 * icon depth comes from the title's path segments. The readOnly and nullable flags decide which
 * icon slot holds the kind character and which of hasChildren and isLeafNode is true.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.model.merge.ProjectDocument;
import app.util.PathUtil;

class TextNode extends ExplorerNode {
    /**
     * Null until setLabels is called, in which case toString shows an empty label.
     */
    private String displayName;
    private String subtitle;
    private String title;
    private boolean primary;
    private char kind;
    private boolean readOnly;
    private boolean nullable;

    public TextNode(String title, boolean primary, char kind, boolean readOnly, boolean nullable) {
        this.title = title;
        this.primary = primary;
        this.kind = kind;
        this.readOnly = readOnly;
        this.nullable = nullable;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public void setLabels(String title, String description) {
        this.displayName = title;
        this.subtitle = description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override // java.lang.Object
    public String toString() {
        String nodeText = this.displayName == null ? "" : this.displayName;
        // The subtitle is appended unless it is null or the container type name. For example,
        // "Orders" with subtitle "Table" gives "Orders :Table", and with a null subtitle just
        // "Orders".
        if (this.subtitle != null && !"ModelRelationshipContainer".equals(this.subtitle)) {
            nodeText = nodeText + " :" + this.subtitle;
        }
        return nodeText;
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit((ProjectDocument) null);
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon;
        int depth;
        // Depth is 1 for a primary node, 2 when PathUtil.splitPath returns a single segment for
        // the title, and 3 otherwise.
        if (isPrimary()) {
            depth = 1;
        } else if (PathUtil.splitPath(getTitle()).length == 1) {
            depth = 2;
        } else {
            depth = 3;
        }
        // readOnly is tested first, so when both flags are set the kind goes in the first slot.
        // nullable alone puts the kind in the second slot, and with neither flag both slots are
        // 'N'.
        if (this.readOnly) {
            icon = li.labelDecorator.createIcon(getSubtitle(), depth, this.kind, 'N', this.readOnly, this.nullable, false);
        } else if (this.nullable) {
            icon = li.labelDecorator.createIcon(getSubtitle(), depth, 'N', this.kind, this.readOnly, this.nullable, false);
        } else {
            icon = li.labelDecorator.createIcon(getSubtitle(), depth, 'N', 'N', this.readOnly, this.nullable, false);
        }
        render.setIcon(icon);
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected void doAdd() {
    }

    @Override
    protected void doRemove() {
    }

    @Override
    protected void doUpdate() {
    }

    @Override
    protected boolean canAdd() {
        return false;
    }

    @Override
    protected boolean canRemove() {
        return false;
    }

    @Override
    protected boolean canUpdate() {
        return false;
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren mirrors readOnly and isLeafNode mirrors nullable, so both answers can be
        // true at once or both false.
        return this.readOnly;
    }

    @Override
    protected boolean isLeafNode() {
        return this.nullable;
    }

    @Override
    public boolean isCustomIcon() {
        return false;
    }

    @Override
    protected Object getUserObject() {
        // The title string is the user object, not the display name.
        return this.title;
    }
}
