/*
 * Toolbar action labelled with the translated "Background Color" text and the toolbar's highlight
 * icon; triggering it hands the event to the toolbar's background colour chooser.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;

public class BackgroundColorAction extends AbstractAction {
    final RichTextToolBar owner;

    public BackgroundColorAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Background Color"), RichTextToolBar.HIGHLIGHT_ICON);
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.showBackgroundColorChooser(actionEvent);
    }
}
