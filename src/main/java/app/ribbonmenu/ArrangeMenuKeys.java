package app.ribbonmenu;

/**
 * The keys of the entries of the ribbon's arrange pop-up menus (Align, Distribute and Layout), under
 * which each entry and separator is kept in its menu (RibbonMenuBuilder.addButton, addSeparator):
 * each key is the entry's own name.
 */
public class ArrangeMenuKeys {

	// Align
	public final String alignEdgesSeparator = "AlignEdgesSeparator";
	public final String alignShapes = "AlignShapes";
	public final String alignShapesSeparator = "AlignShapesSeparator";
	public final String bottomAlign = "BottomAlign";
	public final String horizontalCenterAlign = "HorizontalCenterAlign";
	public final String leftAlign = "LeftAlign";
	public final String rightAlign = "RightAlign";
	public final String sameHeight = "SameHeight";
	public final String sameHeightLargest = "SameHeightLargest";
	public final String sameHeightSmallest = "SameHeightSmallest";
	public final String sameSize = "SameSize";
	public final String sameSizeLargest = "SameSizeLargest";
	public final String sameSizeSeparator = "SameSizeSeparator";
	public final String sameSizeSmallest = "SameSizeSmallest";
	public final String sameWidth = "SameWidth";
	public final String sameWidthLargest = "SameWidthLargest";
	public final String sameWidthSmallest = "SameWidthSmallest";
	public final String topAlign = "TopAlign";
	public final String verticalCenterAlign = "VerticalCenterAlign";

	// Distribute
	public final String byBottomEdges = "ByBottomEdges";
	public final String byHorizontalCenters = "ByHorizontalCenters";
	public final String byLeftEdges = "ByLeftEdges";
	public final String byRightEdges = "ByRightEdges";
	public final String byTopEdges = "ByTopEdges";
	public final String byVerticalCenters = "ByVerticalCenters";
	public final String distributeHorizontally = "DistributeHorizontally";
	public final String distributeSeparator1 = "DistributeSeparator1";
	public final String distributeSeparator2 = "DistributeSeparator2";
	public final String distributeShapes = "DistributeShapes";
	public final String distributeVertically = "DistributeVertically";

	// Layout
	public final String autoLayout = "AutoLayout";
	public final String circularStyle = "CircularStyle";
	public final String compactStyle = "CompactStyle";
	public final String customized = "Customized";
	public final String hierarchicalStyle = "HierarchicalStyle";
	public final String layoutLabels = "LayoutLabels";
	public final String layoutSeparator = "LayoutSeparator";
	public final String organicStyle = "OrganicStyle";
	public final String orthogonalRoute = "OrthogonalRoute";
	public final String routeConnectors = "RouteConnectors";
	public final String routeOrganic = "RouteOrganic";
	public final String routeSeparator = "RouteSeparator";
	public final String styleSeparator = "StyleSeparator";
	public final String treeStyle = "TreeStyle";
}
