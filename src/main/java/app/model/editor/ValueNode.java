/*
 * A leaf row in the editor tree built from plain values rather than a model object: a label, an
 * enabled flag, a one-character code and two booleans given at construction, plus a display text
 * and a hint set later through setDisplayAndHint. The row text joins the display and the hint. The
 * icon comes from the shared IconProvider, using the hint, a kind derived from the enabled flag
 * and the label, and the code placed in one of two slots. The node has no edit actions, and
 * selection shows no project detail.
 */
package app.model.editor;

import app.model.merge.ProjectDocument;
import app.util.PathUtil;
import javax.swing.Icon;
import javax.swing.JLabel;

class ValueNode extends NodeHandler {
    // ------------------------------------------------------------
    public ValueNode(String aLabel, boolean aEnabled, char aCode, boolean aChanged, boolean aSelected) {
        super();

        label = aLabel;
        enabled = aEnabled;
        code = aCode;
        // The aChanged argument becomes checked and aSelected becomes readOnly; these two fields
        // decide the icon's code slots and the highlight.
        checked = aChanged;
        readOnly = aSelected;}

    // ------------------------------------------------------------
    public String getLabel() {
        return label;}

    // ------------------------------------------------------------
    public boolean isEnabled() {
        return enabled;}

    // ------------------------------------------------------------
    public void setDisplayAndHint(String aLabel, String aValue) {
        display = aLabel;
        hint = aValue;}

    // ------------------------------------------------------------
    public String getDisplay() {
        return display;}

    // ------------------------------------------------------------
    public String getHint() {
        return hint;}

    // ------------------------------------------------------------
    public String toString() {
        // A null display becomes empty, and the hint is appended only when it is set; e.g. display
        // "size" with hint "int" gives "size :int", with no hint just "size", and with neither set
        // "".
        String lDisplay = display;
        if (lDisplay == null) {
            lDisplay = "";}
        if (hint != null) {
            return lDisplay + " :" + hint;}
        return lDisplay;}

    // ------------------------------------------------------------
    protected void accept(ModelEditorPanel aEditor) {
        aEditor.showProjectDetail((ProjectDocument) null);}

    // ------------------------------------------------------------
    protected void applyIcon(JLabel aRenderer, NodeIconRenderer aStyle) {
        int lKind;

        // Get the property kind
        if (isEnabled()) {
            // The kind is 1 for an enabled node; otherwise it is 2 when PathUtil.split returns one
            // part for the label, and 3 when it returns more.
            lKind = 1;
            } else {
            String lPath = getLabel();
            if (PathUtil.split(lPath).length == 1) {
                lKind = 2;
                } else {
                lKind = 3;}}

        // Set the icon
        Icon lIcon;
        // With checked set, the code goes in the main slot and 'N' in the left slot; with only
        // readOnly set, 'N' goes in the main slot and the code in the left slot; with neither, 'N'
        // fills both. checked wins when both flags are set.
        if (checked) {
            lIcon = aStyle.fontStyle.getIcon(
                getHint(),
                lKind,
                code,
                'N',
                checked,
                readOnly,
                false);
            } else if (readOnly) {
            lIcon = aStyle.fontStyle.getIcon(
                getHint(),
                lKind,
                'N',
                code,
                checked,
                readOnly,
                false);
            } else {
            lIcon = aStyle.fontStyle.getIcon(
                getHint(),
                lKind,
                'N',
                'N',
                checked,
                readOnly,
                false);}
        aRenderer.setIcon(lIcon);}

    // ------------------------------------------------------------
    protected boolean isEditable() {
        // Always editable.
        return true;}

    // ------------------------------------------------------------
    protected void copyNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void pasteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected void deleteNode() {
        // Do nothing
        }

    // ------------------------------------------------------------
    protected boolean canCopy() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canPaste() {
        return false;}

    // ------------------------------------------------------------
    protected boolean canDelete() {
        return false;}

    // ------------------------------------------------------------
    protected boolean isHighlighted() {
        // Highlighted by the same checked flag that puts the code in the main icon slot.
        return checked;}

    // ============================================================
    private String label;
    /**
     * label, enabled, code, checked and readOnly are set only by the constructor; display and hint
     * stay null until setDisplayAndHint runs.
     */
    private boolean enabled;
    private char code;
    private String display;
    private String hint;
    private boolean checked;
    private boolean readOnly;}
