/*
 * Puts the hierarchic group layout's edge routing back to the value saved before DiagramAutoLayout
 * set it to 0 for an organization chart or decision model diagram.
 */
package diagram.layout;

import app.settings2.OptionsRegistry;

class OrganizationChartRestorer implements Runnable {
    final byte previousSetting;
    final DiagramAutoLayout layout;
    
    OrganizationChartRestorer(final DiagramAutoLayout layout, final byte previousSetting) {
        this.layout = layout;
        this.previousSetting = previousSetting;
    }
    
    @Override
	public void run() {
        OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting(this.previousSetting);
    }
}
