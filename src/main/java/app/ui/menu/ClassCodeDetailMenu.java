/*
 * Builds the "Code Detail" submenu for a class from the values stored in its dotnetCodeDetail
 * composite and from flags taken from its stereotypes. The enum type combo appears only for Enum
 * classes, NotInheritable only for non-interfaces, and Interface becomes a disabled check box for
 * Struct or Delegate classes. The submenu is attached to topMenu and also returned.
 */
package app.ui.menu;

import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.altalix.IconLoader;
import app.dependents.TitledMenu;

public class ClassCodeDetailMenu extends AbstractCodeDetailMenu {

    @Override
    JMenuItem addClassCodeDetailMenu(JComponent topMenu, LanguageManager lm, ModelElement3 base, DiagramElement contextClass){
        JMenu codeDetailMenu = new TitledMenu(lm.translate("Code Detail"));
        codeDetailMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        String enumType = "";
        boolean isFinal = false;
        boolean isInterface = false;
        boolean isShadow = false;

        // Without a dotnetCodeDetail composite the defaults stand: an empty enum type and every
        // flag false, so all items start unselected.
        ModelElement3 cd = base.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (cd != null){
            enumType = cd.getModelPropertyAsString("enumType");
            isFinal = cd.getModelPropertyAsBoolean("final");
            isInterface= cd.getModelPropertyAsBoolean("interface");
            isShadow = cd.getModelPropertyAsBoolean("shadow");
        }

        boolean isStruct = false;
        boolean isEnum = false;
        boolean isDelegate = false;
        // Each stereotype's nickname sets at most one flag, but a class can carry several
        // stereotypes, so Enum and Struct could both end up true. Other nicknames are ignored.
        for (Iterator iter = java.util.Arrays.asList(((StereotypeProperty)(base.getModelPropertyByName("stereotypes"))).toMetaModelElementArray()).iterator(); iter.hasNext();){
            ModelElement3 ste = (ModelElement3)iter.next();
            String nickname = ste.getNickname();
            if ("Struct".equals(nickname)){
                isStruct = true;
            }else if ("Enum".equals(nickname)){
                isEnum = true;
            }else if ("Delegate".equals(nickname)){
                isDelegate = true;
            }
        }


        if (isEnum){
            // Labels and stored values line up by position, so "Unspecified" corresponds to the
            // empty string, which is also what enumType defaults to above.
            codeDetailMenu.add(createComboItem(lm,
                                               contextClass,
                                               enumType,
                                               "Enum Type",
                                               new String[]{"Unspecified", "Byte","Long","Short","Integer"},
                                               new String[]{"","Byte","Long","Short","Integer"},
                                               "",
                                               "DotNetClassCodeDetail",
                                               "dotnetCodeDetail",
                                               "enumType",
                                               "Class"));
        }  //enum type


        // NotInheritable is left out for interfaces. The value tested is the stored one read
        // above, not the live state of the Interface item.
        if ( !isInterface) {
            codeDetailMenu.add(createCheckItem("NotInheritable", lm,
                                               isFinal,
                                               contextClass, false,
                                               "DotNetClassCodeDetail",
                                               "dotnetCodeDetail",
                                               "final",
                                               "Class"));
        }       //final

        // For Struct or Delegate classes the Interface flag is shown disabled with its stored
        // value, instead of going through createCheckItem.
        if (isDelegate || isStruct){
            JCheckBoxMenuItem cb = new CheckBoxMenuItem(lm.translate("Interface"),
                                                        IconLoader.getIcon("icons/toolbar/empty.gif"),
                                                        isInterface);
            cb.setEnabled(false);
            codeDetailMenu.add(cb);
        } else {
            codeDetailMenu.add(createCheckItem("Interface", lm,
                                               isInterface,
                                               contextClass, false,
                                               "DotNetClassCodeDetail",
                                               "dotnetCodeDetail",
                                               "interface",
                                               "Class"));
        } // interface

        // Shadows is offered for every class, whatever its stereotypes or interface flag.
        codeDetailMenu.add(createCheckItem("Shadows", lm,
                                           isShadow,
                                           contextClass, false,
                                           "DotNetClassCodeDetail",
                                           "dotnetCodeDetail",
                                           "shadow",
                                           "Class"));

        topMenu.add(codeDetailMenu);
        return codeDetailMenu;
    }

}
