/*
 * Static helpers that walk the data-node tree of a model file and copy what they find onto model
 * and diagram objects. Each visit group has a private walk that takes named child groups in a
 * fixed order and passes every child, with an ImportItem of parent id, index within its group and
 * owner, to an ElementVisitor. The public overload taking only a name uses the indexing visitor
 * with a null owner; the one taking the owner uses the direct visitor. The other helpers read
 * attributes, apply style and property values, turn stored four-point positions into bounds by
 * walking the m_transform chain up through parent importers, build connector point lists and read
 * plain or RTF descriptions. No state is kept between calls; everything goes through the
 * ImportContext passed in.
 */
package app.diagram3;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import app.xml.DataNode;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.importer.NodeImporter;
import app.model.Abstractable;
import app.model.Classifier;
import app.model.DependencyKind;
import app.model.ModelElement3;
import app.model.Multiplicity;
import app.model.Visibility;
import app.report.ImportError;
import app.util.Logger;
import app.shapes.Actor;
import app.shapes.ActorShape;
import app.shapes.ForkWidget;
import app.shapes.StateShape;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.melvobex.XmiFormatUtils;

public class ModelDiagramImporter
{
	/**
	 * The null cast picks the private overload; a bare null would be ambiguous between the
	 * four-argument overloads.
	 */
	public static void visitPackageContents( DataNode node, String name, ImportContext reader )
	{
		visitPackageContents( node, (ModelElement3)null, name, reader, ElementVisitor.indexed );
	}
	public static void visitPackageContents( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitPackageContents( node, modelNode, modelNodeId, reader, ElementVisitor.direct );
	}
	private static void visitPackageContents( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader, ElementVisitor visitor )
	{
		// A Classes child whose id equals this value is skipped below; "-1" stands in when the
		// attribute is missing, so only a child whose id is "-1" would then be skipped.
		String defaultComposite = node.getString( "_defaultComposite" );
		if( defaultComposite == null )
			defaultComposite = "-1";

		// Groups are visited in this order, then Classes, then Declaratives, and j restarts at 0
		// in each group, so the first Actor and the first UseCase both get index 0.
		String[] contentNodeNames = new String[]{
			"AssociationElements",
			"Actors",
			"UseCases",
			"Events",
			"Annotations" };
		for( int i=0; i<contentNodeNames.length; i++ )
		{
			DataNode[] children = node.getChildrenNamed( contentNodeNames[ i ] );
			// A missing group comes back as null and is treated as an empty group, here and in
			// every walk below.
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
		}

		DataNode[] children = node.getChildrenNamed( "Classes" );
		int childCount = (children == null) ? 0 : children.length;
		for( int j=0; j<childCount; j++ )
		{
			if( defaultComposite.equals( children[ j ].getId() ) )
				continue;
			visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
		}

		children = node.getChildrenNamed( "Declaratives" );
		childCount = (children == null) ? 0 : children.length;
		for( int j=0; j<childCount; j++ )
		{
			// Declaratives of type "ISubsystem" are never passed to the visitor.
			if( "ISubsystem".equals( children[ j ].getType() ) )
				continue;
			visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
		}
	}

	public static void visitClassContents( DataNode node, String name, ImportContext reader )
	{
		visitClassContents( node, (ModelElement3)null, name, reader, ElementVisitor.indexed );
	}
	public static void visitClassContents( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitClassContents( node, modelNode, modelNodeId, reader, ElementVisitor.direct );
	}
	/**
	 * Attrs, Operations and Ports carry the owner in their ImportItem; ObjectLinks and
	 * Declaratives use the constructor without an owner; each state chart child present is visited
	 * once with index 0.
	 */
	private static void visitClassContents( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader, ElementVisitor visitor )
	{
		String[] contentNodeNames = new String[]{
			"Attrs",
			"Operations",
			"Ports" };
		for( int i=0; i<contentNodeNames.length; i++ )
		{
			DataNode[] children = node.getChildrenNamed( contentNodeNames[ i ] );
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
		}

		contentNodeNames = new String[]{
			"ObjectLinks",
			"Declaratives" };
		for( int i=0; i<contentNodeNames.length; i++ )
		{
			DataNode[] children = node.getChildrenNamed( contentNodeNames[ i ] );
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j ) );
		}

		DataNode child = node.getChild( "_itsStateChart" );
		if( child != null )
			visitor.visit( reader, child, new ImportItem( modelNodeId, 0, modelNode ) );

		// Both state chart children can be present, and then both are visited, the own chart
		// first.
		child = node.getChild( "_nestedStateChart" );
		if( child != null )
			visitor.visit( reader, child, new ImportItem( modelNodeId, 0, modelNode ) );
	}

	public static void visitRelations( DataNode node, String name, ImportContext reader )
	{
		visitRelations( node, (Classifier)null, name, reader, ElementVisitor.indexed );
	}
	public static void visitRelations( DataNode node, Classifier relationSource, String parentNodeId, ImportContext reader )
	{
		visitRelations( node, relationSource, parentNodeId, reader, ElementVisitor.direct );
	}
	/**
	 * The flag of each group goes to the ImportItem as its fourth argument: false for
	 * Inheritances, true for Dependencies and Associations, with the relation source as owner.
	 */
	private static void visitRelations( DataNode node, Classifier relationSource, String parentNodeId, ImportContext reader, ElementVisitor visitor )
	{
		RelationGroup[] subChildNames = new RelationGroup[]{
			new RelationGroup( "Inheritances", false ),
			new RelationGroup( "Dependencies", true ),
			new RelationGroup( "Associations", true )
		};
		for( int k=0; k<subChildNames.length; k++ )
		{
			RelationGroup info = subChildNames[ k ];
			DataNode[] children = node.getChildrenNamed( info.name );
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( parentNodeId, j, relationSource, info.flag ) );
		}
	}

	public static void visitCollaboration( DataNode node, String name, ImportContext reader )
	{
		visitCollaboration( node, (ModelElement3)null, name, reader, ElementVisitor.indexed );
	}
	public static void visitCollaboration( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitCollaboration( node, modelNode, modelNodeId, reader, ElementVisitor.direct );
	}
	private static void visitCollaboration( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader, ElementVisitor visitor )
	{
		// Without an m_pICollaboration child nothing is visited; the groups are read from that
		// child, not from the node itself.
		DataNode collaboration = node.getChild( "m_pICollaboration" );
		if( collaboration != null )
		{
			String[] contentNodeNames = new String[]{
				"ClassifierRoles",
				"InteractionOccurrences",
				"CombinedFragments",
				"Messages",
				"AssociationRoles" };

			for( int i=0; i<contentNodeNames.length; i++ )
			{
				DataNode[] children = collaboration.getChildrenNamed( contentNodeNames[ i ] );
				int childCount = (children == null) ? 0 : children.length;
				for( int j=0; j<childCount; j++ )
					visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
			}
		}
	}

	public static void visitStateChart( DataNode node, String parentNodeId, ImportContext reader )
	{
		visitStateChart( node, (Diagram2)null, (ModelElement3)null, parentNodeId, reader, ElementVisitor.indexed );
	}
	public static void visitStateChart( DataNode node, Diagram2 parentDiagram, ModelElement3 parentNode, String parentNodeId, ImportContext reader )
	{
		visitStateChart( node, parentDiagram, parentNode, parentNodeId, reader, ElementVisitor.direct );
	}
	/**
	 * State chart items carry both the diagram and the parent element, so the visited children can
	 * reach either.
	 */
	private static void visitStateChart( DataNode node, Diagram2 parentDiagram, ModelElement3 parentNode, String parentNodeId, ImportContext reader, ElementVisitor visitor )
	{
		String[] contentNodeNames = new String[]{
			"States",
			"Swimlanes",
			"Connectors",
			"Transitions" };
		for( int i=0; i<contentNodeNames.length; i++ )
		{
			DataNode[] children = node.getChildrenNamed( contentNodeNames[ i ] );
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( parentNodeId, j, parentDiagram, parentNode ) );
		}
	}

	/**
	 * Loads through the direct visitor, exactly as the four-argument visitComponentInstances;
	 * loadPackageContents below does the same for package contents.
	 */
	public static void loadComponentInstances( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitComponentInstances( node, modelNode, modelNodeId, reader );
	}
	public static void loadPackageContents( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitPackageContents( node, modelNode, modelNodeId, reader );
	}
	public static void visitComponentInstances( DataNode node, String parentNodeId, ImportContext reader )
	{
		visitComponentInstances( node, (ModelElement3)null, parentNodeId, reader, ElementVisitor.indexed );
	}
	public static void visitComponentInstances( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader )
	{
		visitComponentInstances( node, modelNode, modelNodeId, reader, ElementVisitor.direct );
	}
	private static void visitComponentInstances( DataNode node, ModelElement3 modelNode, String modelNodeId, ImportContext reader, ElementVisitor visitor )
	{
		String[] contentNodeNames = new String[]{
			"ComponentInstances" };
		for( int i=0; i<contentNodeNames.length; i++ )
		{
			DataNode[] children = node.getChildrenNamed( contentNodeNames[ i ] );
			int childCount = (children == null) ? 0 : children.length;
			for( int j=0; j<childCount; j++ )
				visitor.visit( reader, children[ j ], new ImportItem( modelNodeId, j, modelNode ) );
		}
	}

	public static void visitGraphicChart( DataNode node, String parentNodeId, ImportContext reader )
	{
		visitGraphicChart( node, (Diagram2)null, parentNodeId, reader, ElementVisitor.indexed );
	}
	/** The graphic chart's nodes, each imported with the model element that owns them. */
	public static void visitGraphicChart( DataNode node, ModelElement3 modelNode, String parentNodeId, ImportContext reader )
	{
		// Every child of _graphicChart is visited, whatever its name, with its position in that
		// child list as index.
		DataNode child = node.getChild( "_graphicChart" );
		DataNode[] children = child == null ? null : child.getAllChildren();
		int childCount = (children == null) ? 0 : children.length;
		for( int i=0; i<childCount; i++ )
			ElementVisitor.direct.visit( reader, children[ i ], new ImportItem( parentNodeId, i, modelNode ) );
	}
	public static void visitGraphicChart( DataNode node, Diagram2 diagram2, String parentNodeId, ImportContext reader )
	{
		visitGraphicChart( node, diagram2, parentNodeId, reader, ElementVisitor.direct );
	}
	private static void visitGraphicChart( DataNode node, Diagram2 diagram2, String parentNodeId, ImportContext reader, ElementVisitor visitor )
	{
		DataNode child = node.getChild( "_graphicChart" );
		if( child != null )
		{
			DataNode[] children = child.getAllChildren();
			int childCount = (children == null) ? 0 : children.length;
			for( int i=0; i<childCount; i++ )
				visitor.visit( reader, children[ i ], new ImportItem( parentNodeId, i, diagram2 ) );
		}
	}

	/**
	 * A missing attribute or any value outside these five returns defaultValue, so "iProtected"
	 * gives PROTECTED while "Protected" gives the default.
	 */
	public static DependencyKind readVisibility( DataNode node, DependencyKind defaultValue, String attributeName )
	{
		String visibility = node.getString( attributeName );
		if( "iPublic".equals( visibility ) )
			return DependencyKind.PUBLIC;
		if( "iProtected".equals( visibility ) )
			return DependencyKind.PROTECTED;
		if( "iPrivate".equals( visibility ) )
			return DependencyKind.PRIVATE;
		if( "iPackage".equals( visibility ) )
			return DependencyKind.PACKAGE;
		if( "iInternal".equals( visibility ) )
			return DependencyKind.INTERNAL;
		return defaultValue;
	}

	public static Visibility readScope( DataNode node, Visibility defaultValue )
	{
		// When "_static" is absent the result follows the default, but the answer is only ever
		// STATIC or INSTANCE, so any other default collapses to INSTANCE.
		boolean isStatic = node.getBoolean( "_static", defaultValue == Visibility.STATIC );
		return isStatic ? Visibility.STATIC : Visibility.INSTANCE;
	}

	public static String readMultiplicity( DataNode node, String defaultValue )
	{
		return readMultiplicityValue( node, "_multiplicity", defaultValue );
	}

	/**
	 * Only "0,1" is rewritten, to "0..1"; any other stored value such as "1..*" is returned as it
	 * is, and a missing attribute gives defaultValue.
	 */
	public static String readMultiplicityValue( DataNode node, String attributeName, String defaultValue )
	{
		String multiplicity = node.getString( attributeName );
		if( "0,1".equals( multiplicity ) )
			return "0..1";

		if( multiplicity != null )
			return multiplicity;
		return defaultValue;
	}

	public static void applyIsOrdered( ModelElement3 modelObject, DataNode node, ImportContext reader )
	{
		// Elements without a multiplicityDetail property are left untouched.
		if( modelObject.getModelPropertyByName( "multiplicityDetail" ) != null )
		{
			try
			{
				Multiplicity value = (Multiplicity)modelObject.getModelPropertyAsCompositeMetaModelElement( "multiplicityDetail" );
				// An empty composite is filled with the repository's Multiplicity meta class first
				// so setOrdered has a target.
				if( value == null )
				{
					value = (Multiplicity)reader.getRepository().getMetaClass( "Multiplicity" );
					modelObject.setModelPropertyAsCompositeMetaModelElement( "multiplicityDetail", value );
				}

				// A missing "_isOrdered" keeps the current ordered value.
				value.setOrdered( node.getBoolean( "_isOrdered", value.isOrdered() ) );
			}
			catch( Exception ignore )
			{
				// Any exception in these steps, such as a failed cast, is reported through the
				// context instead of propagating, and steps done before it stay applied.
				reader.reportMessage( new ImportError( modelObject, reader.getRepository(), 2, " does not support \"IsOrdered\".", null ) );
			}
		}
	}

	/**
	 * Reads _properties, then Subjects named "CPP_CG", then only the first Metaclasses child, then
	 * its Properties; every "Kind" property found sets the flag, so the last one wins.
	 */
	public static void applyAbstract( Abstractable diagramObject, DataNode node )
	{
		DataNode propertyNode = node.getChild( "_properties" );
		if( propertyNode != null )
		{
			DataNode[] subjects = propertyNode.getChildrenNamed( "Subjects" );
			int subjectCount = (subjects == null) ? 0 : subjects.length;
			for( int i=0; i<subjectCount; i++ )
			{
				DataNode subject = subjects[ i ];
				if( "CPP_CG".equals( subject.getString( "_Name" ) ) )
				{
					DataNode[] codegenChildren = subject.getChildrenNamed( "Metaclasses" );
					int childCount = (codegenChildren == null) ? 0 : codegenChildren.length;
					if( childCount > 0 )
					{
						DataNode[] propertyChildren = codegenChildren[ 0 ].getChildrenNamed( "Properties" );
						int propertyChildrenCount = (propertyChildren == null) ? 0 : propertyChildren.length;
						for( int k=0; k<propertyChildrenCount; k++ )
						{
							DataNode childProperty = propertyChildren[ k ];
							String name = childProperty.getString( "_Name" );
							if( "Kind".equals( name ) )
							{
								String value = childProperty.getString( "_Value" );
								// Only the value "abstract" makes the object abstract; any other
								// value, or none, sets it to non-abstract.
								diagramObject.setAbstract( "abstract".equals( value ) );
							}
						}
					}
				}
			}
		}
	}

	public static ModelElement3 resolveModelObject( DataNode node, NodeImporter importItem, ImportContext reader )
	{
		// The element is looked up from the m_pModelObject child, which may be null if the node
		// has none.
		return reader.findModelElementByNode( node.getChild( "m_pModelObject" ), importItem.getName() );
	}

	/**
	 * Follows the same _properties, Subjects, first Metaclasses, Properties path as applyAbstract,
	 * but for the caller's subject; subjectName must not be null because equals is called on it.
	 */
	public static void applyFillColor( DataNode node, String subjectName, Diagram2 diagram2, NodeImporter importItem, ImportContext reader )
	{
		DataNode propertyNode = node.getChild( "_properties" );
		if( propertyNode != null )
		{
			DataNode[] subjects = propertyNode.getChildrenNamed( "Subjects" );
			int subjectCount = (subjects == null) ? 0 : subjects.length;
			for( int i=0; i<subjectCount; i++ )
			{
				DataNode subject = subjects[ i ];
				if( subjectName.equals( subject.getString( "_Name" ) ) )
				{
					DataNode[] codegenChildren = subject.getChildrenNamed( "Metaclasses" );
					int childCount = (codegenChildren == null) ? 0 : codegenChildren.length;
					if( childCount > 0 )
					{
						DataNode[] propertyChildren = codegenChildren[ 0 ].getChildrenNamed( "Properties" );
						int propertyChildrenCount = (propertyChildren == null) ? 0 : propertyChildren.length;
						for( int k=0; k<propertyChildrenCount; k++ )
						{
							DataNode childProperty = propertyChildren[ k ];
							String name = childProperty.getString( "_Name" );
							if( "Fillcolor".equals( name ) )
								diagram2.setBackground( childProperty.getColor( "_Value" ) );
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the "Format" subject and applies each known property in stored order, so a later entry
	 * with the same name overwrites an earlier one; unknown names are ignored.
	 */
	public static void applyStyleProperties( DataNode node, DiagramElement diagramElement, NodeImporter importItem, ImportContext reader )
	{
		DataNode propertyNode = node.getChild( "_properties" );
		if( propertyNode != null )
		{
			DataNode[] subjects = propertyNode.getChildrenNamed( "Subjects" );
			int subjectCount = (subjects == null) ? 0 : subjects.length;
			for( int i=0; i<subjectCount; i++ )
			{
				DataNode subject = subjects[ i ];
				if( "Format".equals( subject.getString( "_Name" ) ) )
				{
					DataNode[] codegenChildren = subject.getChildrenNamed( "Metaclasses" );
					int childCount = (codegenChildren == null) ? 0 : codegenChildren.length;
					if( childCount > 0 )
					{
						DataNode[] propertyChildren = codegenChildren[ 0 ].getChildrenNamed( "Properties" );
						int propertyChildrenCount = (propertyChildren == null) ? 0 : propertyChildren.length;
						for( int k=0; k<propertyChildrenCount; k++ )
						{
							DataNode childProperty = propertyChildren[ k ];
							String name = childProperty.getString( "_Name" );
							if( "Line.LineColor".equals( name ) )
							{
								if( diagramElement instanceof DiagramNode )
									diagramElement.setLineColor( childProperty.getColor( "_Value" ) );
								else
									diagramElement.setLineColor( childProperty.getColor( "_Value" ) );
							}
							else if( "Line.LineWidth".equals( name ) )
							{
								String width = childProperty.getString( "_Value" );
								// A width that is not an integer throws NumberFormatException out
								// of this method, and the remaining properties are not applied.
								if( width != null )
									diagramElement.setLineWidth( Integer.parseInt( width ) );
							}
							else if( "Line.LineStyle".equals( name ) )
							{
								// the line style property is not applied
							}
							else if( "Fill.FillColor".equals( name ) )
							{
								// Diagram nodes take the colour through their fill object, whose
								// style is set as well; other elements take it through
								// setFillColor.
								if( diagramElement instanceof DiagramNode )
								{
									DiagramNode diagramNode = ( DiagramNode )diagramElement;
									diagramNode.getFill().setFillStyle( 1 );
									diagramNode.getFill().setColor( childProperty.getColor( "_Value" ) );
								}
								else
									diagramElement.setFillColor( childProperty.getColor( "_Value" ) );
							}
							else if( "Font.Font".equals( name ) )
							{
								diagramElement.getFont().setFontName( childProperty.getString( "_Value" ) );
							}
							else if( "Font.Size".equals( name ) )
							{
								// A missing or unreadable size keeps the current font size.
								diagramElement.getFont().setSize( childProperty.getInt( "_Value", diagramElement.getFont().getSize() ) );
							}
							else if( "Font.Italic".equals( name ) )
							{
								diagramElement.getFont().setItalic( childProperty.getBoolean( "_Value", diagramElement.getFont().isItalic() ) );
							}
							else if( "Font.Weight".equals( name ) )
							{
								// Weight 700 or more means bold: 400 gives regular, 700 gives
								// bold, and a missing value counts as 0.
								diagramElement.getFont().setBold( childProperty.getInt( "_Value", 0 ) >= 700 );
							}
							else if( "Font.FontColor".equals( name ) )
							{
								diagramElement.getFont().setFontColor( childProperty.getColor( "_Value" ) );
							}
						}
					}
				}
			}
		}
	}

	public static void applyNameBounds( DataNode node, DiagramElement element, NodeImporter importItem, ImportContext reader )
	{
		// Only elements that already have bounds get name bounds.
		if( element.getBounds() != null )
		{
			DataNode nameNode = node.getChild( "m_name" );
			if( nameNode != null )
			{
				Point[] points = nameNode.getPoints( "m_position" );
				int pointCount = (points == null) ? 0 : points.length;
				// Exactly four points are needed; any other count leaves the bounds unchanged.
				if( pointCount == 4 )
				{
					// The transform chain starts at the element's node, not the name node, so the
					// name box ends up in the same root coordinates as its element.
					transformPoints( node, points, reader, importItem.getName() );

					int leftX = points[ 0 ].x;
					int topY = points[ 0 ].y;
					int rightX = leftX;
					int bottomY = topY;
					for( int i=1; i<pointCount; i++ )
					{
						leftX = Math.min( leftX, points[ i ].x );
						topY = Math.min( topY, points[ i ].y );
						rightX = Math.max( rightX, points[ i ].x );
						bottomY = Math.max( bottomY, points[ i ].y );
					}

					// The box spans the points' extremes, so (10,5), (40,5), (40,25) and (10,25)
					// give bounds 10, 5, 30, 20.
					element.setBounds( leftX, topY, rightX-leftX, bottomY-topY );
				}
			}
		}
	}

	public static void applyBounds( DataNode node, String positionName, DiagramElement element, NodeImporter importItem, ImportContext reader )
	{
		Point[] points = node.getPoints( positionName );
		int pointCount = (points == null) ? 0 : points.length;
		// The casts to Object keep these instanceof checks legal even when a shape type is not a
		// known subtype of DiagramElement.
		if( pointCount == 0 )
		{
			// these elements do not have a set position
			if( ((Object)element instanceof Actor)
			 || ((Object)element instanceof ForkWidget)
			 || (element instanceof ActorShape)
			 || ((Object)element instanceof StateShape) )
			{
				// These shapes get a box from (1,1) to (75,1), which without a transform gives
				// bounds 1, 1, 74, 0.
				points = new Point[ 4 ];
				points[ 0 ] = new Point( 1, 1 );
				points[ 1 ] = new Point( 1, 1 );
				points[ 2 ] = new Point( 75, 1 );
				points[ 3 ] = new Point( 75, 1 );
				pointCount = 4;
			}
			else if( "m_position".equals( positionName ) )
			{
				// Without stored points any other element gets a zero box at the origin, but only
				// for "m_position"; for other position names nothing is set.
				points = new Point[ 4 ];
				points[ 0 ] = new Point( 0, 0 );
				points[ 1 ] = new Point( 0, 0 );
				points[ 2 ] = new Point( 0, 0 );
				points[ 3 ] = new Point( 0, 0 );
				pointCount = 4;
			}
		}

		// A point count other than four, such as two, leaves the element's bounds unchanged.
		if( pointCount == 4 )
		{
			// Points are moved into root coordinates before the box is taken.
			transformPoints( node, points, reader, importItem.getName() );

			int leftX = points[ 0 ].x;
			int topY = points[ 0 ].y;
			int rightX = points[ 0 ].x;
			int bottomY = points[ 0 ].y;
			for( int k=1; k<pointCount; k++ )
			{
				leftX = Math.min( leftX, points[ k ].x );
				topY = Math.min( topY, points[ k ].y );
				rightX = Math.max( rightX, points[ k ].x );
				bottomY = Math.max( bottomY, points[ k ].y );
			}

			element.setBounds( leftX, topY, rightX-leftX, bottomY-topY );
		}
	}

	public static int readLineStyle( DataNode node, int defaultStyle )
	{
		String attributeValue = node.getString( "m_line_style" );

		// map the stored line style code onto the connector's line style;
		// any other value keeps the default
		if( "0".equals( attributeValue ) )
			return 1;
		if( "1".equals( attributeValue ) )
			return 2;
		if( "2".equals( attributeValue ) )
			return 0;
		return defaultStyle;
	}

	public static void applyPortPoints( DataNode node, Connector connector, NodeImporter portModelObject, NodeImporter byPass, ImportContext reader )
	{
		Point sourcePoint = node.getPoint( "m_SourcePort" );
		Point targetPoint = node.getPoint( "m_TargetPort" );

		// Both port points must be present; otherwise the connector keeps its points.
		if( (sourcePoint == null) || (targetPoint == null) )
			return;

		// A point whose importer is null stays in its stored coordinates.
		if( portModelObject != null )
			transformPoint( portModelObject.getModel(), sourcePoint, reader, portModelObject.getName() );
		if( byPass != null )
			transformPoint( byPass.getModel(), targetPoint, reader, byPass.getName() );

		// The connector ends with exactly two points, source then target.
		connector.clearPoints();
		connector.addPoint( sourcePoint );
		connector.addPoint( targetPoint );
	}

	public static void applyConnectorPoints( DataNode node, Connector connector, DiagramElement sourceElement, DiagramElement targetElement, boolean flipPoints )
	{
		// The style is set before the points, and the bend logic below runs only for style 2.
		int lineStyle = readLineStyle( node, 3 );
		connector.setLineStyle( lineStyle );

		Point[] originalLineArrow = node.getPoints( "m_arrow" );
		int pointCount = (originalLineArrow == null) ? 0 : originalLineArrow.length;
		if( pointCount > 0 )
		{
			// Reversing lets the stored arrow run from the given source to the given target; four
			// stored points are taken in order 3, 2, 1, 0.
			if( flipPoints )
			{
				Point[] flipped = new Point[ pointCount ];
				for( int i=0; i<pointCount; i++ )
					flipped[ i ] = originalLineArrow[ pointCount-i-1 ];
				originalLineArrow = flipped;
			}

			// add source and target endpoints clamped to the element bounds
			Point sourcePoint = originalLineArrow[ 0 ];
			Point clampedSource = clampPoint( sourcePoint, sourceElement );
			Point targetPoint = originalLineArrow[ pointCount-1 ];
			Point clampedTarget = clampPoint( targetPoint, targetElement );

			// The result has two more points than stored: three arrow points give five, the first
			// and last being the ends clamped onto the elements' boxes. The stored points are not
			// transformed.
			connector.clearPoints();
			connector.addPoint( clampedSource );
			for( int i=0; i<pointCount; i++ )
				connector.addPoint( originalLineArrow[ i ] );
			connector.addPoint( clampedTarget );
		}
		else if( 2 == lineStyle )
		{
			/*
				Without stored points a two-point connector gets two
				extra bend points between its source and target.
			 */
			if( connector.getPointCount() == 2 )
			{
				Point[] points = connector.getPoints();
				Point sourcePoint = points[ 0 ];
				Point targetPoint = points[ points.length-1 ];
				connector.clearPoints();
				connector.addPoint( sourcePoint );

				// if the source and target are on the same edge, bend out
				if( (sourceElement == targetElement) && (sourcePoint.x == targetPoint.x) )
				{
					int bendDelta;
					// For a loop on one element with equal x, the bends go outward from the nearer
					// side: x 100, width 60 gives middle 130, so a source at x 160 bends out to
					// 180.
					if( sourcePoint.x >= (sourceElement.getX() + sourceElement.getWidth()/2) )
						bendDelta = 20;
					else
						bendDelta = -20;
					connector.addPoint( new Point( sourcePoint.x + bendDelta, sourcePoint.y ) );
					connector.addPoint( new Point( targetPoint.x + bendDelta, targetPoint.y ) );
				}
				else if( (sourceElement == targetElement) && (sourcePoint.y == targetPoint.y) )
				{
					int bendDelta;
					if( sourcePoint.y >= (sourceElement.getY() + sourceElement.getHeight()/2) )
						bendDelta = 20;
					else
						bendDelta = -20;
					connector.addPoint( new Point( sourcePoint.x, sourcePoint.y + bendDelta ) );
					connector.addPoint( new Point( targetPoint.x, targetPoint.y + bendDelta ) );
				}
				// the larger of the x and y distances determines the bend direction
				else if( Math.abs(sourcePoint.x-targetPoint.x) > Math.abs(sourcePoint.y-targetPoint.y) )
				{
					// The bend offset is a fifth of a gap over 100, else half: source x 0 and
					// target x 300 give 60, with bends at 60 and 240; a gap of 80 gives 40, so
					// both bends sit at x 40.
					int midX = targetPoint.x - sourcePoint.x;
					if( midX > 100 )
						midX = (int)(0.2 * midX);
					else
						midX = (int)(0.5 * midX);
					connector.addPoint( new Point( sourcePoint.x + midX, sourcePoint.y ) );
					connector.addPoint( new Point( targetPoint.x - midX, targetPoint.y ) );
				}
				else
				{
					int midY = targetPoint.y - sourcePoint.y;
					if( midY > 100 )
						midY = (int)(0.2 * midY);
					else
						midY = (int)(0.5 * midY);
					connector.addPoint( new Point( sourcePoint.x, sourcePoint.y + midY ) );
					connector.addPoint( new Point( targetPoint.x, targetPoint.y - midY ) );
				}

				connector.addPoint( targetPoint );
			}
		}
	}

	/**
	 * Clamps each axis separately to the element box. With x 10 and width 50, x 5 becomes 10, x 70
	 * becomes 60, and x 30 stays 30. A point on an edge maps to that edge. Without an element, as
	 * for a message end that was not found, the point stays as it is.
	 */
	public static Point clampPoint( Point original, DiagramElement diagramElement )
	{
		if( diagramElement == null )
			return original;
		// A new point is built, so the stored arrow point passed in is never changed.
		Point p = new Point();
		if( diagramElement.getX() >= original.x )
			p.x = diagramElement.getX();
		else if( (diagramElement.getX()+diagramElement.getWidth()) <= original.x )
			p.x = diagramElement.getX()+diagramElement.getWidth();
		else
			p.x = original.x;
		if( diagramElement.getY() >= original.y )
			p.y = diagramElement.getY();
		else if( (diagramElement.getY()+diagramElement.getHeight()) <= original.y )
			p.y = diagramElement.getY()+diagramElement.getHeight();
		else
			p.y = original.y;
		return p;
	}

	/**
	 * Points are transformed in place by each node's m_transform, then the walk moves to the model
	 * node of the importer found for m_pParent and stops when none is found.
	 */
	private static void transformPoints( DataNode itNode, Point[] points, ImportContext reader, String generatedName )
	{
		try
		{
			// first, let's pass all points in the object's coordinates
			// into the relative root node coordinates
			for( DataNode transformNode = itNode; transformNode != null; )
			{
				AffineTransform transform = transformNode.getTransform( "m_transform" );
				if( transform != null )
					transform.transform( points, 0, points, 0, points.length );

				// next, bubble-up to the parent and move the points into the parent coordinates
				DataNode next = null;
				NodeImporter parent = reader.lookupImporter( transformNode.getString( "m_pParent" ), generatedName, generatedName );
				if( parent != null )
					next = parent.getModel();
				transformNode = next;
			}
		}
		catch( Exception any )
		{
			Logger.log( any );
		}
	}

	/**
	 * Single-point form of the same parent walk, used for connector port ends.
	 */
	public static void transformPoint( DataNode itNode, Point point, ImportContext reader, String generatedName )
	{
		try
		{
			// first, let's pass all points in the object's coordinates
			// into the relative root node coordinates
			for( DataNode transformNode = itNode; transformNode != null; )
			{
				AffineTransform transform = transformNode.getTransform( "m_transform" );
				if( transform != null )
					transform.transform( point, point );

				// next, bubble-up to the parent and move the points into the parent coordinates
				DataNode next = null;
				NodeImporter parent = reader.lookupImporter( transformNode.getString( "m_pParent" ), generatedName, generatedName );
				if( parent != null )
					next = parent.getModel();
				transformNode = next;
			}
		}
		catch( Exception any )
		{
			Logger.log( any );
		}
	}

	public static Description readDescription( DataNode node )
	{
		DataNode descNode = node.getChild( "_description" );
		if( descNode != null )
		{
			// If "_text" exists it is used even when it reads back null, in which case null is
			// returned without trying "_textRTF".
			if( descNode.getAttribute( "_text" ) != null )
			{
				String text = descNode.getString( "_text" );
				if( text != null )
				{
					// Windows line ends become newlines, so "a\r\nb" becomes "a\nb" before the
					// HTML is built.
					text = text.replaceAll( "\\r\\n", "\n" );
					String html = XmiFormatUtils.toHtml( text );
					return new Description( text, html );
				}
			}
			else if( descNode.getAttribute( "_textRTF" ) != null )
			{
				String text = descNode.getString( "_textRTF" );
				if( text != null )
				{
					// Each doubled backslash in the stored RTF becomes one, so "\\par" is read as
					// the control word "\par".
					text = text.replaceAll( "\\\\\\\\", "\\\\" );
					try
					{
						RTFEditorKit kit = new RTFEditorKit();
						// getBytes uses the platform default charset to encode the RTF.
						ByteArrayInputStream in = new ByteArrayInputStream( text.getBytes() );
						StyledDocument doc = new DefaultStyledDocument( new StyleContext() );
						kit.read( in, doc, 0 );
						text = doc.getText( 0, doc.getLength() );
					}
					catch( Exception any )
					{
						Logger.log( any );
					}
					String html = XmiFormatUtils.toHtml( text );
					return new Description( text, html );
				}
			}
		}

		// Null when there is no _description child, or neither text attribute holds a value.
		return null;
	}
}
