/*
 * Puts the hierarchic group layout's edge routing back to the value saved before DiagramAutoLayout
 * set it to 0 for a communication diagram with a collaboration swim lane.
 */
package diagram.layout;

import app.settings2.OptionsRegistry;

class CollaborationRestorer implements Runnable {
    final byte previousSetting;
    final DiagramAutoLayout layout;
    
    CollaborationRestorer(final DiagramAutoLayout layout, final byte previousSetting) {
        this.layout = layout;
        this.previousSetting = previousSetting;
    }
    
    @Override
	public void run() {
        OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting(this.previousSetting);
    }
}
