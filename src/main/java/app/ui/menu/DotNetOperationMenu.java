/*
 * Builds the operation "Code Detail" submenu: a method kind choice, a three-way Virtual submenu
 * and check boxes for sealed, friend, const, return-type const and inline. Initial values come
 * from the "dotnetCodeDetail" composite and default to 0 or false when it is absent. Pure virtual
 * is the exception: it comes from the element's own "abstract" flag. Method kind and const are
 * built with validators that can reject a value. The Virtual submenu's radio items instead use
 * three listener classes that write both the "virtual" detail and "abstract".
 */
package app.ui.menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.TitledMenu;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import model.property.ElementSelection;
import app.altalix.IconLoader;

public class DotNetOperationMenu
extends AbstractCodeDetailMenu
{
    @Override
    void addCodeDetailItems(
            JComponent contextMenu,
            LanguageManager lang,
            ModelElement3 element,
            ElementSelection selection
            )
    {
        final JMenu menu = new TitledMenu(lang.translate("Code Detail"));
        menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

        int methodKind         = 0;
        boolean constValue     = false;
        boolean friendValue    = false;
        int implementationPolicy = 0;
        boolean virtualValue     = false;
        boolean finalValue       = false;
        boolean returnTypeConst  = false;
        boolean inlineValue      = false;

        final ModelElement3 codeDetail =
            element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (codeDetail != null) {
            methodKind = codeDetail.getModelPropertyAsInt("methodKind");
            virtualValue = codeDetail.getModelPropertyAsBoolean("virtual");
            finalValue = codeDetail.getModelPropertyAsBoolean("final");
            friendValue = codeDetail.getModelPropertyAsBoolean("friend");
            constValue = codeDetail.getModelPropertyAsBoolean("const");
            returnTypeConst = codeDetail.getModelPropertyAsBoolean(
                "returnTypeConst"
            );
            inlineValue = codeDetail.getModelPropertyAsBoolean("inline");
        }

        // Pure virtual is read from the element itself, not from the code-detail composite, so it
        // is read even when that composite is null.
        final boolean pureVirtualValue =
            element.getModelPropertyAsBoolean("abstract");

        // The four kinds map to 0 through 3, with Function as 0 and also as the default.
        final JMenu methodKindMenu = createValidatedChoiceItem(
            lang,
            methodKind,
            "Method Kind",
            new String[]{"Function", "Constructor", "Destructor", "Operator"},
            new int[]{0, 1, 2, 3},
            0,
            "DotNetOperationCodeDetail",
            "dotnetCodeDetail",
            "methodKind",
            element,
            selection,
            new OperationSignatureValidator()
        );
        menu.add(methodKindMenu);

        final JMenu virtualMenu = createVirtualMenu(
            lang,
            pureVirtualValue,
            virtualValue,
            element,
            selection
        );
        menu.add(virtualMenu);

        // The "__sealed" label edits the "final" detail property.
        final JCheckBoxMenuItem finalCheck = createCheckBoxItem(
            "__sealed",
            lang,
            finalValue,
            false,
            "DotNetOperationCodeDetail",
            "dotnetCodeDetail",
            "final",
            element,
            selection
        );
        menu.add(finalCheck);

        final JCheckBoxMenuItem friendCheck = createCheckBoxItem(
            "friend",
            lang,
            friendValue,
            false,
            "DotNetOperationCodeDetail",
            "dotnetCodeDetail",
            "friend",
            element,
            selection
        );
        menu.add(friendCheck);

        // Const is built with SignatureValidator, which returns false for a proposed value when
        // the operation's signature check finds a match.
        final JCheckBoxMenuItem constCheck = createValidatedCheckBoxItem(
            "const",
            lang,
            constValue,
            false,
            "DotNetOperationCodeDetail",
            "dotnetCodeDetail",
            "const",
            element,
            selection,
            new SignatureValidator(this)
        );
        menu.add(constCheck);

        final JCheckBoxMenuItem returnTypeConstCheck = createCheckBoxItem(
             "Return type const",
             lang,
             returnTypeConst,
             false,
             "DotNetOperationCodeDetail",
             "dotnetCodeDetail",
             "returnTypeConst",
             element,
             selection
        );
        menu.add(returnTypeConstCheck);

        final JCheckBoxMenuItem inlineCheck = createCheckBoxItem(
             "inline",
             lang,
             inlineValue,
             false,
             "DotNetOperationCodeDetail",
             "dotnetCodeDetail",
             "inline",
             element,
             selection
        );
        menu.add(inlineCheck);

        contextMenu.add(menu);
    }

    /**
     * Builds the Virtual submenu of three radio items and selects one from the two flags. Pure
     * virtual wins when both are set, so an abstract operation whose virtual flag is also true
     * still shows Pure Virtual.
     */
    protected final JMenu createVirtualMenu(
            final LanguageManager lang,
            final boolean pureVirtual,
            final boolean virtual,
            final ModelElement3 element,
            final ElementSelection selection
            )
    {
        final JMenu menu = new JMenu(lang.translate("Virtual"));
        menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

        // Item labels are passed untranslated, unlike the submenu title.
        final JRadioButtonMenuItem normalVirtualItem = new RadioMenuItem("Normal");
        final JRadioButtonMenuItem virtualItem = new RadioMenuItem("Virtual");
        final JRadioButtonMenuItem pureVirtualItem = new RadioMenuItem("Pure Virtual");

        menu.add(normalVirtualItem);
        menu.add(virtualItem);
        menu.add(pureVirtualItem);

        // For example, pureVirtual false with virtual true selects Virtual, and both false selects
        // Normal.
        if (pureVirtual) {
            pureVirtualItem.setSelected(true);
        } else if (virtual) {
            virtualItem.setSelected(true);
        } else {
            normalVirtualItem.setSelected(true);
        }

        // Only the items not currently selected get listeners, so choosing the state already shown
        // runs no edit.
        if (!normalVirtualItem.isSelected()) {
            normalVirtualItem.addActionListener(new NormalVirtualListener(this, selection));
        }

        if (!virtualItem.isSelected()) {
            virtualItem.addActionListener(new VirtualListener(this, selection));
        }

        if (!pureVirtualItem.isSelected()) {
            pureVirtualItem.addActionListener(new PureVirtualListener(this, selection));
        }

        return menu;
    }
}
