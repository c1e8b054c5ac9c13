package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;

/** Lets the user pick the font color of the selected text, through the tool bar's chooser. */
class ChooseFontColorAction extends AbstractAction {

    final RichTextToolBar owner;

    ChooseFontColorAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Font Color"));
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.chooseFontColor(actionEvent);
    }
}
