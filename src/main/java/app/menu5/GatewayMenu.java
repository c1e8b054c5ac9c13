/*
 * Builds the right-click menu for a gateway: a Type submenu of radio items, one per gateway model
 * type, with the item matching the element's current "gatewayType" marked, followed by the shared
 * node and common items. The current type is read once from the inherited element and compared
 * with each item's type string, so at most one item starts selected.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;
import app.i18n.LanguageManager;

/**
 * The GatewayMenu class displays a pop-up menu attached to gateways,
 *
 */

public class GatewayMenu extends ElementPopupMenu
{
    @Override
    protected void getSelectedClassPackages()
    {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu               jmenu = null;


        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Type"));

        // Null when no gateway type is set; there is no Unspecified item in this menu, so in that
        // case every item starts unselected.
        ModelElement3 gatewayType = element.getModelPropertyAsCompositeMetaModelElement("gatewayType");

        JRadioButtonMenuItem jrb = null;
        // Each item pairs a label with the model type it stands for; the same string must appear
        // in the equality check below, or the item never shows as selected.
        jrb = addModelRefItem("Date-Based Exclusive Decision/Merge (XOR)", "gatewayType", "BPGatewayDataBasedXOR");
        if (gatewayType != null && "BPGatewayDataBasedXOR".equals(gatewayType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Event-Based Exclusive Decision/Merge (XOR)", "gatewayType", "BPGatewayEventBasedXOR");
        if (gatewayType != null && "BPGatewayEventBasedXOR".equals(gatewayType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Inclusive Decision/Merge (OR)", "gatewayType", "BPGatewayOR");
        if (gatewayType != null && "BPGatewayOR".equals(gatewayType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Complex Decision/Merge", "gatewayType", "BPGatewayComplex");
        if (gatewayType != null && "BPGatewayComplex".equals(gatewayType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Parallel Fork/Join (AND)", "gatewayType", "BPGatewayAND");
        if (gatewayType != null && "BPGatewayAND".equals(gatewayType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        // Added ahead of the inherited calls below, so the Type submenu comes before whatever they
        // append.
        add(jmenu);

        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}
