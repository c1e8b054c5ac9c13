/*
 * Presents one diagram's settings in the property panel. attachDiagram binds the diagram once,
 * builds the property tree, and registers two listeners whose events call refresh. The name-only
 * entries created here use the same strings that doGetValue, doSetValue and doHasValue test, so
 * renaming one means renaming it in each. Subclasses change the tree by overriding the add methods
 * that populateProperties calls in order, and dispose removes both listeners and clears the
 * diagram.
 */
package app.diagram2;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import app.config2.PlatformFlags;
import app.data.IntData;
import app.diagram.Diagram2;
import app.diagram.ElementAdapter2;
import app.ui.property.ConnectionPointStyleChoice;
import app.ui.property.ConnectorStyleChoice;
import app.ui.property.ElementAuthorEditor;
import app.ui.property.ScalePercentChoice;
import app.model.helpers.ModelFilter;
import app.model.helpers.NameTranslator;
import app.model.helpers.TagBuilder;
import app.ui.undo.CommandHistory;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ModelElement3;
import app.property.ConstructedStringValueProperty;
import app.property.ElementProperty;
import app.property.GroupProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class DiagramPropertySource extends PropertySource {
	protected static final String connectionPointStyleName = "Connection Point Style";
	/**
	 * Null until attachDiagram runs and again after dispose; the add methods treat null as
	 * permitting every entry.
	 */
	protected Diagram2 diagram;
	/**
	 * Kept so that dispose can remove exactly the listener instances that attachDiagram
	 * registered.
	 */
	private ElementAdapter2 modelListener;
	private PropertyChangeListener modelPropertyListener;

	public DiagramPropertySource(PropertyPanel host) {
		super(host);
	}

	/**
	 * Binds only when no diagram is present, so later calls are ignored until dispose clears the
	 * field. The title is set and the tree built before the listeners are added, so building
	 * cannot trigger a refresh through them.
	 */
	public final void attachDiagram(Diagram2 diagram) {
		if (this.diagram == null) {
			this.diagram = diagram;

			String title = getDiagram().getTitleKey();	// This is a key - needs translation
			super.setTitle(NameTranslator.getInstance().translate(title));
			populateProperties(this);

			this.diagram.addListener(modelListener = new app.diagram2.DiagramModelListener(this));
			this.diagram.addListener(modelPropertyListener = new app.diagram2.DiagramPropertyChangeListener(this));
		}
	}


	public final Diagram2 getDiagram() {
		return diagram;
	}

	/**
	 * Answers the name-only entries. Name returns the diagram object itself, selection entries
	 * return fresh choice objects bound to the diagram, and flags are boxed Booleans. The Grid
	 * group and any unknown name give null.
	 */
	@Override
	protected Object doGetValue(String propertyName) {
		if ("Name".equals(propertyName))
			return diagram;
		if ("Parent model".equals(propertyName)) {
			ModelElement3 model = diagram.getParentModel();

			if (model == null)
				return LanguageManager.getInstance().translate("<No parent model>");
			else
				return model.getNickname();
		} else if ("Zoom ratio".equals(propertyName))
			return new ScalePercentChoice(diagram);
		else if ("Background".equals(propertyName))
			return diagram.getBackground();
		else if ("Connector style".equals(propertyName))
			return new ConnectorStyleChoice(diagram);
		else if ("Grid".equals(propertyName))
			return null;
		else if ("Grid:Visible".equals(propertyName))
			return new Boolean(diagram.isGridVisible());
		else if ("Grid:Snap to grid".equals(propertyName))
			return new Boolean(diagram.isAlignToGrid());
		else if ("Grid:Width".equals(propertyName)) {
			// Grid width is offered as a two-digit IntData capped at 50; a width of 8 yields an
			// editor holding 8 with a maximum of 50, and height below is built the same way.
			int gridWidth = diagram.getGridWidth();
			IntData data = new IntData();
			data.setDigits(2);
			data.setMaximum(50);
			data.setValue(gridWidth);
			return data;
		} else if ("Grid:Height".equals(propertyName)) {
			int gridHeight = diagram.getGridHeight();
			IntData data = new IntData();
			data.setDigits(2);
			data.setMaximum(50);
			data.setValue(gridHeight);
			return data;
		} else if ("Grid:Color".equals(propertyName))
			return diagram.getGridColor();
		else if ("Auto fit shapes size".equals(propertyName))
			return new Boolean(diagram.isAutoFitShapesSize());
		else if ("Show tagged values".equals(propertyName))
			return new Boolean(diagram.isShowTaggedValues());
		return null;
	}

	/**
	 * Applies an edit by name and reports whether the name was handled; most branches record the
	 * change with the command history before calling the setter. Grid width or height with a null
	 * value falls through to the final false, as does any unknown name.
	 */
	@Override
	protected boolean doSetValue(String propertyName, Object value) {
		// When the model filter reports unfiltered, every edit is refused with false before any
		// name is checked.
		if (ModelFilter.getInstance().isUnfiltered())
			return false;
		if ("Name".equals(propertyName)) {
			// Skips the change when old and new names are equal, including both null; a null old
			// name with a non-null value counts as a change.
			if (!Objects.equals(value, diagram.getName())) {
				CommandHistory.getInstance().recordChange(diagram, "name", String.class);
				String name = (String)value;

				// setName runs only when validateName accepts the name, but true is returned
				// either way.
				if (Diagram2.validateName(name, new DiagramEditorContext(this)))
					diagram.setName(name);
			}
			return true;
		} else if ("Parent model".equals(propertyName)) {
			// Parent model is shown only: the edit is accepted and ignored.
			return true;
		} else if ("Zoom ratio".equals(propertyName)) {
			new ScalePercentChoice(diagram).setValue((String)value);
			return true;
		} else if ("Background".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "diagramBackground", Color.class);
			diagram.setBackground((Color)value);
			return true;
		} else if ("Connector style".equals(propertyName)) {
			// Records the connector style under the runtime class of the new value, then lets the
			// choice object apply the string.
			CommandHistory.getInstance().recordChange(diagram, "connectorStyle", value.getClass());
			new ConnectorStyleChoice(diagram).setValue((String)value);
			return true;
		} else if ("Grid".equals(propertyName))
			return true;
		else if ("Grid:Visible".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "gridVisible", boolean.class);
			diagram.setGridVisible(((Boolean)value).booleanValue());
			return true;
		} else if ("Grid:Snap to grid".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "alignToGrid", boolean.class);
			diagram.setAlignToGrid(((Boolean)value).booleanValue());
			return true;
		} else if ("Grid:Width".equals(propertyName)) {
			if (value != null) {
				CommandHistory.getInstance().recordChange(diagram, "gridWidth", int.class);
				diagram.setGridWidth(((IntData)value).getValue());
				return true;
			}
		} else if ("Grid:Height".equals(propertyName)) {
			if (value != null) {
				CommandHistory.getInstance().recordChange(diagram, "gridHeight", int.class);
				diagram.setGridHeight(((IntData)value).getValue());
				return true;
			}
		} else if ("Grid:Color".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "gridColor", Color.class);
			diagram.setGridColor((Color)value);
			return true;
		} else if ("Auto fit shapes size".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "autoFitShapesSize", boolean.class);
			diagram.setAutoFitShapesSize(((Boolean)value).booleanValue());
			return true;
		} else if ("Show tagged values".equals(propertyName)) {
			CommandHistory.getInstance().recordChange(diagram, "showTaggedValues", boolean.class);
			diagram.setShowTaggedValues(((Boolean)value).booleanValue());
			return true;
		}
		return false;
	}

	/**
	 * Lists every name this source answers. Besides the value names, it claims the Presentation
	 * options and Project Management groups, for which doGetValue returns null.
	 */
	@Override
	protected boolean doHasValue(String propertyName) {
		if ("Name".equals(propertyName))
			return true;
		if ("Parent model".equals(propertyName))
			return true;
		if ("Zoom ratio".equals(propertyName))
			return true;
		if ("Background".equals(propertyName))
			return true;
		if ("Connector style".equals(propertyName))
			return true;
		if ("Grid".equals(propertyName))
			return true;
		if ("Grid:Visible".equals(propertyName))
			return true;
		if ("Grid:Snap to grid".equals(propertyName))
			return true;
		if ("Grid:Width".equals(propertyName))
			return true;
		if ("Grid:Height".equals(propertyName))
			return true;
		if ("Grid:Color".equals(propertyName))
			return true;
		if ("Auto fit shapes size".equals(propertyName))
			return true;
		if ("Presentation options".equals(propertyName))
			return true;
		if ("Show tagged values".equals(propertyName))
			return true;
		if ("Project Management".equals(propertyName))
			return true;
		return false;
	}

	/**
	 * Builds the tree in a fixed order: basic entries, then the presentation group, then project
	 * management. The subclasses shown change its content by overriding these steps.
	 */
	protected void populateProperties(PropertySource ps) {
		addBasicProperties(ps);
		addPresentationOptions(ps);
		addProjectManagementProperties(ps);
	}

	/**
	 * Each entry is added only if the diagram allows editing it, and a null diagram allows all.
	 * Viewpoint also needs the platform flag, checked after the diagram permission.
	 */
	protected void addBasicProperties(PropertySource ps) {
		PropertyFactory pf = PropertyFactory.getInstance();

		if (diagram == null || diagram.canEditName())
			pf.createProperty(ps, "Name", "", "Name");
		if (diagram == null || diagram.canEditParentModel())
			pf.createProperty(ps, "Parent model", "", "ConstantString");
		if (diagram == null || diagram.canEditViewpoint()) {
			if (PlatformFlags.viewpointSupport) {
				pf.createProperty(ps, "Viewpoint", "", "viewpointProperty",
					new ViewpointProperty(this, diagram));
			}
		}
		if (diagram == null || diagram.canEditZoomRatio())
			pf.createProperty(ps, "Zoom ratio", "", "StringSelection");
		if (diagram == null || diagram.canEditBackground())
			pf.createProperty(ps, "Background", "", "Color");
		if (diagram == null || diagram.canEditGrid())
			addGridProperties(pf, ps);
		if (diagram == null || diagram.canEditConnectorStyle()) {
			pf.createProperty(ps, "Connector style", "", "StringSelection");
			// Connection point style falls under the connector style permission. It is served
			// through a holder given the choice class, the diagram and Diagram2.class, not through
			// doGetValue.
			ConstructedStringValueProperty valueProperty = 
				new ConstructedStringValueProperty(ConnectionPointStyleChoice.class, getDiagram(), Diagram2.class);
			pf.createProperty(ps, connectionPointStyleName, "", "StringSelection", valueProperty);
		}
		if (diagram == null || diagram.canEditAutoFitShapesSize())
			pf.createProperty(ps, "Auto fit shapes size", "", "Boolean");
		if (diagram == null || diagram.canEditElementNameAlignment()) {
			pf.createProperty(
				ps,
				"Model Element Name Alignment",
				"",
				"StringSelection",
				new ModelElementAlignmentProperty(this));
		}
	}

	/**
	 * Creates the Grid group and its five children. Their names carry the Grid: prefix, which the
	 * value methods match in full.
	 */
	protected void addGridProperties(PropertyFactory pf, PropertySource ps) {
		ParentProperty grid = (ParentProperty)pf.createProperty(ps, "Grid", "", "Group");

		pf.createProperty(grid, "Grid:Visible", "", "Boolean");
		pf.createProperty(grid, "Grid:Snap to grid", "", "Boolean");
		pf.createProperty(grid, "Grid:Width", "", "IntData");
		pf.createProperty(grid, "Grid:Height", "", "IntData");
		pf.createProperty(grid, "Grid:Color", "", "Color");
	}

	/**
	 * Final, so subclasses keep this wrapper: it creates the group, lets addTaggedValueProperties
	 * fill it, and removes the group again when nothing was added, for example when tagged values
	 * cannot be edited and no subclass adds entries.
	 */
	protected final void addPresentationOptions(PropertySource ps) {
		PropertyFactory pf = PropertyFactory.getInstance();
		GroupProperty group = (GroupProperty)pf.createProperty(ps, "Presentation options", "", "Group");
		addTaggedValueProperties(group, pf);

		if (group.getChildrenCount() == 0)
			ps.removeProperty(group);
	}

	/**
	 * Base content of Presentation options. The subclasses shown call super alongside their own
	 * entries, one before them and one after.
	 */
	protected void addTaggedValueProperties(ParentProperty group, PropertyFactory pf) {
		if (diagram == null || diagram.canEditTaggedValues())
			pf.createProperty(group, "Show tagged values", "", "Boolean");
	}

	/**
	 * Builds the Project Management group: seven model-reference entries through addPmProperty,
	 * then author, creation time and last modified, each labelled through TagBuilder. A null group
	 * from the factory skips them all.
	 */
	protected void addProjectManagementProperties(PropertySource ps) {
		PropertyFactory pf = PropertyFactory.getInstance();
		ElementProperty pmGroup = pf.createProperty(ps, "Project Management", "", "Group");

		if (pmGroup != null) {
			TagBuilder tb = TagBuilder.getInstance();
			addPmProperty(diagram, "pmIterationId", "Iteration", pf, pmGroup);
			addPmProperty(diagram, "pmPhaseId", "Phase", pf, pmGroup);
			addPmProperty(diagram, "pmDisciplineId", "Discipline", pf, pmGroup);
			addPmProperty(diagram, "pmVersionId", "Version", pf, pmGroup);
			addPmProperty(diagram, "pmPriorityId", "Priority", pf, pmGroup);
			addPmProperty(diagram, "pmStatusId", "Status", pf, pmGroup);
			addPmProperty(diagram, "pmDifficultyId", "Difficulty", pf, pmGroup);
			pf.createProperty(
				pmGroup,
				tb.buildProperty((String)null, "pmAuthor", "Author"),
				"",
				"StringSelection",
				new ConstructedStringValueProperty(ElementAuthorEditor.class, diagram, Diagram2.class));
			// Both time entries read the diagram on each access and discard edits.
			pf.createProperty(
				pmGroup,
				tb.buildProperty((String)null, "pmCreateDateTime", "Create Date Time"),
				"",
				"pmTimeProperty",
				new CreateTimeProperty(this));
			pf.createProperty(
				pmGroup,
				tb.buildProperty((String)null, "pmLastModified", "Last modified"),
				"",
				"pmTimeProperty",
				new LastModifiedProperty(this));
		}
	}

	/**
	 * Adds one entry whose holder reads and writes the diagram reference stored under
	 * propertyName; the same string serves as the tag key and as the reference key.
	 */
	private void addPmProperty(Diagram2 diagram, String propertyName, String propertyLabel, PropertyFactory pf, Object parent) {
		TagBuilder tb = TagBuilder.getInstance();
		pf.createProperty(
			parent,
			tb.buildProperty((String)null, propertyName, propertyLabel),
			"",
			"pmModelProperty",
			new PmModelProperty(this, diagram, propertyName));
	}

	/**
	 * Runs the superclass cleanup first. Failures while removing listeners are logged, not thrown,
	 * and the diagram field is cleared in every case, so a later attachDiagram can bind again.
	 */
	@Override
	public void dispose() {
		super.dispose();

		try {
			if (diagram != null) {
				diagram.removeListener(modelListener);
				diagram.removeListener(modelPropertyListener);
				modelListener = null;
				modelPropertyListener = null;
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
		diagram = null;
	}

	@Override
	public Object getTarget() {
		return diagram;
	}

	/**
	 * With no diagram bound the source counts as editable; otherwise the diagram decides.
	 */
	@Override
	public boolean isEditable() {
		boolean editable = true;
		Diagram2 diagram = getDiagram();

		if (diagram != null)
			editable = diagram.isEditable();
		return editable;
	}

	/**
	 * Zoom ratio is checked against its own flag even when the diagram is locked; every other
	 * property depends on isAllowModifyForLocked, and with no diagram everything is accepted.
	 */
	@Override
	public boolean accepts(ElementProperty property) {
		Diagram2 diagram = getDiagram();

		if (diagram != null) {
			String name = property.getName();

			if ("Zoom ratio".equals(name))	// Special case
				return diagram.isZoomRatioEditable();
			return diagram.isAllowModifyForLocked();
		}
		return true;
	}
}
