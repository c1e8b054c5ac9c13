package app.ui.support;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

/**
 * The specification of a diagram, in tabs: General gives its name (which OK sets) and its type.
 */
public class SpecificationPane extends BaseDialog2 {

    private final JTabbedPane tabs = new JTabbedPane();

    public SpecificationPane(final Diagram2 diagram) {
        LanguageManager l10n = LanguageManager.getInstance();
        setTitle(l10n.translate("Diagram Specification"));
        setLayout(new BorderLayout());
        final JTextField name = new JTextField(diagram.getName(), 30);
        name.setEditable(diagram.isEditable());
        JPanel general = new JPanel(new GridLayout(2, 2, 4, 4));
        general.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        general.add(new JLabel(l10n.translate("Name")));
        general.add(name);
        general.add(new JLabel(l10n.translate("Type")));
        general.add(new JLabel(diagram.getType()));
        JPanel generalTab = new JPanel(new BorderLayout());
        generalTab.add(general, BorderLayout.NORTH);
        tabs.addTab(l10n.translate("General"), generalTab);
        add(tabs, BorderLayout.CENTER);
        JButton ok = new JButton(l10n.translate("OK"));
        JButton cancel = new JButton(l10n.translate("Cancel"));
        ok.addActionListener(e -> {
            String text = name.getText().trim();
            if (diagram.isEditable() && !text.isEmpty() && !text.equals(diagram.getName())) {
                diagram.setName(text);
            }
            setResult(DialogWindow.OK);
            closeDialog();
        });
        cancel.addActionListener(e -> {
            setResult(DialogWindow.CANCEL);
            closeDialog();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }

    public void selectTab(int index) {
        tabs.setSelectedIndex(index);
    }
}
