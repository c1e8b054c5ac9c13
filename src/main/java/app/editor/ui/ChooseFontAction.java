package app.editor.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.i18n.LanguageManager;

/** Lets the user pick the font of the selected text, through the tool bar's chooser. */
class ChooseFontAction extends AbstractAction {

    final RichTextToolBar owner;

    ChooseFontAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Font"));
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.chooseFontName(actionEvent);
    }
}
