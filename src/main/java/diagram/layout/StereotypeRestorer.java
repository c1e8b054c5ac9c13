/*
 * Puts the hierarchic group layout's edge routing back to the value saved before DiagramAutoLayout
 * set it to 0 for a communication diagram container with a stereotype.
 */
package diagram.layout;

import app.settings2.OptionsRegistry;

class StereotypeRestorer implements Runnable {
    final byte previousSetting;
    final DiagramAutoLayout layout;
    
    StereotypeRestorer(final DiagramAutoLayout layout, final byte previousSetting) {
        this.layout = layout;
        this.previousSetting = previousSetting;
    }
    
    @Override
	public void run() {
        OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting(this.previousSetting);
    }
}
