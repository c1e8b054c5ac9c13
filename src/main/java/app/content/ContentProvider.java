package app.content;

import java.awt.Component;

/**
 * A panel that hands out the component it shows.
 */
public interface ContentProvider {

    Component getContent();
}
