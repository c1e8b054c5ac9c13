package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HierarchicalViewListener implements ActionListener {

	final PersistenceTreePanel config;

	HierarchicalViewListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Reads the checkbox state at event time, so the tree mode always matches what the
		// checkbox shows after the click.
		config.getTree().setHierarchical(config.hierarchicalCheckBox.isSelected());
	}

}
