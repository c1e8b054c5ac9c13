package v.lx;

import java.awt.Component;

import app.shapes.FormatItem;

/**
 * A panel that edits a shape format: the format actions read its format, put a named one back in
 * and apply it, and show their menu under its tool bar.
 */
public interface FormatTarget {

    FormatItem getFormat();

    void setFormat(FormatItem format);

    void applyFormat();

    Component getToolBar();
}
