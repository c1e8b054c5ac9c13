/*
 * Builds the property part of an element's context menu from its model type: visibility for
 * Generalization, condition type for BPSequenceFlow, direction for BPAssociation, and nothing for
 * other types. Each submenu holds radio items whose selection mirrors the element's current
 * property value. Each item gets a small listener class that writes a fixed value back through the
 * inherited element field. Each submenu is followed by the hyperlink item and a separator.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageManager;
import app.altalix.Icons;

public class PropertyMenu extends ElementContextMenu {

    @Override
    protected void buildItems() {
        // Calling equals on the literal lets a null model type match nothing instead of throwing.
        if ("Generalization".equals(this.element.getModelType())) {
            this.buildVisibilityMenu();
        } else if ("BPSequenceFlow".equals(this.element.getModelType())) {
            this.buildConditionMenu();
        } else if ("BPAssociation".equals(this.element.getModelType())) {
            this.buildDirectionMenu();
        }
    }

    private void buildConditionMenu() {
        LanguageManager languageManager = LanguageManager.getInstance();
        // The value is read once at build time, and the selection marks below are set only from
        // it.
        int conditionType = this.element.getModelPropertyAsInt("conditionType");
        JMenu conditionMenu = new JMenu();
        conditionMenu.setText(languageManager.translate("Condition Type"));
        conditionMenu.setIcon(Icons.empty);

        // Items map to stored values None 0, Expression 1 and Default 2, the same constants the
        // listener classes write; a stored 5, for example, marks no item.
        JRadioButtonMenuItem conditionNone = new JRadioButtonMenuItem();
        conditionNone.setText(languageManager.translate("None"));
        conditionNone.setSelected(0 == conditionType);
        conditionNone.addActionListener(new ConditionNoneListener(this));

        conditionMenu.add(conditionNone);

        JRadioButtonMenuItem conditionExpression = new JRadioButtonMenuItem();
        conditionExpression.setText(languageManager.translate("Expression"));
        conditionExpression.setSelected(1 == conditionType);
        conditionExpression.addActionListener(new ConditionExpressionListener(
                this));

        conditionMenu.add(conditionExpression);

        JRadioButtonMenuItem conditionDefault = new JRadioButtonMenuItem();
        conditionDefault.setText(languageManager.translate("Default"));
        conditionDefault.setSelected(2 == conditionType);
        conditionDefault.addActionListener(new ConditionDefaultListener(this));

        conditionMenu.add(conditionDefault);
        // No ButtonGroup joins these items, so the initial marks come only from the setSelected
        // calls above.
        this.add(conditionMenu);

        this.addHyperlinkItem();
        this.addSeparator();
    }

    private void buildDirectionMenu() {
        LanguageManager languageManager = LanguageManager.getInstance();
        // Direction values map None 0, To 1, From 2 and Both 3; a stored 2 marks only From, and
        // any value outside 0 to 3 marks none.
        int directionType = this.element.getModelPropertyAsInt("direction");

        JMenu directionMenu = new JMenu();
        directionMenu.setText(languageManager.translate("Direction"));
        directionMenu.setIcon(Icons.empty);

        JRadioButtonMenuItem directionNone = new JRadioButtonMenuItem();
        directionNone.setText(languageManager.translate("None"));
        directionNone.setSelected(0 == directionType);
        directionNone.addActionListener(new DirectionNoneListener(this));

        directionMenu.add(directionNone);

        JRadioButtonMenuItem directionTo = new JRadioButtonMenuItem();
        directionTo.setText(languageManager.translate("To"));
        directionTo.setSelected(1 == directionType);
        directionTo.addActionListener(new DirectionToListener(this));

        directionMenu.add(directionTo);

        JRadioButtonMenuItem directionFrom = new JRadioButtonMenuItem();
        directionFrom.setText(languageManager.translate("From"));
        directionFrom.setSelected(2 == directionType);
        directionFrom.addActionListener(new DirectionFromListener(this));

        directionMenu.add(directionFrom);

        JRadioButtonMenuItem directionBoth = new JRadioButtonMenuItem();
        directionBoth.setText(languageManager.translate("Both"));
        directionBoth.setSelected(3 == directionType);
        directionBoth.addActionListener(new DirectionBothListener(this));

        directionMenu.add(directionBoth);
        this.add(directionMenu);

        this.addHyperlinkItem();
        this.addSeparator();
    }

    public void buildVisibilityMenu() {
        LanguageManager languageManager = LanguageManager.getInstance();
        JMenu generalizationStates = new JMenu();
        generalizationStates.setText(languageManager.translate("Visibility"));
        generalizationStates.setIcon(Icons.empty);

        // Visibility is stored as a string. Each item's action command is its untranslated label,
        // so the listeners pass getActionCommand straight to setVisibility while the shown text
        // stays translated.
        String visibility = this.element.getModelPropertyAsString(
                "visibility");

        JRadioButtonMenuItem useState = new JRadioButtonMenuItem();
        useState.setText(languageManager.translate("Unspecified"));
        useState.setActionCommand("Unspecified");
        useState.addActionListener(new VisibilityUnspecifiedListener(this));
        // A stored value that matches none of the five strings, null included, leaves every item
        // unmarked.
        useState.setSelected("Unspecified".equals(visibility));
        generalizationStates.add(useState);

        JRadioButtonMenuItem instanceState = new JRadioButtonMenuItem();
        instanceState.setText(languageManager.translate("private"));
        instanceState.setActionCommand("private");
        instanceState.addActionListener(new VisibilityPrivateListener(this));
        instanceState.setSelected("private".equals(visibility));
        generalizationStates.add(instanceState);

        JRadioButtonMenuItem childState = new JRadioButtonMenuItem();
        childState.setText(languageManager.translate("protected"));
        childState.setActionCommand("protected");
        childState.addActionListener(new VisibilityProtectedListener(this));
        childState.setSelected("protected".equals(visibility));
        generalizationStates.add(childState);

        JRadioButtonMenuItem integrationSequence = new JRadioButtonMenuItem();
        integrationSequence.setText(languageManager.translate("package"));
        integrationSequence.setActionCommand("package");
        integrationSequence.addActionListener(new VisibilityPackageListener(
                this));
        integrationSequence.setSelected("package".equals(visibility));
        generalizationStates.add(integrationSequence);

        JRadioButtonMenuItem countItem_0_4 = new JRadioButtonMenuItem();
        countItem_0_4.setText(languageManager.translate("public"));
        countItem_0_4.setActionCommand("public");
        countItem_0_4.addActionListener(new VisibilityPublicListener(this));
        countItem_0_4.setSelected("public".equals(visibility));
        generalizationStates.add(countItem_0_4);
        this.add(generalizationStates);

        this.addHyperlinkItem();
        this.addSeparator();
    }

    /**
     * Called by the five visibility listeners with the chosen item's action command, for example
     * private.
     */
    void setVisibility(String visibility) {
        this.element.setModelPropertyAsStringSelection("visibility",
                visibility);
    }
}
