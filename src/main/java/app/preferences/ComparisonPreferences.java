/*
 * Holds the settings of a comparison dialog: coded options for comparing and filtering, two
 * project paths with their diagram selections, dialog geometry, a list of model type names and a
 * result sort code. Each setter stores the value and passes the old and new value to
 * firePropertyChange under its key. The setters for coded options then test the value against
 * their constants and call Logger.error when it matches none. writeTo saves each setting as a
 * child element named by its key, and readFrom reads them straight back into the fields without
 * events or checks. FilterModelTypes alone is nested, as one container with a "content" child per
 * entry.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComparisonPreferences extends XmlBoundBean {

	public ComparisonPreferences() {
		super();
	}

	// ComparedBy Key
	public static final int ComparedByOptionZero = 0;
	public static final int ComparedByOptionOne = 1;
	public static final int ComparedByOptionTwo = 2;
	/**
	 * The default is option 0, so a new instance reports 0 until setComparedBy or readFrom changes
	 * it.
	 */
	public static final int DefaultComparedBy = ComparedByOptionZero;
	public static final String ComparedByKey = "ComparedBy";
	

	private int comparedBy = DefaultComparedBy;

	/**
	 * Stores and announces first, then validates: the accepted values are 0, 1 and 2, and any
	 * other int, such as -1, stays stored with only an error logged.
	 */
	public void setComparedBy(int value) {
		int old = comparedBy;
		this.comparedBy = value;
		// Old and new values are boxed as Integer because the change event carries objects.
		firePropertyChange(ComparedByKey, new Integer(old), new Integer(value));
		boolean b = false;
		if (ComparedByOptionZero == value)
			b = true;
		if (ComparedByOptionOne == value)
			b = true;
		if (ComparedByOptionTwo == value)
			b = true;
		if (DefaultComparedBy == value)
			b = true;
		if (!b) {

			Logger.error("unknown setting on VPPreference: " + this + "." + ComparedByKey);
		}

	}

	public int getComparedBy() {
		return comparedBy;
	}

	// Filter Key
	public static final int FilterOptionZero = 0;
	public static final int FilterOptionOne = 1;
	public static final int FilterOptionTwo = 2;
	public static final int FilterOptionThree = 3;
	public static final int DefaultFilter = FilterOptionZero;
	public static final String FilterKey = "Filter";
	

	private int filter = DefaultFilter;

	/**
	 * Same pattern as setComparedBy with one more option: 0 through 3 are accepted, so 3 passes
	 * here although setComparedBy would log it.
	 */
	public void setFilter(int value) {
		int old = filter;
		this.filter = value;
		firePropertyChange(FilterKey, new Integer(old), new Integer(value));
		boolean b = false;
		if (FilterOptionZero == value)
			b = true;
		if (FilterOptionOne == value)
			b = true;
		if (FilterOptionTwo == value)
			b = true;
		if (FilterOptionThree == value)
			b = true;
		if (DefaultFilter == value)
			b = true;
		if (!b) {

			Logger.error("unknown setting on VPPreference: " + this + "." + FilterKey);
		}

	}

	public int getFilter() {
		return filter;
	}

	// CompareProperties Key
	public static final int CompareOptionZero = 0;
	public static final int CompareOptionOne = 1;
	public static final int CompareOptionTwo = 2;
	public static final int DefaultCompareProperties = CompareOptionZero;
	public static final String ComparePropertiesKey = "CompareProperties";
	

	private int compareProperties = DefaultCompareProperties;

	/**
	 * Accepts 0, 1 and 2 through its own constants; they share numbers with the ComparedBy options
	 * but are checked separately.
	 */
	public void setCompareProperties(int value) {
		int old = compareProperties;
		this.compareProperties = value;
		firePropertyChange(ComparePropertiesKey, new Integer(old), new Integer(value));
		boolean b = false;
		if (CompareOptionZero == value)
			b = true;
		if (CompareOptionOne == value)
			b = true;
		if (CompareOptionTwo == value)
			b = true;
		if (DefaultCompareProperties == value)
			b = true;
		if (!b) {

			Logger.error("unknown setting on VPPreference: " + this + "." + ComparePropertiesKey);
		}

	}

	public int getCompareProperties() {
		return compareProperties;
	}

	// SynchronizeScrollbar Key
	public static final String SynchronizeScrollbarKey = "SynchronizeScrollbar";
	public static final boolean DefaultSynchronizeScrollbar = true;

	private boolean synchronizeScrollbar = DefaultSynchronizeScrollbar;

	public void setSynchronizeScrollbar(boolean value) {
		boolean old = synchronizeScrollbar;
		this.synchronizeScrollbar = value;
		firePropertyChange(SynchronizeScrollbarKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getSynchronizeScrollbar() {
		return synchronizeScrollbar;
	}

	// FromProjectPath Key
	public static final String FromProjectPathKey = "FromProjectPath";

	private String fromProjectPath = "";

	public void setFromProjectPath(String value) {
		String old = fromProjectPath;
		this.fromProjectPath = value;
		firePropertyChange(FromProjectPathKey, old, value);
	}

	public String getFromProjectPath() {
		return fromProjectPath;
	}

	// UseWorkingProjectInFromProject Key
	public static final String UseWorkingProjectInFromProjectKey = "UseWorkingProjectInFromProject";

	/**
	 * Starts true, while useWorkingProjectInToProject starts false, so of the two flags only the
	 * from flag is set on a new instance.
	 */
	private boolean useWorkingProjectInFromProject = true;

	public void setUseWorkingProjectInFromProject(boolean value) {
		boolean old = useWorkingProjectInFromProject;
		this.useWorkingProjectInFromProject = value;
		firePropertyChange(UseWorkingProjectInFromProjectKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getUseWorkingProjectInFromProject() {
		return useWorkingProjectInFromProject;
	}

	// SelectedFromDiagram Key
	public static final String SelectedFromDiagramKey = "SelectedFromDiagram";

	private String selectedFromDiagram = "";

	public void setSelectedFromDiagram(String value) {
		String old = selectedFromDiagram;
		this.selectedFromDiagram = value;
		firePropertyChange(SelectedFromDiagramKey, old, value);
	}

	public String getSelectedFromDiagram() {
		return selectedFromDiagram;
	}

	// ToProjectPath Key
	public static final String ToProjectPathKey = "ToProjectPath";

	private String toProjectPath = "";

	public void setToProjectPath(String value) {
		String old = toProjectPath;
		this.toProjectPath = value;
		firePropertyChange(ToProjectPathKey, old, value);
	}

	public String getToProjectPath() {
		return toProjectPath;
	}

	// UseWorkingProjectInToProject Key
	public static final String UseWorkingProjectInToProjectKey = "UseWorkingProjectInToProject";

	private boolean useWorkingProjectInToProject = false;

	public void setUseWorkingProjectInToProject(boolean value) {
		boolean old = useWorkingProjectInToProject;
		this.useWorkingProjectInToProject = value;
		firePropertyChange(UseWorkingProjectInToProjectKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getUseWorkingProjectInToProject() {
		return useWorkingProjectInToProject;
	}

	// SelectedToDiagram Key
	public static final String SelectedToDiagramKey = "SelectedToDiagram";

	private String selectedToDiagram = "";

	public void setSelectedToDiagram(String value) {
		String old = selectedToDiagram;
		this.selectedToDiagram = value;
		firePropertyChange(SelectedToDiagramKey, old, value);
	}

	public String getSelectedToDiagram() {
		return selectedToDiagram;
	}

	// DialogBounds Key
	public static final String DialogBoundsKey = "DialogBounds";

	/**
	 * Null until a setter or readFrom supplies a rectangle; readFrom passes this current value as
	 * the fallback for getRectangleAttribute.
	 */
	private Rectangle dialogBounds = null;

	public void setDialogBounds(Rectangle value) {
		Rectangle old = dialogBounds;
		this.dialogBounds = value;
		// The Rectangle is passed as given, so the event carries the same object that is stored;
		// null is accepted on either side.
		firePropertyChange(DialogBoundsKey, old, value);
	}

	public Rectangle getDialogBounds() {
		return dialogBounds;
	}

	// DialogMaximized Key
	public static final String DialogMaximizedKey = "DialogMaximized";

	private boolean dialogMaximized = false;

	public void setDialogMaximized(boolean value) {
		boolean old = dialogMaximized;
		this.dialogMaximized = value;
		firePropertyChange(DialogMaximizedKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getDialogMaximized() {
		return dialogMaximized;
	}

	// DialogVerticalSplitLoc Key
	public static final String DialogVerticalSplitLocKey = "DialogVerticalSplitLoc";

	/**
	 * Both split locations start at -1 and are written out like any other int until a setter
	 * replaces them.
	 */
	private int dialogVerticalSplitLoc = -1;

	public void setDialogVerticalSplitLoc(int value) {
		int old = dialogVerticalSplitLoc;
		this.dialogVerticalSplitLoc = value;
		firePropertyChange(DialogVerticalSplitLocKey, new Integer(old), new Integer(value));
	}

	public int getDialogVerticalSplitLoc() {
		return dialogVerticalSplitLoc;
	}

	// DialogHorizontalSplitLoc Key
	public static final String DialogHorizontalSplitLocKey = "DialogHorizontalSplitLoc";

	private int dialogHorizontalSplitLoc = -1;

	public void setDialogHorizontalSplitLoc(int value) {
		int old = dialogHorizontalSplitLoc;
		this.dialogHorizontalSplitLoc = value;
		firePropertyChange(DialogHorizontalSplitLocKey, new Integer(old), new Integer(value));
	}

	public int getDialogHorizontalSplitLoc() {
		return dialogHorizontalSplitLoc;
	}

	// ComparisonStrategy Key
	public static final byte ComparisonStrategyOne = 0;
	public static final byte ComparisonStrategyTwo = 1;
	/**
	 * Only two strategies exist, 0 and 1, and the default equals the first.
	 */
	public static final byte DefaultComparisonStrategy = ComparisonStrategyOne;
	public static final String ComparisonStrategyKey = "ComparisonStrategy";
	

	private byte comparisonStrategy = DefaultComparisonStrategy;

	/**
	 * Accepts 0 and 1; any other byte, for example 2, is stored and announced and then logged as
	 * unknown.
	 */
	public void setComparisonStrategy(byte value) {
		byte old = comparisonStrategy;
		this.comparisonStrategy = value;
		firePropertyChange(ComparisonStrategyKey, new Byte(old), new Byte(value));
		boolean b = false;
		if (ComparisonStrategyOne == value)
			b = true;
		if (ComparisonStrategyTwo == value)
			b = true;
		if (DefaultComparisonStrategy == value)
			b = true;
		if (!b) {

			Logger.error("unknown setting on VPPreference: " + this + "." + ComparisonStrategyKey);
		}

	}

	public byte getComparisonStrategy() {
		return comparisonStrategy;
	}

	// FilterModelTypes Key
	public static final String FilterModelTypesKey = "FilterModelTypes";

	/**
	 * Null means there is no list: writeTo then writes no FilterModelTypes child at all, and
	 * readFrom leaves the field unchanged when that child is missing.
	 */
	private String[] filterModelTypes = null;

	/**
	 * The array reference is stored as given, so later changes to the caller's array show through
	 * the getter and in the next writeTo.
	 */
	public void setFilterModelTypes(String[] value) {
		String[] old = filterModelTypes;
		this.filterModelTypes = value;
		firePropertyChange(FilterModelTypesKey, old, value);
	}

	public String[] getFilterModelTypes() {
		return filterModelTypes;
	}

	// LaunchViewer Key
	public static final String LaunchViewerKey = "LaunchViewer";
	public static final boolean DefaultLaunchViewer = true;

	private boolean launchViewer = DefaultLaunchViewer;

	public void setLaunchViewer(boolean value) {
		boolean old = launchViewer;
		this.launchViewer = value;
		firePropertyChange(LaunchViewerKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getLaunchViewer() {
		return launchViewer;
	}

	// ResultSorting Key
	public static final byte ResultSortingZero = 0;
	public static final byte ResultSortingOne = 1;
	public static final byte ResultSortingTwo = 2;
	/**
	 * Unlike the other coded options, the default is the last value, 2, not 0.
	 */
	public static final byte DefaultResultSorting = ResultSortingTwo;
	public static final String ResultSortingKey = "ResultSorting";
	

	private byte resultSorting = DefaultResultSorting;

	/**
	 * Accepts 0, 1 and 2; the default test repeats the check for 2.
	 */
	public void setResultSorting(byte value) {
		byte old = resultSorting;
		this.resultSorting = value;
		firePropertyChange(ResultSortingKey, new Byte(old), new Byte(value));
		boolean b = false;
		if (ResultSortingZero == value)
			b = true;
		if (ResultSortingOne == value)
			b = true;
		if (ResultSortingTwo == value)
			b = true;
		if (DefaultResultSorting == value)
			b = true;
		if (!b) {

			Logger.error("unknown setting on VPPreference: " + this + "." + ResultSortingKey);
		}

	}

	public byte getResultSorting() {
		return resultSorting;
	}

	/**
	 * Writes the settings in declaration order, one child per key with a "value" attribute; the
	 * three int codes use setIntAttribute, while the two byte codes go through setShortAttribute.
	 */
	@Override
	public void writeTo(XmlElement element) {
		// comparedBy
		int comparedBy_ = comparedBy;
		XmlElement ComparedByElement = element.createChild(ComparedByKey);
		// ComparedBy, Filter and CompareProperties are written and read as ints, so unlike the
		// byte codes they need no narrowing on load.
		ComparedByElement.setIntAttribute("value", comparedBy_);
		// filter
		int filter_ = filter;
		XmlElement FilterElement = element.createChild(FilterKey);
		FilterElement.setIntAttribute("value", filter_);
		// compareProperties
		int compareProperties_ = compareProperties;
		XmlElement ComparePropertiesElement = element.createChild(ComparePropertiesKey);
		ComparePropertiesElement.setIntAttribute("value", compareProperties_);
		// SynchronizeScrollbar
		boolean synchronizeScrollbar_ = synchronizeScrollbar;
		XmlElement SynchronizeScrollbarElement = element.createChild(SynchronizeScrollbarKey);
		SynchronizeScrollbarElement.setBooleanAttribute("value", synchronizeScrollbar_);
		// FromProjectPath
		String fromProjectPath_ = fromProjectPath;
		XmlElement FromProjectPathElement = element.createChild(FromProjectPathKey);
		FromProjectPathElement.setStringAttribute("value", fromProjectPath_);
		// UseWorkingProjectInFromProject
		boolean useWorkingProjectInFromProject_ = useWorkingProjectInFromProject;
		XmlElement UseWorkingProjectInFromProjectElement = element.createChild(UseWorkingProjectInFromProjectKey);
		UseWorkingProjectInFromProjectElement.setBooleanAttribute("value", useWorkingProjectInFromProject_);
		// SelectedFromDiagram
		String selectedFromDiagram_ = selectedFromDiagram;
		XmlElement SelectedFromDiagramElement = element.createChild(SelectedFromDiagramKey);
		SelectedFromDiagramElement.setStringAttribute("value", selectedFromDiagram_);
		// ToProjectPath
		String toProjectPath_ = toProjectPath;
		XmlElement ToProjectPathElement = element.createChild(ToProjectPathKey);
		ToProjectPathElement.setStringAttribute("value", toProjectPath_);
		// UseWorkingProjectInToProject
		boolean useWorkingProjectInToProject_ = useWorkingProjectInToProject;
		XmlElement UseWorkingProjectInToProjectElement = element.createChild(UseWorkingProjectInToProjectKey);
		UseWorkingProjectInToProjectElement.setBooleanAttribute("value", useWorkingProjectInToProject_);
		// SelectedToDiagram
		String selectedToDiagram_ = selectedToDiagram;
		XmlElement SelectedToDiagramElement = element.createChild(SelectedToDiagramKey);
		SelectedToDiagramElement.setStringAttribute("value", selectedToDiagram_);
		// DialogBounds
		Rectangle dialogBounds_ = dialogBounds;
		XmlElement DialogBoundsElement = element.createChild(DialogBoundsKey);
		DialogBoundsElement.setRectangleAttribute("value", dialogBounds_);
		// DialogMaximized
		boolean dialogMaximized_ = dialogMaximized;
		XmlElement DialogMaximizedElement = element.createChild(DialogMaximizedKey);
		DialogMaximizedElement.setBooleanAttribute("value", dialogMaximized_);
		// DialogVerticalSplitLoc
		int dialogVerticalSplitLoc_ = dialogVerticalSplitLoc;
		XmlElement DialogVerticalSplitLocElement = element.createChild(DialogVerticalSplitLocKey);
		DialogVerticalSplitLocElement.setIntAttribute("value", dialogVerticalSplitLoc_);
		// DialogHorizontalSplitLoc
		int dialogHorizontalSplitLoc_ = dialogHorizontalSplitLoc;
		XmlElement DialogHorizontalSplitLocElement = element.createChild(DialogHorizontalSplitLocKey);
		DialogHorizontalSplitLocElement.setIntAttribute("value", dialogHorizontalSplitLoc_);
		// ComparisonStrategy
		byte comparisonStrategy_ = comparisonStrategy;
		XmlElement ComparisonStrategyElement = element.createChild(ComparisonStrategyKey);
		// The byte is widened to short; readFrom reads it back as an int and narrows it to byte.
		ComparisonStrategyElement.setShortAttribute("value", (short) comparisonStrategy_);
		// FilterModelTypes
		String[] filterModelTypes_ = filterModelTypes;
		// A null array writes nothing, while an empty array still writes an empty container; on
		// load the first leaves the current field in place and the second yields a zero-length
		// array.
		if (filterModelTypes_ != null) {
			XmlElement FilterModelTypesContainerElement = element
					.createChild(FilterModelTypesKey);
			// Each entry becomes its own "content" child in array order, so an array {A, B} gives
			// the container two children with values A and then B.
			for (int i_ = 0; i_ < filterModelTypes_.length; i_++) {
				String content = filterModelTypes_[i_];
				XmlElement contentElement = FilterModelTypesContainerElement
						.createChild("content");
				contentElement.setStringAttribute("value", content);
			}
		}
		// LaunchViewer
		boolean launchViewer_ = launchViewer;
		XmlElement LaunchViewerElement = element.createChild(LaunchViewerKey);
		LaunchViewerElement.setBooleanAttribute("value", launchViewer_);
		// ResultSorting
		byte resultSorting_ = resultSorting;
		XmlElement ResultSortingElement = element.createChild(ResultSortingKey);
		ResultSortingElement.setShortAttribute("value", (short) resultSorting_);
	}

	/**
	 * Each setting is read from the child at index 0 under its key, with the current field as
	 * fallback, and a missing child keeps the field; the values go straight into the fields, so
	 * codes outside the constants are not logged as the setters would log them.
	 */
	@Override
	public void readFrom(XmlElement element) {
		// comparedBy
		int comparedBy_ = comparedBy;
		XmlElement ComparedByElement = element.getChild(ComparedByKey, 0);
		if (ComparedByElement != null) {
			comparedBy_ = ComparedByElement.getIntAttribute("value", comparedBy);
		}
		comparedBy = comparedBy_;
		// filter
		int filter_ = filter;
		XmlElement FilterElement = element.getChild(FilterKey, 0);
		if (FilterElement != null) {
			filter_ = FilterElement.getIntAttribute("value", filter);
		}
		filter = filter_;
		// compareProperties
		int compareProperties_ = compareProperties;
		XmlElement ComparePropertiesElement = element.getChild(ComparePropertiesKey, 0);
		if (ComparePropertiesElement != null) {
			compareProperties_ = ComparePropertiesElement.getIntAttribute("value", compareProperties);
		}
		compareProperties = compareProperties_;
		// SynchronizeScrollbar
		boolean synchronizeScrollbar_ = synchronizeScrollbar;
		XmlElement SynchronizeScrollbarElement = element.getChild(SynchronizeScrollbarKey, 0);
		if (SynchronizeScrollbarElement != null) {
			synchronizeScrollbar_ = SynchronizeScrollbarElement.getBooleanAttribute("value", synchronizeScrollbar);
		}
		synchronizeScrollbar = synchronizeScrollbar_;
		// FromProjectPath
		String fromProjectPath_ = fromProjectPath;
		XmlElement FromProjectPathElement = element.getChild(FromProjectPathKey, 0);
		if (FromProjectPathElement != null) {
			fromProjectPath_ = FromProjectPathElement.getStringAttribute("value", fromProjectPath);
		}
		fromProjectPath = fromProjectPath_;
		// UseWorkingProjectInFromProject
		boolean useWorkingProjectInFromProject_ = useWorkingProjectInFromProject;
		XmlElement UseWorkingProjectInFromProjectElement = element.getChild(UseWorkingProjectInFromProjectKey, 0);
		if (UseWorkingProjectInFromProjectElement != null) {
			useWorkingProjectInFromProject_ = UseWorkingProjectInFromProjectElement.getBooleanAttribute("value", useWorkingProjectInFromProject);
		}
		useWorkingProjectInFromProject = useWorkingProjectInFromProject_;
		// SelectedFromDiagram
		String selectedFromDiagram_ = selectedFromDiagram;
		XmlElement SelectedFromDiagramElement = element.getChild(SelectedFromDiagramKey, 0);
		if (SelectedFromDiagramElement != null) {
			selectedFromDiagram_ = SelectedFromDiagramElement.getStringAttribute("value", selectedFromDiagram);
		}
		selectedFromDiagram = selectedFromDiagram_;
		// ToProjectPath
		String toProjectPath_ = toProjectPath;
		XmlElement ToProjectPathElement = element.getChild(ToProjectPathKey, 0);
		if (ToProjectPathElement != null) {
			toProjectPath_ = ToProjectPathElement.getStringAttribute("value", toProjectPath);
		}
		toProjectPath = toProjectPath_;
		// UseWorkingProjectInToProject
		boolean useWorkingProjectInToProject_ = useWorkingProjectInToProject;
		XmlElement UseWorkingProjectInToProjectElement = element.getChild(UseWorkingProjectInToProjectKey, 0);
		if (UseWorkingProjectInToProjectElement != null) {
			useWorkingProjectInToProject_ = UseWorkingProjectInToProjectElement.getBooleanAttribute("value", useWorkingProjectInToProject);
		}
		useWorkingProjectInToProject = useWorkingProjectInToProject_;
		// SelectedToDiagram
		String selectedToDiagram_ = selectedToDiagram;
		XmlElement SelectedToDiagramElement = element.getChild(SelectedToDiagramKey, 0);
		if (SelectedToDiagramElement != null) {
			selectedToDiagram_ = SelectedToDiagramElement.getStringAttribute("value", selectedToDiagram);
		}
		selectedToDiagram = selectedToDiagram_;
		// DialogBounds
		Rectangle dialogBounds_ = dialogBounds;
		XmlElement DialogBoundsElement = element.getChild(DialogBoundsKey, 0);
		if (DialogBoundsElement != null) {
			dialogBounds_ = DialogBoundsElement.getRectangleAttribute("value", dialogBounds);
		}
		dialogBounds = dialogBounds_;
		// DialogMaximized
		boolean dialogMaximized_ = dialogMaximized;
		XmlElement DialogMaximizedElement = element.getChild(DialogMaximizedKey, 0);
		if (DialogMaximizedElement != null) {
			dialogMaximized_ = DialogMaximizedElement.getBooleanAttribute("value", dialogMaximized);
		}
		dialogMaximized = dialogMaximized_;
		// DialogVerticalSplitLoc
		int dialogVerticalSplitLoc_ = dialogVerticalSplitLoc;
		XmlElement DialogVerticalSplitLocElement = element.getChild(DialogVerticalSplitLocKey, 0);
		if (DialogVerticalSplitLocElement != null) {
			dialogVerticalSplitLoc_ = DialogVerticalSplitLocElement.getIntAttribute("value", dialogVerticalSplitLoc);
		}
		dialogVerticalSplitLoc = dialogVerticalSplitLoc_;
		// DialogHorizontalSplitLoc
		int dialogHorizontalSplitLoc_ = dialogHorizontalSplitLoc;
		XmlElement DialogHorizontalSplitLocElement = element.getChild(DialogHorizontalSplitLocKey, 0);
		if (DialogHorizontalSplitLocElement != null) {
			dialogHorizontalSplitLoc_ = DialogHorizontalSplitLocElement.getIntAttribute("value", dialogHorizontalSplitLoc);
		}
		dialogHorizontalSplitLoc = dialogHorizontalSplitLoc_;
		// ComparisonStrategy
		byte comparisonStrategy_ = comparisonStrategy;
		XmlElement ComparisonStrategyElement = element.getChild(ComparisonStrategyKey, 0);
		if (ComparisonStrategyElement != null) {
			// Narrowing keeps only the low 8 bits, so a stored 257 would load as 1 and pass as a
			// valid strategy.
			comparisonStrategy_ = (byte) ComparisonStrategyElement.getIntAttribute("value", comparisonStrategy);
		}
		comparisonStrategy = comparisonStrategy_;
		// FilterModelTypes
		XmlElement FilterModelTypesContainerElement = element.getChild(FilterModelTypesKey, 0);
		// The array is replaced only when the container exists; otherwise the previous array, or
		// null, stays.
		if (FilterModelTypesContainerElement != null) {
			List filterModelTypes_ = new ArrayList();
			String filterModelTypes___;
			// The loop also stops on a null iterator; the list then stays empty and the field
			// becomes a zero-length array.
			for (Iterator _elems = FilterModelTypesContainerElement.getChildren("content"); _elems != null
					&& _elems.hasNext();) {
				// Reset for each child so that a null child adds a null entry instead of repeating
				// the previous string.
				filterModelTypes___ = null;
				XmlElement xmlElement = (XmlElement) _elems.next();
				if (xmlElement != null) {
					XmlElement contentElement = xmlElement;
					filterModelTypes___ = contentElement.getStringAttribute("value",
							(String) null);
				}
				filterModelTypes_.add(filterModelTypes___);
			}
			// Entries are copied by matching index, so running the loop backwards still keeps file
			// order: list [A, B] becomes array [A, B].
			filterModelTypes = new String[filterModelTypes_.size()];
			for (int i_ = filterModelTypes_.size() - 1; i_ >= 0; i_--) {
				filterModelTypes[i_] = (String) filterModelTypes_.get(i_);
			}
		}
		// LaunchViewer
		boolean launchViewer_ = launchViewer;
		XmlElement LaunchViewerElement = element.getChild(LaunchViewerKey, 0);
		if (LaunchViewerElement != null) {
			launchViewer_ = LaunchViewerElement.getBooleanAttribute("value", launchViewer);
		}
		launchViewer = launchViewer_;
		// ResultSorting
		byte resultSorting_ = resultSorting;
		XmlElement ResultSortingElement = element.getChild(ResultSortingKey, 0);
		if (ResultSortingElement != null) {
			// Same narrowing as ComparisonStrategy; a value outside 0 to 2 is kept without the log
			// line that setResultSorting writes.
			resultSorting_ = (byte) ResultSortingElement.getIntAttribute("value", resultSorting);
		}
		resultSorting = resultSorting_;
	}

}
