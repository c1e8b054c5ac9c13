/*
 * Builds the "Code Detail" submenu for an operation from the values stored in its dotnetCodeDetail
 * composite. Method kind goes through a combo validated by an OperationSignatureValidator, and six
 * flags become operation check items. A character set combo is added only when the stored extern
 * flag is set. The finished submenu is attached to the given component.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.dependents.TitledMenu;
import model.property.ElementSelection;

public class OperationCodeDetailMenu extends AbstractCodeDetailMenu {

      /**
       * Overrides the base hook. obj supplies the stored values, and both obj and c are passed to
       * every item so each can act on that operation and selection.
       */
      @Override
      void addCodeDetailItems(JComponent codeDetailItem, LanguageManager lm,
                                  ModelElement3 obj,
                                  ElementSelection c) {
        JMenu attrsMenu = new TitledMenu(lm.translate("Code Detail"));
        attrsMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        // These defaults apply when no dotnetCodeDetail composite exists: kind 0 (labelled
        // Function below), charset 0 (labelled Unspecified), and all flags false.
        int methodKind = 0;
        boolean isVirtual = false;
        boolean isOverride = false;
        boolean isFinal = false;
        boolean isOverload = false;
        boolean isShadow = false;
        boolean isExtern = false;
        int charset = 0;

        ModelElement3 cd = obj.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (cd != null){
            methodKind = cd.getModelPropertyAsInt("methodKind");
            isVirtual = cd.getModelPropertyAsBoolean("virtual");
            isOverride = cd.getModelPropertyAsBoolean("override");
            isFinal = cd.getModelPropertyAsBoolean("final");
            isOverload = cd.getModelPropertyAsBoolean("overload");
            isShadow = cd.getModelPropertyAsBoolean("shadow");
            cd.getModelPropertyAsBoolean("delegate");
            isExtern = cd.getModelPropertyAsBoolean("extern");
            charset = cd.getModelPropertyAsInt("charset");
        }

        // Labels and stored ints line up by position, so Constructor corresponds to 1 and
        // Destructor to 2. The 0 passed after the arrays matches the Function default.
        attrsMenu.add(createValidatedComboItem(lm, methodKind,
                                      "Method Kind",
                                      new String[]{"Function","Constructor","Destructor"},
                                      new int[]{0,1,2},
                                      0,
                                      "DotNetOperationCodeDetail",
                                      "dotnetCodeDetail",
                                      "methodKind",
                                      obj, c, new OperationSignatureValidator()));

        // The six check items below share one pattern. Each passes a display name, its current
        // value, false, the detail type name, the composite name, and the property key its initial
        // value was read from; for example, Overridable uses virtual.
        attrsMenu.add(createOperationCheckItem("Overridable", lm,
                                               isVirtual,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "virtual",
                                               obj, c));

        attrsMenu.add(createOperationCheckItem("Overrides", lm,
                                               isOverride,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "override", obj, c));

        attrsMenu.add(createOperationCheckItem("NotOverridable", lm,
                                               isFinal,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "final",
                                               obj, c));

        attrsMenu.add(createOperationCheckItem("Overload", lm,
                                               isOverload,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "overload",
                                               obj, c));
        attrsMenu.add(createOperationCheckItem("Shadows", lm,
                                               isShadow,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "shadow",
                                               obj, c));

        // Declare uses the extern key, whose stored value also decides below whether the character
        // set combo is built.
        attrsMenu.add(createOperationCheckItem("Declare", lm,
                                               isExtern,
                                               false,
                                               "DotNetOperationCodeDetail",
                                               "dotnetCodeDetail",
                                               "extern",
                                               obj, c));

        // Whether the combo exists is fixed here from the extern value read above. With extern
        // true and charset 3, the stored 3 sits at the position of Unicode in the label array.
        if (isExtern){
            attrsMenu.add(createOperationComboItem(lm, charset, "Character Set",
                                          	new String[]{"Unspecified", "Auto","Ansi","Unicode"},
                                         new int[]{0,1,2,3},
                                         0,
                                         "DotNetGeneralizationCodeDetail",
                                         "dotnetCodeDetail",
                                         "charset",
                                         obj, c));
        }  //charset

        codeDetailItem.add(attrsMenu);
    }
}
