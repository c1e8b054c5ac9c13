/*
 * Creation action for type key "OrganizationChart", passing the organizationChartEnabled flag,
 * mnemonic 'O' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class OrganizationChartAction extends DiagramCreateAction {

    public OrganizationChartAction(boolean newPrefix) {
            super("OrganizationChart", PlatformFlags.organizationChartEnabled, (newPrefix ? "New " : "") + "Organization Chart", 'O', "icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png");
    }
}
