package app2.widgets;

import app.view.DiagramNode;

/**
 * A free text shape: the text it shows.
 */
public interface TextWidget extends DiagramNode {

    String getText();

    void setText(String text);
}
