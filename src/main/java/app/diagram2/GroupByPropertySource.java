/*
 * Adds a Group By group of Boolean options after the package presentation options, each bound
 * through a BitFlagDescriptor to one mask value. hasValue claims the Group By name before
 * deferring to the parent.
 */
package app.diagram2;

import app.diagram.AnalysisDiagramUI;
import app.property.GroupProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class GroupByPropertySource extends PackageProperties {

	private static final String groupByLabel = "Group By";
	
	public GroupByPropertySource(PropertyPanel host) {
		super(host);
	}

	@Override
	public boolean hasValue(String propertyName) {
		if (groupByLabel.equals(propertyName))
			return true;
		return super.hasValue(propertyName);
	}

	@Override
	protected void addTaggedValueProperties(ParentProperty group, PropertyFactory pf) {
		super.addTaggedValueProperties(group, pf);
		GroupProperty groupBy = (GroupProperty)pf.createProperty(group, "Group By", "", "Group");

		// each option toggles one bit of the diagram's grouping mask
		addGroupByOption(groupBy, pf, "Transitor", 16);
		addGroupByOption(groupBy, pf, "Reference", 128);
		addGroupByOption(groupBy, pf, "Parent-Child", 32);
		addGroupByOption(groupBy, pf, "View Parent-Child", 1024);
		addGroupByOption(groupBy, pf, "Sub-Diagram", 8);
		addGroupByOption(groupBy, pf, "Relationship", 64);
		addGroupByOption(groupBy, pf, "Used", 1);
		addGroupByOption(groupBy, pf, "View", 4);
		addGroupByOption(groupBy, pf, "Composited Model Properties", 256);
		addGroupByOption(groupBy, pf, "Logical View", 512);
	}

	/**
	 * Labels the option with the given name and hands this source and the mask to the descriptor;
	 * the ten masks used are distinct powers of two, so no two options share a bit.
	 */
	private void addGroupByOption(GroupProperty group, PropertyFactory pf, String groupOptionName, int mask) {
		pf.createProperty(group, groupOptionName, "", "Boolean", new BitFlagDescriptor(this, mask));
	}

	final AnalysisDiagramUI getClassDiagram() {
		return (AnalysisDiagramUI)(Object)diagram;
	}
}
