/*
 * Text field whose preferred width is 2 px wider than the default unless a preferred size was set
 * explicitly, and whose minimum size is the default preferred size, so layouts cannot shrink it
 * further.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field that never shrinks below its preferred size.
 */
class ReferenceField extends JTextField {
    ReferenceField(ReferencePanel in, String value) {
        super(value);
        owner = in;
    }

    final ReferencePanel owner;

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // An explicitly set preferred size is returned unchanged.
        if (!isPreferredSizeSet()) {
            d = new Dimension(d.width + 2, d.height);
        }
        return d;
    }

    @Override
    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }
}
