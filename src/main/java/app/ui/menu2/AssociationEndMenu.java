/*
 * Builds the context menu for a relationship whose two ends are association ends. After an
 * optional hyperlink item, it adds a block of items for end A (the from side) and end B (the to
 * side). A block is added only when that end has both a role and a classifier. Each block holds a
 * header label, Navigable, Multiplicity, Visibility and aggregation radio-button submenus, and
 * Edit Role Name and Qualifier items. Each radio item's selected state is read from the role's
 * model property when this menu is built, and each item gets its own listener that writes one
 * fixed value back to that role.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.dropdown.TextValue;
import app.i18n.LanguageManager;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.ModelDependency;
import app.altalix.Icons;

public class AssociationEndMenu extends ElementContextMenu {

  /**
   * Fills the menu in a fixed order: hyperlink item, role A, role B, then a separator only if
   * something was added above it.
   */
  @Override
  protected void getSelectedClassPackages() {
    final boolean hyperlinkAdded  = addHyperlinkItem();
    // The menu is registered for ModelDependency: the relationship with its two ends, whose roles
    // are association ends.
    final ModelDependency end1 = (ModelDependency) element;
    // Role A is the from side of the relationship. Its classifier and its end may each be null,
    // and then addRoleMenus adds nothing for it.
    final Classifier classifier1 = end1.getFromModelElement();
    final AssociationEnd2 role1 = (AssociationEnd2) end1.getFrom();
    addRoleMenus(role1, classifier1, "A");
    // Role B is the to side, built the same way as role A.
    final Classifier classifier2 = end1.getToModelElement();
    final AssociationEnd2 role2 = (AssociationEnd2) end1.getTo();
    addRoleMenus(role2, classifier2, "B");
    // We may have added the role editing menus so we ought to add a separator if those menus are displayed
    if (hyperlinkAdded || (classifier1 != null && role1 != null) || (classifier2 != null && role2 != null)) {
      addSeparator();
    }
  }

  /**
   * Adds one role's items. The label, "A" or "B", is used in the translated header key and is
   * passed to EditRoleNameListener so its prompt names the right end. Nothing is added unless both
   * role and classifier are non-null.
   */
  private void addRoleMenus(final AssociationEnd2 role,
                            final Classifier classifier,
                            final String label) {
    final LanguageManager lang = LanguageManager.getInstance();
    if (classifier != null && role != null) {
      // Produces a header such as "Role A (Order)". Only the "Role " + label part is translated;
      // the classifier nickname is appended as is.
      add(new TextValue(lang.translate("Role " + label) + " (" + classifier.getNickname() + ")"));
      final JMenu navigableMenu = new JMenu();
      navigableMenu.setText(lang.translate("Navigable"));
      navigableMenu.setIcon(Icons.menuIcon);
      // Navigable is stored as an int: 1 is Unspecified, 0 is True and 2 is False, matching what
      // the three listeners write. Any other stored value leaves all three items unselected.
      final int navigableSelection = role.getModelPropertyAsInt("navigable");
      final JRadioButtonMenuItem item1 = new JRadioButtonMenuItem();
      item1.setText(lang.translate("Unspecified"));
      item1.setSelected(1 == navigableSelection);
      item1.addActionListener(new SetNavigableUnspecifiedListener(this, role));
      navigableMenu.add(item1);
      final JRadioButtonMenuItem item2 = new JRadioButtonMenuItem();
      item2.setText(lang.translate("True"));
      item2.setSelected(0 == navigableSelection);
      item2.addActionListener(new SetNavigableTrueListener(this, role));
      navigableMenu.add(item2);
      final JRadioButtonMenuItem item3 = new JRadioButtonMenuItem();
      item3.setText(lang.translate("False"));
      item3.setSelected(2 == navigableSelection);
      item3.addActionListener(new SetNavigableFalseListener(this, role));
      navigableMenu.add(item3);
      add(navigableMenu);
      final JMenu multiplicityMenu = new JMenu();
      multiplicityMenu.setText(lang.translate("Multiplicity"));
      multiplicityMenu.setIcon(Icons.menuIcon);
      // Multiplicity is a free string. The seven presets are compared against the untranslated
      // keys, because the listeners store keys rather than the translated display text.
      final String multiplicitySelection = role.getModelPropertyAsString("multiplicity");
      // unmatched starts true and each preset that equals the stored value clears it. "Other..."
      // is therefore selected only when no preset matches, for example "2..5", or when the
      // property is null, since equals on null gives false.
      boolean unmatched = true;
      final JRadioButtonMenuItem item4 = new JRadioButtonMenuItem();
      item4.setText(lang.translate("Unspecified"));
      item4.addActionListener(new SetMultiplicityUnspecifiedListener(this, role));
      boolean matched = "Unspecified".equals(multiplicitySelection);
      unmatched &= !matched;
      item4.setSelected(matched);
      multiplicityMenu.add(item4);
      final JRadioButtonMenuItem item5 = new JRadioButtonMenuItem();
      item5.setText(lang.translate("0"));
      item5.addActionListener(new SetMultiplicityZeroListener(this, role));
      matched = "0".equals(multiplicitySelection);
      unmatched &= !matched;
      item5.setSelected(matched);
      multiplicityMenu.add(item5);
      final JRadioButtonMenuItem item6 = new JRadioButtonMenuItem();
      item6.setText(lang.translate("0..1"));
      item6.addActionListener(new SetMultiplicityZeroOneListener(this, role));
      matched = "0..1".equals(multiplicitySelection);
      unmatched &= !matched;
      item6.setSelected(matched);
      multiplicityMenu.add(item6);
      final JRadioButtonMenuItem item7 = new JRadioButtonMenuItem();
      item7.setText(lang.translate("0..*"));
      item7.addActionListener(new SetMultiplicityZeroManyListener(this, role));
      matched = "0..*".equals(multiplicitySelection);
      unmatched &= !matched;
      item7.setSelected(matched);
      multiplicityMenu.add(item7);
      final JRadioButtonMenuItem item8 = new JRadioButtonMenuItem();
      item8.setText(lang.translate("1"));
      item8.addActionListener(new SetMultiplicityOneListener(this, role));
      matched = "1".equals(multiplicitySelection);
      unmatched &= !matched;
      item8.setSelected(matched);
      multiplicityMenu.add(item8);
      final JRadioButtonMenuItem item9 = new JRadioButtonMenuItem();
      item9.setText(lang.translate("1..*"));
      item9.addActionListener(new SetMultiplicityOneManyListener(this, role));
      matched = "1..*".equals(multiplicitySelection);
      unmatched &= !matched;
      item9.setSelected(matched);
      multiplicityMenu.add(item9);
      final JRadioButtonMenuItem item10 = new JRadioButtonMenuItem();
      item10.setText(lang.translate("*"));
      item10.addActionListener(new SetMultiplicityStarListener(this, role));
      matched = "*".equals(multiplicitySelection);
      unmatched &= !matched;
      item10.setSelected(matched);
      multiplicityMenu.add(item10);
      final JRadioButtonMenuItem item11 = new JRadioButtonMenuItem();
      item11.setText(lang.translate("Other..."));
      // Unlike the presets, this item stores no fixed value. Its listener prompts for free text,
      // seeded with the current value.
      item11.addActionListener(new PromptMultiplicityListener(this, role));
      item11.setSelected(unmatched);
      multiplicityMenu.add(item11);
      add(multiplicityMenu);
      final JMenu visibilityMenu = new JMenu();
      visibilityMenu.setText(lang.translate("Visibility"));
      visibilityMenu.setIcon(Icons.menuIcon);
      // Visibility is matched against five untranslated keys, and each item's action command is
      // set to the same key. An unknown stored value leaves no item selected.
      final String selection1 = role.getModelPropertyAsString("visibility");
      final JRadioButtonMenuItem item12 = new JRadioButtonMenuItem();
      item12.setText(lang.translate("Unspecified"));
      item12.setActionCommand("Unspecified");
      item12.addActionListener(new SetVisibilityUnspecifiedListener(this, role));
      item12.setSelected("Unspecified".equals(selection1));
      visibilityMenu.add(item12);
      final JRadioButtonMenuItem item13 = new JRadioButtonMenuItem();
      item13.setText(lang.translate("private"));
      item13.setActionCommand("private");
      item13.addActionListener(new SetVisibilityPrivateListener(this, role));
      item13.setSelected("private".equals(selection1));
      visibilityMenu.add(item13);
      final JRadioButtonMenuItem item14 = new JRadioButtonMenuItem();
      item14.setText(lang.translate("protected"));
      item14.setActionCommand("protected");
      item14.addActionListener(new SetVisibilityProtectedListener(this, role));
      item14.setSelected("protected".equals(selection1));
      visibilityMenu.add(item14);
      final JRadioButtonMenuItem item15 = new JRadioButtonMenuItem();
      item15.setText(lang.translate("package"));
      item15.setActionCommand("package");
      item15.addActionListener(new SetVisibilityPackageListener(this, role));
      item15.setSelected("package".equals(selection1));
      visibilityMenu.add(item15);
      final JRadioButtonMenuItem item16 = new JRadioButtonMenuItem();
      item16.setText(lang.translate("public"));
      item16.setActionCommand("public");
      item16.addActionListener(new SetVisibilityPublicListener(this, role));
      item16.setSelected("public".equals(selection1));
      visibilityMenu.add(item16);
      add(visibilityMenu);
      final JMenu aggregationMenu = new JMenu();
      aggregationMenu.setText(lang.translate("Arggregation Kind"));
      aggregationMenu.setIcon(Icons.menuIcon);
      // aggregationKind is compared to "None", "Aggregation" and "Composited", the exact strings
      // the three aggregation listeners write.
      final String selection = role.getModelPropertyAsString("aggregationKind");
      final JRadioButtonMenuItem item17 = new JRadioButtonMenuItem();
      item17.setText(lang.translate("None"));
      item17.setSelected("None".equals(selection));
      item17.addActionListener(new SetAggregationNoneListener(this, role));
      aggregationMenu.add(item17);
      final JRadioButtonMenuItem item18 = new JRadioButtonMenuItem();
      item18.setText(lang.translate("Aggregation"));
      item18.setSelected("Aggregation".equals(selection));
      item18.addActionListener(new SetAggregationAggregationListener(this, role));
      aggregationMenu.add(item18);
      final JRadioButtonMenuItem item19 = new JRadioButtonMenuItem();
      item19.setText(lang.translate("Composited"));
      item19.setSelected("Composited".equals(selection));
      item19.addActionListener(new SetAggregationCompositedListener(this, role));
      aggregationMenu.add(item19);
      add(aggregationMenu);
      // Receives the label so the rename prompt names role A or role B.
      final JMenuItem editRoleNameItem = new JMenuItem();
      editRoleNameItem.setText(lang.translate("Edit Role Name..."));
      editRoleNameItem.setIcon(Icons.menuIcon);
      editRoleNameItem.addActionListener(new EditRoleNameListener(this, role, label));
      add(editRoleNameItem);
      // Opens the role's element view on its Qualifier component rather than a text prompt; see
      // EditQualifierListener.
      final JMenuItem item20 = new JMenuItem();
      item20.setText(LanguageManager.getInstance().translate("Qualifier..."));
      item20.setIcon(Icons.menuIcon);
      item20.addActionListener(new EditQualifierListener(this, role));
      add(item20);
    }
  }
}
