package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelProperty;

/**
 * The content of the dialog that asks before a replacement goes ahead: what the element will lose
 * (the names the strategy gave, and the references that won't take the new type); OK closes with
 * DialogWindow.OK, Cancel with CANCEL.
 */
class ReplacementWarningsPanel extends BaseDialog2 {

    ReplacementWarningsPanel(ModelElementReplacer owner, ReplacementWarnings warnings) {
        LanguageManager lm = LanguageManager.getInstance();
        setDialogTitle(lm.translate("Replace"));
        setLayout(new BorderLayout(8, 8));
        add(new JLabel(lm.translate("The following will be lost. Continue?")), BorderLayout.NORTH);
        DefaultListModel<String> items = new DefaultListModel<String>();
        for (Iterator it = warnings.namesIterator(); it.hasNext();) {
            items.addElement(String.valueOf(it.next()));
        }
        for (Iterator it = warnings.referencesIterator(); it.hasNext();) {
            ModelProperty reference = (ModelProperty) it.next();
            items.addElement(reference.getParent() == null ? reference.getName()
                    : reference.getParent().getName() + "." + reference.getName());
        }
        add(new JScrollPane(new JList<String>(items)), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(lm.translate("OK"));
        ok.setName("OK");
        ok.addActionListener(e -> getDialogWindow().closeWithResult(DialogWindow.OK));
        JButton cancel = new JButton(lm.translate("Cancel"));
        cancel.setName("Cancel");
        cancel.addActionListener(e -> getDialogWindow().closeWithResult(DialogWindow.CANCEL));
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }
}
