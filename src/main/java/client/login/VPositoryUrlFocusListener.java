package client.login;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the host part of the cloud entry field so typing replaces it. The field is
 * read through the panel on each event, so it must exist by the time focus arrives.
 */
class VPositoryUrlFocusListener extends FocusAdapter
{
    ////////////////////////////////////////////////////////////////////////////
    //                                 Fields                                 //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Parent panel
     */
    final VPositoryPanel panel;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param panel Parent panel
     */
    VPositoryUrlFocusListener(VPositoryPanel panel)
    {
        super();
        this.panel = panel;
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                                  Methods                               //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Handle focus gained event for the cloud entry field of the VPository
     * panel by selecting the text between "://" and the next "/".
     *
     * @param focuseevent Event object
     */
    @Override
    public void focusGained(FocusEvent focuseevent)
    {
        String field = panel.cloudEntryField.getText();

        // This null check guards against getText returning null.
        if (field != null)
        {
            // Without "://" nothing is selected and the existing caret is left alone.
            int index = field.indexOf("://");

            if (index != -1)
            {
                index += 3;

                int last_index = field.indexOf("/", index);

                if (last_index > index)
                {
                    panel.cloudEntryField.select(index, last_index);
                } // if
            } // if
        } // if
    } // focusGained
} // class VPositoryUrlFocusListener
