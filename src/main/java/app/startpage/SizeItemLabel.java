/*
 * Clickable label for one canvas size preset, showing text such as "Desktop 800 x 600". Every
 * setter rebuilds labelText from the name, width and height fields, and refreshLabel then picks
 * the plain or underlined form from hovered. SizeItemMouseHandler toggles hovered and forwards
 * clicks to listener.
 */
package app.startpage;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class SizeItemLabel extends JLabel {
    /**
     * Receives clicks with this label as source. If it is null, a click only resets the hover
     * look.
     */
    ActionListener listener;
    private String itemName;
    private int itemWidth;
    private int itemHeight;
    private String labelText;
    /**
     * True while the pointer is over the label; SizeItemMouseHandler sets it before each
     * refreshLabel call.
     */
    boolean hovered;
    final StartPagePanel owner;

    public SizeItemLabel(StartPagePanel startPagePanel, String s, int i, int j, ActionListener actionlistener) {
        super(s + " " + i + " x " + j);
        listener = null;
        this.owner = startPagePanel;
        itemName = s;
        itemWidth = i;
        itemHeight = j;
        listener = actionlistener;
        JLabel jlabel = this;
        buildText();
        refreshLabel();
        jlabel.setCursor(startPagePanel.handCursor);
        jlabel.setOpaque(false);
        int k = 5;
        // The left inset is 30 pixels against 5 elsewhere, indenting the presets under the "New"
        // heading.
        jlabel.setBorder(BorderFactory.createEmptyBorder(k, 25 + k, k, k));
        jlabel.addMouseListener(new SizeItemMouseHandler(this, startPagePanel, jlabel));
    }

    private void buildText() {
        labelText = itemName + " " + itemWidth + " x " + itemHeight;
    }

    final void refreshLabel() {
        if (hovered) setUnderlinedText(this, labelText);
        else setPlainText(this, labelText);
    }

    private void setPlainText(JLabel jlabel, String s) {
        jlabel.setText(s);
    }

    private void setUnderlinedText(JLabel jlabel, String s) {
        // Text starting with <html> makes JLabel render the underline tag; plain text is used when
        // not hovered.
        jlabel.setText("<html><body><u>" + s + "</u></body></html>");
    }

    @Override
    public String getName() {
        return itemName;
    }

    @Override
    public void setName(String s) {
        itemName = s;
        buildText();
        refreshLabel();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int i) {
        itemHeight = i;
        buildText();
        refreshLabel();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int i) {
        itemWidth = i;
        buildText();
        refreshLabel();
    }

    public void setItemSize(int i, int j) {
        itemWidth = i;
        itemHeight = j;
        buildText();
        refreshLabel();
    }
}
