package app.gridui;

import v.printpreview.actions.PrintLayout;

/**
 * The texts of a printed or exported CRC card diagram: its name over the cards, its qualified
 * name under them.
 */
class ColumnExportStyle implements PrintLayout.Texts {
    private final CrcCardDiagramPanel owner;

    ColumnExportStyle(CrcCardDiagramPanel owner) {
        this.owner = owner;
    }

    public String getHeaderText() {
        return owner.getDiagramName();
    }

    public String getFooterText() {
        String name = owner.getQualifiedName();
        return name != null ? name : owner.getDiagramName();
    }
}
