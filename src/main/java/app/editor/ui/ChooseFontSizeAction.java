package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;

/** Lets the user pick the font size of the selected text, through the tool bar's chooser. */
class ChooseFontSizeAction extends AbstractAction {

    final RichTextToolBar owner;

    ChooseFontSizeAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Font Size"));
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.chooseFontSize(actionEvent);
    }
}
