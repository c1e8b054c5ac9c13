package app.elements;

import app.names.BorderStyle;

/** What the border chooser edits: something shown with a border style; null follows the look and feel. */
public interface BorderTarget {

    BorderStyle getStyle();

    void setStyle(BorderStyle style);
}
