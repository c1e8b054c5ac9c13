package client.login;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the host part of the URL field so typing replaces it. The field is read
 * through the panel on each event, so it must exist by the time focus arrives.
 */
class WebServerUrlFocusListener extends FocusAdapter
{
    ////////////////////////////////////////////////////////////////////////////
    //                                 Fields                                 //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Parent panel
     */
    final WebServerPanel panel;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param panel Parent panel
     */
    WebServerUrlFocusListener(WebServerPanel panel)
    {
        super();
        this.panel = panel;
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                                  Methods                               //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Handle focus gained event for URL edit field of the web server panel
     * by selecting the text between "://" and the next "/".
     *
     * @param focuseevent Event object
     */
    @Override
    public void focusGained(FocusEvent focuseevent)
    {
        String field = panel.urlField.getText();

        // This null check guards against getText returning null.
        if (field != null)
        {
            // A URL without "://" gets no selection and keeps its caret.
            int index = field.indexOf("://");

            if (index != -1)
            {
                index += 3;

                int last_index = field.indexOf("/", index);

                // The selection needs at least one character. For that URL it selects 7 to 16,
                // which is "localhost". A URL with no slash after the host selects nothing.
                if (last_index > index)
                {
                    panel.urlField.select(index, last_index);
                } // if
            } // if
        } // if
    } // focusGained
} // class WebServerUrlFocusListener
