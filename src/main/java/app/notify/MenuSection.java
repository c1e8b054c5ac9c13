/*
 * Attachments panel for one ShareAttachment: its type becomes the title and its size the
 * timestamp. A single HeaderLabel shows the name, indented 10 scaled pixels, and is both the only
 * registered item and the only added child.
 */
package app.notify;

import app.util.UiScale;

class MenuSection extends AttachmentsPanel {
    private static final int indent = 10;
    private final ShareAttachment section;

    public MenuSection(ShareAttachment section) {
        this.section = section;
        // addSectionRows reads the section field, so the field must be assigned before this call.
        addSectionRows();
        HeaderLabel header = new HeaderLabel();
        header.setBorder(UiScale.getInstance().scaledEmptyBorder(0, indent, 0, 0));
        header.setText(this.section.getName());
        setItems(new ReplyCallback[] {header});
        add(header);
    }

    public void addSectionRows() {

        setTitle(section.getType());
        setTimestamp(section.getSize());
    }
}
