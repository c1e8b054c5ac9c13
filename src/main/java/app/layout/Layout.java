package app.layout;

import java.awt.Component;

import app.action.ActionButton;
import app.web.LinkHandler;

/**
 * What a message panel does when the user follows one of its links: by default the link's url is
 * opened in the browser; a subclass reacts in its own way.
 */
public class Layout {

    public void linkActivated(ActionButton link, Component source) {
        if (link.getUrl() != null) {
            LinkHandler.getHandler().open(link.getUrl(), source);
        }
    }
}
