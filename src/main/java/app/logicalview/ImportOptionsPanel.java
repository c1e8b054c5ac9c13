/*
 * Builds a titled panel that offers a choice between appending to or replacing the existing
 * structure, plus a check box for matching existing diagrams, stacked in one GridBagLayout column;
 * append and matching start selected.
 */
package app.logicalview;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.i18n.LanguageManager;

class ImportOptionsPanel extends JPanel {
  JRadioButton replaceRadio = new JRadioButton();
  JRadioButton appendRadio = new JRadioButton();
  /**
   * Both radio buttons are in this group, so at most one of append and replace can be selected at
   * a time.
   */
  ButtonGroup structureGroup = new ButtonGroup();

  JCheckBox matchCheck = new JCheckBox();

  ImportOptionsPanel() {
    setLayout(new GridBagLayout());

    setBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Import Options")));

    appendRadio.setText(LanguageManager.getInstance().translate("Append to existing structure"));
    appendRadio.setMnemonic('A');

    replaceRadio.setText(LanguageManager.getInstance().translate("Replace existing structure"));
    replaceRadio.setMnemonic('R');

    structureGroup.add(appendRadio);
    structureGroup.add(replaceRadio);

    matchCheck.setText(LanguageManager.getInstance().translate("Match existing diagrams to import structure"));

    add(
        appendRadio,
        new GridBagConstraints(
            0,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(1, 1, 1, 1),
            0,
            0));
    add(
        replaceRadio,
        new GridBagConstraints(
            0,
            1,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(1, 1, 1, 1),
            0,
            0));
    // Only this row has a vertical weight of 1.0, so it takes all spare height and, anchored
    // north-west, keeps the three controls packed at the top; its top inset of 4 sets it apart
    // from the radio pair.
    add(
        matchCheck,
        new GridBagConstraints(
            0,
            2,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(4, 1, 1, 1),
            0,
            0));

    // Append is the starting choice, so an untouched panel reports append rather than replace.
    appendRadio.setSelected(true);
    matchCheck.setSelected(true);
  }
}
