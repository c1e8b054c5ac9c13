/*
 * Changes a FileChooserDialog so that the text area given at construction sits in one row beside
 * the dialog's buttons. configure chooses between two arrangements depending on
 * PlatformLayout.isAlternateLayout and sets the resulting row as the content panel. Afterwards it
 * inserts the text area into the dialog's component list just before the browse button.
 * getFileName returns the translated "OK" text.
 */
package app.link;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.layout.ButtonSizeGroup;
import app.dialog5.DialogCustomizer;
import app.filechooser.FileChooserDialog;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.layout.PlatformLayout;
import app.textedit.TextEditArea;

final class ButtonDecorator implements DialogCustomizer {

    final TextEditArea handler;

    ButtonDecorator(TextEditArea handler0) {

        super();

        handler = handler0;

    }

    /**
     * Places the dialog buttons in a row next to the handler component and
     * inserts the handler before the browse button.
     *
     * @param dialog the dialog to adjust
     */
    public void configure(FileChooserDialog dialog) {

        AbstractButton browseButton = dialog.getBrowseButton();

        if (PlatformLayout.isAlternateLayout()) {
            JButton helpButton = dialog.getHelpButton();
            AbstractButton extraButton = dialog.getExtraButton();
            // The old container of the help button is hidden, because the buttons are moved into
            // the new panel.
            helpButton.getParent().setVisible(false);
            ButtonSizeGroup buttonBar = new ButtonSizeGroup();
            // The three buttons share one size group, with a gap of 75 between them.
            buttonBar.setComponents(new JComponent[] {helpButton, browseButton, extraButton});
            buttonBar.setGap(75);
            JPanel buttonPanel = LinkDialogParts.createButtonPanel(helpButton, browseButton, extraButton);
            // The alternate layout uses double SPACING between the text area and the buttons; the
            // other branch uses PADDING.
            JComponent button = LinkDialogParts.createRow(LayoutConstants.SPACING*2, handler, buttonPanel);
            dialog.setContentPanel(button);
        }

        else {
            JPanel buttonPanel = LinkDialogParts.createButtonPanel(null, browseButton, dialog.getExtraButton());
            JComponent button = LinkDialogParts.createRow(LayoutConstants.PADDING, handler, buttonPanel);
            dialog.setContentPanel(button);
        }


        ArrayList components = new ArrayList(Arrays.asList(dialog.getComponents()));
        // indexOf returns -1 if the browse button is not in the list, and then add throws
        // IndexOutOfBoundsException.
        components.add(components.indexOf(browseButton),handler);
        Component[] components_array = (Component[])components.toArray(new Component[components.size()]);
        dialog.setComponents(components_array);

    }

    public String getFileName() {
        return LanguageManager.getInstance().translate("OK");
    }

}
