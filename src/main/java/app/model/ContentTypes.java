package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.diagram.ContainerGraphic;
import app.diagram.DiagramElement;

/**
 * What a diagram's elements hold, for the views that show a part of a diagram, and the content
 * types of the wireframe model: its diagrams, its device frames and the widgets drawn in them, by
 * the type names the model's registries use.
 */
public class ContentTypes {

	private static final List<String> ALL_TYPES = Collections.unmodifiableList(Arrays.asList(
			"WFAndroidButton", "WFAndroidCheckBox", "WFAndroidCheckBoxInstance", "WFAndroidDialog",
			"WFAndroidGridView", "WFAndroidGridViewColumn", "WFAndroidGridViewRow", "WFAndroidImage",
			"WFAndroidListView", "WFAndroidListViewRow", "WFAndroidMenu", "WFAndroidMenuRow",
			"WFAndroidPhone", "WFAndroidPhoneDiagram", "WFAndroidPhoneDrawer", "WFAndroidProgress",
			"WFAndroidProgressBar", "WFAndroidRadioButton", "WFAndroidRadioButtonInstance",
			"WFAndroidRankingStar", "WFAndroidScreenCapture", "WFAndroidSeekBar", "WFAndroidSpinner",
			"WFAndroidSpinnerItem", "WFAndroidSwitch", "WFAndroidTabHost", "WFAndroidTablet",
			"WFAndroidTabletDiagram", "WFAndroidTabletDrawer", "WFAndroidTextField", "WFAndroidToasts",
			"WFAndroidToggleButton", "WFBootstrapBadge", "WFBootstrapBreadcrumb",
			"WFBootstrapBreadcrumbItem", "WFBootstrapButton", "WFBootstrapButtonGroup",
			"WFBootstrapButtonGroupItem", "WFBootstrapDropdown", "WFBootstrapDropdownItem",
			"WFBootstrapInputGroup", "WFBootstrapInputGroupItem", "WFBootstrapListGroup",
			"WFBootstrapListGroupItem", "WFBootstrapPanel", "WFBootstrapPopup", "WFBootstrapPopupItem",
			"WFBootstrapTab", "WFDesktopAccordionPanel", "WFDesktopDiagram", "WFDesktopDialog",
			"WFDesktopFrame", "WFDesktopMenu", "WFDesktopMenuBar", "WFDesktopMenuRow", "WFDesktopPanel",
			"WFDesktopScrollBar", "WFDesktopSpinner", "WFDesktopSplitBar", "WFDesktopToolbar",
			"WFDesktopTree", "WFDesktopTreeNode", "WFIOSActionSheet", "WFIOSAlertView", "WFIOSButton",
			"WFIOSCollectionView", "WFIOSCollectionViewColumn", "WFIOSCollectionViewRow",
			"WFIOSDatePicker", "WFIOSGroupedTableView", "WFIOSImage", "WFIOSPageControl",
			"WFIOSPickerView", "WFIOSPlainTableView", "WFIOSProgressView", "WFIOSScreenCapture",
			"WFIOSSearchBar", "WFIOSSegmentedControl", "WFIOSSlider", "WFIOSSplitView", "WFIOSStepper",
			"WFIOSSwitch", "WFIOSTabBar", "WFIOSTextField", "WFIOSToolbar", "WFIPad",
			"WFIPadActionSheet", "WFIPadDiagram", "WFIPadPopover", "WFIPhone", "WFIPhoneDiagram",
			"WFScenario", "WFScenarioContainer", "WFWebAnnotation", "WFWebBrowser", "WFWebButton",
			"WFWebCheckBox", "WFWebCheckBoxInstance", "WFWebComboBox", "WFWebComboBoxItem",
			"WFWebDatePicker", "WFWebDiagram", "WFWebImage", "WFWebLabel", "WFWebLabelInstance",
			"WFWebPanel", "WFWebProgressBar", "WFWebRadioButton", "WFWebRadioButtonInstance",
			"WFWebScreenCapture", "WFWebTable", "WFWebTableColumn", "WFWebTableRow", "WFWebTextField"));

	/** The content types, each once, in the order above. */
	public static final java.util.Set<String> TYPES = Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(ALL_TYPES));

	/** The wireframe diagram types: each is held by its device frame, whose id stands for it. */
	public static final java.util.Set<String> CONTAINER_TYPES = Collections.unmodifiableSet(filterSuffix("Diagram"));

	private static java.util.Set<String> filterSuffix(String suffix) {
		java.util.Set<String> result = new java.util.LinkedHashSet<String>();
		for (String type : ALL_TYPES) {
			if (type.endsWith(suffix)) {
				result.add(type);
			}
		}
		return result;
	}

	/** The wireframe types, whose changes get no diagram preview. */
	public static final java.util.Set<String> WIREFRAME_TYPES = TYPES;

	/** The wireframe types, each published on a wireframe documentation page. */
	public static final java.util.Set<String> types = TYPES;

	/** The kinds whose diagrams' last modified time is not listed as a change. */
	public static final java.util.Set<String> DIAGRAM_KINDS = TYPES;

	/** The diagram types that get no revision history item (ExcludedViewTypes). */
	public static final List<String> excludedDiagramTypes = Collections.unmodifiableList(
			Arrays.asList(app.dependents.ExcludedViewTypes.TYPES));

	private ContentTypes() {
	}

	/**
	 * The types of a report's parts ("Report..."), among the model types the element registry
	 * knows, the report diagram itself left out.
	 */
	public static final java.util.Set<String> REPORT_TYPES = reportTypes();

	private static java.util.Set<String> reportTypes() {
		java.util.Set<String> found = new java.util.TreeSet<String>();
		for (String type : app2.DiagramElementClassRegistry.instance.getAllModelTypes()) {
			if (type.startsWith("Report") && !"ReportDiagram".equals(type)) {
				found.add(type);
			}
		}
		return Collections.unmodifiableSet(found);
	}

	private static java.util.Set<String> profileTypes;

	/**
	 * The types of the wireframe elements' profiles ("WFD...Profile"), among the model types the
	 * element registry knows.
	 */
	public static synchronized java.util.Set<String> getProfileTypes() {
		if (profileTypes == null) {
			java.util.Set<String> found = new java.util.LinkedHashSet<String>();
			for (String type : app2.DiagramElementClassRegistry.instance.getAllModelTypes()) {
				if (type.startsWith("WFD") && type.endsWith("Profile")) {
					found.add(type);
				}
			}
			profileTypes = Collections.unmodifiableSet(found);
		}
		return profileTypes;
	}

	/** The diagram that the element is drawn on, as the container graphic the views ask for. */
	public static ContainerGraphic graphicOf(DiagramElement element) {
		app.diagram.Diagram2 diagram = element.getDiagram();
		return diagram instanceof ContainerGraphic ? (ContainerGraphic) diagram : null;
	}

	public static ContainerGraphic typeFor(DiagramElement element) {
		return graphicOf(element);
	}

	/**
	 * The element of the diagram and every element it holds, at any depth: what a preview of that
	 * element shows.
	 */
	public static DiagramElement[] getContents(ContainerGraphic diagram, DiagramElement element) {
		List<DiagramElement> contents = new ArrayList<DiagramElement>();
		addWithContents(element, contents);
		return contents.toArray(new DiagramElement[contents.size()]);
	}

	/** The text a figure shows, or null. */
	public static String getDisplayName(app.layout.Figure figure) {
		return figure == null ? null : figure.getContent();
	}

	/** Every wireframe content type, in name order. */
	/**
	 * The project's storyboard container (its root element of model type WFScenarioContainer),
	 * which holds its scenarios; made when there is none and create is set, else null.
	 */
	public static ModelElement3 findRoot(app.project.Project2 project, boolean create) {
		ModelRepository2 repository = project.getModelRepository();
		ModelElement3[] found = repository.findElementsOfType("WFScenarioContainer");
		if (found != null && found.length > 0) {
			return found[0];
		}
		return create ? repository.createElement("WFScenarioContainer") : null;
	}

	/** The project's storyboard container as the scenario container; null when there is none. */
	public static ScenarioContainer getScenarioContainer(app.project.Project2 project, boolean create) {
		ModelElement3 root = project == null ? null : findRoot(project, create);
		return root instanceof ScenarioContainer ? (ScenarioContainer) root : null;
	}

	/** The project's storyboard container as the storyboard model; null when there is none. */
	public static StoryboardModel resolve(app.project.Project2 project, boolean create) {
		ModelElement3 root = project == null ? null : findRoot(project, create);
		return root instanceof StoryboardModel ? (StoryboardModel) root : null;
	}

	/** The project's storyboard container (resolve), as the report's storyboard page asks it. */
	public static StoryboardModel getStoryboard(app.project.Project2 project, boolean create) {
		return resolve(project, create);
	}

	public static List<String> getAllTypes() {
		return ALL_TYPES;
	}

	private static void addWithContents(DiagramElement element, List<DiagramElement> contents) {
		if (element == null || contents.contains(element)) {
			return;
		}
		contents.add(element);
		for (Iterator it = element.getContents(); it != null && it.hasNext();) {
			Object child = it.next();
			if (child instanceof DiagramElement) {
				addWithContents((DiagramElement) child, contents);
			}
		}
	}
}
