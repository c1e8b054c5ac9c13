/*
 * Builds a titled panel whose single check box, at the top of a BorderLayout, asks whether the
 * diagram name is exported as well; the box starts checked.
 */
package app.logicalview;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.i18n.LanguageManager;

class ExportOptionsPanel extends JPanel {

  JCheckBox exportNameCheck = new JCheckBox();

  ExportOptionsPanel() {
    setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate( "Export Option")));
    setLayout(new BorderLayout());

    exportNameCheck.setText(LanguageManager.getInstance().translate("Export diagram name as well"));
    exportNameCheck.setMnemonic('d');

    add(exportNameCheck, BorderLayout.NORTH);

    exportNameCheck.setSelected(true);
  }
}
