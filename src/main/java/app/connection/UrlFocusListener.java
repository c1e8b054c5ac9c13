/*
 * When the URL field gains focus, the host part between the scheme separator and the next slash is
 * selected so it can be retyped at once.
 */
package app.connection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UrlFocusListener extends FocusAdapter {

    final ServerSettingsPanel panel;


    UrlFocusListener( ServerSettingsPanel panel ) {
        this.panel = panel;
    }


    @Override
    public void focusGained( FocusEvent evt ) {
        String url  = this.panel.urlField.getText();
        if( url == null )
            return;

        int begin = url.indexOf( "://" );
        if( begin == -1 )
            return;

        begin += 3;

        int end = url.indexOf( "/", begin );
        // Nothing is selected when no slash follows the host, or when a slash comes right after
        // the separator.
        if( end > begin )
            this.panel.urlField.select( begin, end );
    }

}
