/*
 * Provides a labelled combo box for choosing a text encoding. It lists a translated system-default
 * entry first, then every charset name the JVM reports, in the sorted order of
 * Charset.availableCharsets.
 */
package ui.filechooser;

import java.awt.FlowLayout;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;

public class EncodingPanel extends JPanel {
    private JComboBox encodingCombo;

    public EncodingPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(LanguageManager.getInstance().translate("Encoding") + ": "));

        encodingCombo = new JComboBox();
        encodingCombo.addItem(LanguageManager.getInstance().formatOne("System Default ({0})", Charset.defaultCharset().name()));

        Map charsets = Charset.availableCharsets();
        Iterator keys = charsets.keySet().iterator();

        while (keys.hasNext()) {
            encodingCombo.addItem(keys.next());
        }

        add(encodingCombo);
    }

    public String getSelectedEncoding() {
        // Index 0 is the system-default entry and is reported as null rather than as its display
        // text; any other entry is returned as the charset name itself.
        if (this.encodingCombo.getSelectedIndex() == 0) {
            return null;
        }

        return (String) this.encodingCombo.getSelectedItem();
    }
}
