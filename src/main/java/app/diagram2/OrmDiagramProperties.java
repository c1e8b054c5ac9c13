package app.diagram2;

import app.property.ConstructedStringValueProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.ui.property.ColumnConstraintsEditor;
import app.model.ORMDiagramUI;

/** OrmDiagramProperties provides and manages a property page specific to a 
 *  DiagramElement of type ORM diagram.
 */
public class OrmDiagramProperties extends PackageProperties
{
	/** Creates an OrmDiagramProperties object
	 */
	public OrmDiagramProperties( PropertyPanel parent )
	{
		super(parent);
		// The adapter keeps a reference back to this page, so the column toggles read and write
		// the diagram currently attached.
		columnToggles = new ColumnOptionsSection(new OrmDiagramPropertyAdapter(this));
	}

	/**
	 * This casts unchecked. It throws ClassCastException if the attached diagram is not an
	 * ORMDiagramUI.
	 */
	final ORMDiagramUI getDiagram2()
	{
		return (ORMDiagramUI)getDiagram();
	}

	@Override
	protected void populateProperties( PropertySource host )
	{
		super.populateProperties(host);

		// Add ORM diagram view property
		PropertyFactory.getInstance().createProperty(host, "ORM diagram view", "", "StringSelection", new ConstructedStringValueProperty(ColumnConstraintsEditor.class, getDiagram(), ORMDiagramUI.class));
	}

	/**
	 * The column options are added before the inherited tagged values, so they appear first on the
	 * page.
	 */
	@Override
	protected void addTaggedValueProperties(ParentProperty page, PropertyFactory factory)
	{
		// add column property items
		columnToggles.describeProperties(page, factory);

		super.addTaggedValueProperties(page, factory);
	}

	private ColumnOptionsSection columnToggles;
}
