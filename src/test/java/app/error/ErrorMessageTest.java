package app.error;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import org.junit.After;
import org.junit.Test;

import app.action.ActionButton;
import app.layout.Layout;
import app.message.ConnectorErrors;
import app.message.GeneralErrors;
import app.ui.ComponentFactory;
import app.web.LinkHandler;
import app.widgets.MessagePanel;

public class ErrorMessageTest {

    @After
    public void restoreLinkHandler() {
        LinkHandler.setHandler(null);
    }

    @Test
    public void catalogMessageIsFilledAndEndsWithItsCode() {
        ErrorMessage duplicate = GeneralErrors.getInstance().duplicate;
        assertEquals("Class \"Order\" cannot be duplicated. (Error Code: GL0002)",
                duplicate.translateContentWithCode("Class", "Order"));
        assertEquals("Split with Anchor", ConnectorErrors.getInstance().splitMultiple.translateTitle("Anchor"));
        assertEquals("Class \"Order\" cannot be duplicated. (Error Code: GL0002)",
                duplicate.formatContentWithCode("Class", "Order"));
    }

    @Test
    public void followingALinkOfTheMessageOpensItsUrl() {
        final String[] opened = new String[1];
        LinkHandler.setHandler(new LinkHandler() {
            @Override
            public void open(String url, Component parent) {
                opened[0] = url;
            }
        });
        MessagePanel panel = ComponentFactory.createPanel("Contact us if the error stays.");
        panel.setLayout(new Layout(), true);
        panel.addButtons(new ActionButton[] { new ActionButton("mailto:help@example.org", "Contact us") });
        assertEquals(true, panel.getText().contains("<a href=\"0\">Contact us</a>"));
        panel.followLink(0);
        assertEquals("mailto:help@example.org", opened[0]);
    }
}
