/*
 * On focus, selects the host part of the web server page's URL so it can be typed over.
 */
package teamwork.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UrlFieldFocusListener extends FocusAdapter {
    final TeamworkWebServerPage owner;

    UrlFieldFocusListener(TeamworkWebServerPage teamworkWebServerPage) {
        owner = teamworkWebServerPage;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        String url = owner.urlField.getText();
        if (url != null) {
            int start = url.indexOf("://");
            if (start != -1) {
                start += 3;
                int end = url.indexOf("/", start);
                if (end > start) {
                    owner.urlField.select(start, end);
                }
            }
        }
    }
}
