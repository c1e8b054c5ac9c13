package app.diagram.archimatebpmn;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;
import app.i18n.LanguageManager;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.shape.EventShape;
import app.fill.FillStyle;
import app.style.Attributes2;
import v.form.Flags;
import v.form.Palette;
import v.form.Style2;
import v.form.Widget;

/**
 * Base shape mapper. Maps an imported shape to a new diagram element and, where the
 * type needs one, a new model element.
 */
public abstract class BaseShapeMapper implements ElementBuilder
{

	private Map<String, Widget> shapes;
	private Flags context;


	/**
	 * This must be called before getShape, which dereferences the map.
	 */
	public void setup(Map<String, Widget> shapes, Flags context)
	{
		this.shapes = shapes;
		this.context = context;
	}

	protected final Map<String, Widget> getShapes()
	{
		return shapes;
	}

	protected final Flags getContext()
	{
		return context;
	}


	protected final Widget getShape(String id)
	{
		return shapes.get(id);
	}

	public final String getMappedName(Widget shape, String diagramName)
	{
		return createDescriptor(shape, diagramName).diagramTypeName;
	}


	/**
	 * Map a shape to a diagram element in the target diagram.
	 * @param shape imported shape object
	 * @param mainModel reference to the main model
	 * @param targetDiagram Newly created Diagram object
	 * @param newConnections is a shared parameter used, usually, to store new connections that need to be verified
	 */
	public void mapShape(Widget shape, ModelRepository2 mainModel,
						 Diagram2 targetDiagram, ConnectionPlan newConnections)
	{
		// Creates a diagram element, and a model element only when the descriptor names a model
		// type. It registers the element for connection checks, links it back to the shape, then
		// copies geometry and style.
		TypeMapping descriptor = createDescriptor(shape, targetDiagram.getDiagramName());
		String modelElementType = descriptor.elementTypeName;
		String diagramElementType = descriptor.diagramTypeName;

		ModelElement3 me = null;

		DiagramElement de = targetDiagram.createElement(diagramElementType);
		// Registered before any geometry is set, so the plan sees every created element, including
		// connectors.
		newConnections.add(de);
		if ( modelElementType != null ) {
			me = mainModel.createModelElement(modelElementType);
			de.setModelElement(me);
		}
		targetDiagram.addElement(de);

		// The shape keeps the new element so that later steps can find it from the shape.
		shape.setData(de);

		if ( me != null ) {
			String text = shape.getText();
			// Unnamed AlvoTor shapes keep the model element's default name. Any other shape,
			// including one with null text, has its text assigned as the name.
			if ( !isAlvoTorType(text, de.getShapeType()) ) {
				try {
					// make the name unique by appending a counter
					if ( me.getMetaModelElementSchema().getUniqueNameMode() != 0 ) {
						int counter = 1;
						String rootText = text;
						// Appends 1, 2, 3 and so on to the name until no element of the same type
						// has it. The search stops at counter 999, so after 998 clashes the last
						// tried name is used even if it is taken.
						while ( mainModel.findElement(me.getModelType(), text) != null && counter < 999 )
							text = rootText + (counter++);
					}
				} catch ( Exception ex ) {
					Logger.logException( ex );
				}
				me.setName(text);
			}
		}
		
		de.setVisible(true);

		// Time to "convert" the shape information (size, location etc.)
		if (de instanceof Connector c) {
			boolean alt;
			Rectangle2D area = null;
			Point2D[] pp = shape.getPoints();
			if (pp != null) {
				int len = pp.length;
				for (Point2D tp : pp) {
					c.addPoint((int) tp.getX(), (int) tp.getY());
					// Each bend point adds a 10x10 box around itself, so the connector's bounds
					// stay at least 10 px wide and high.
					Rectangle2D box = new Rectangle2D.Double(tp.getX() - 5.0D, tp.getY() - 5.0D, 10.0D, 10.0D);
					if (area == null) {
						area = box;
					} else {
						area.add(box);
					}
				}
				// A connector with no points, or with only its two end points, is handed to the
				// diagram layout.
				alt = len <= 2;
			} else {
				alt = true;
			}
			if (area != null) {
				c.setBounds((int) area.getX(), (int) area.getY(), (int) area.getWidth(),
						(int) area.getHeight());
			}

			c.setAutoRouted(true);
			if (alt) {
				targetDiagram.layoutElements(new DiagramElement[]{de});
			}
		} else {
			int w = (int) shape.getWidth();
			int h = (int) shape.getHeight();
			java.awt.Dimension min = getMinimumSize();
			if (min != null) {
				if (w < min.width) {
					w = min.width;
				}
				if (h < min.height) {
					h = min.height;
				}
			} else {
				// Without a minimum size, a side of 5 px or less is treated as missing and
				// replaced by the 20 px default.
				if (w <= 5) {
					w = getDefaultWidth();
				}
				if (h <= 5) {
					h = getDefaultHeight();
				}
			}
			de.setBounds((int) shape.getX(), (int) shape.getY(), w, h);

			// Stays true unless the fill color is examined below. It then records whether that
			// color is white, and only when alt is true is the stroke defaulted and the width
			// raised to at least 1.
			boolean alt = true;

			java.awt.BasicStroke bs;
			java.awt.Color color;
			if (de instanceof DiagramNode dn) {
				// Set fill
				Palette pal = shape.getPalette();
				if (pal != null) {
					if (pal.getScaleFactor() != null) {
						if (pal.getSelectedColor() != null && pal.getHoverColor() != null) {
							FillStyle fs = dn.getFillStyle();
							fs.setFillType(2);
							fs.setColor(pal.getSelectedColor());
							fs.setSecondColor(pal.getHoverColor());
						} else if (pal.getForeground() != null) {
							FillStyle fs = dn.getFillStyle();
							fs.setFillType(1);
							fs.setColor(pal.getForeground());
							// The flag is set on the shared context, so the warning about dark end
							// events appears once per import rather than once per shape.
							if (!getContext().isUnderline() && (dn instanceof EventShape)
									&& (pal.getForeground().getRed() < 16)
									&& (pal.getForeground().getGreen() < 16)
									&& (pal.getForeground().getBlue() < 16)) {
								getContext().setUnderline(true);
								NameHelper.showWarning(LanguageManager.getInstance()
										.translate("The result of the end event(s) in the imported diagram(s) cannot be displayed due to the configuration of your Visio document. You may need to manually change its(their) filled color(s) to show the event result."));
							}
						}
						Double scale;
						// A font-size value of 0 forces the scale to 1, so the transparency below
						// is set to 100.
						if (pal.getFontSize() != null && 0 == pal.getFontSize()) {
							scale = 1.0D;
						} else {
							scale = pal.getScaleFactor();
						}
						// A scale factor in the range 0 to 1 maps to a transparency of 0 to 100.
						// For example, 0.25 gives 25.
						if (scale != null && scale >= 0.0D && scale <= 1.0D) {
							dn.getFillStyle().setTransparency((int) (100.0D * scale));
						}
					} else if (pal.getFontSize() != null) {
						int symbol = pal.getFontSize();
						// Values 25 through 39, excluding 35, select a gradient when both colors
						// exist. The switch lists no case for 40.
						if (symbol >= 25 && symbol <= 40 && symbol != 35 && symbol != 40
								&& pal.getSelectedColor() != null && pal.getHoverColor() != null) {
							FillStyle fs = dn.getFillStyle();
							fs.setFillType(2);
							fs.setColor(pal.getSelectedColor());
							fs.setSecondColor(pal.getHoverColor());
							switch (pal.getFontSize()) {
								case 28 -> dn.getFillStyle().setGradientStyle(1);
								case 30 -> dn.getFillStyle().setGradientStyle(2);
								case 31, 36 -> dn.getFillStyle().setGradientStyle(9);
								case 34, 39 -> dn.getFillStyle().setGradientStyle(10);
								case 29 -> dn.getFillStyle().setGradientStyle(4);
								case 32, 37 -> dn.getFillStyle().setGradientStyle(13);
								case 33, 38 -> dn.getFillStyle().setGradientStyle(14);
								case 26 -> dn.getFillStyle().setGradientStyle(8);
								case 25 -> dn.getFillStyle().setGradientStyle(5);
								case 27 -> dn.getFillStyle().setGradientStyle(6);
								default -> {
								}
							}
						} else if ((color = pal.getForeground()) != null) {
							alt = Color.WHITE.equals(color);
							// White is skipped only when a subclass asks for the alternate fill,
							// so the element's own fill remains.
							if (!(alt && useAlternateFill())) {
								FillStyle fs = dn.getFillStyle();
								fs.setColor(color);
								fs.setFillType(1);
								// This unboxes the font size, which is non-null on this branch.
								if (pal.getFontSize() == 0) {
									fs.setTransparency(100);
								} else {
									fs.setTransparency(0);
								}
								if (!getContext().isUnderline() && (dn instanceof EventShape)
										&& (pal.getForeground().getRed() < 16)
										&& (pal.getForeground().getGreen() < 16)
										&& (pal.getForeground().getBlue() < 16)) {
									getContext().setUnderline(true);
									NameHelper.showWarning(LanguageManager.getInstance()
											.translate("The result of the end event(s) in the imported diagram(s) cannot be displayed due to the configuration of your Visio document. You may need to manually change its(their) filled color(s) to show the event result."));
								}
							}
						}
					}
				}
				// Set line style
				Style2 style = shape.getStyle();
				if (style != null) {
					Attributes2 ls = dn.getLineModel();
					bs = style.getStroke();
					float lw = (float) style.getLineWidth();
					if (alt) {
						if (bs == null) {
							bs = new BasicStroke();
						}
						if ((double) lw < 1.0D) {
							lw = 1.0F;
						}
					}
					ls.setStroke(bs);
					ls.setWeight(lw);
					if ((color = style.getColor()) != null) {
						ls.setColor(color);
					}
					// the style's alpha holds the line cap code and its shadow the line transparency
					ls.setCap(style.getAlpha());
					ls.setTransparency(style.getShadow());
				}
			}
		}
		// read the depth of visio shape & set equivalent Z-order of the connector
		try
		{
			// Only connectors with a nonzero depth get a Z-order. Indexes 1 to 3 map to themselves
			// and anything else maps to 1.
			if (de instanceof Connector && shape.getDepth() != 0)
			{
				Connector conn = (Connector)de;
				int order;

				switch (shape.getIndex())
				{
					case 1:
						order = 1;
						break;
					case 2:
						order = 2;
						break;
					case 3:
						order = 3;
						break;
					default:
						order = 1;
						break;
				}
				conn.setZOrder(order);
			}
		}
		catch (Exception ex)
		{
			Logger.logException( ex );
		}

		// This runs last, so subclasses see the fully configured element. The parameter me is null
		// when the type has no model element.
		applyExtras(shape, mainModel, targetDiagram, de, me, newConnections);
	}

	/**
	 * Determine if a shape without a name maps to an AlvoTor type. Such shapes keep the
	 * default name of their model element.
	 * @param text Name of the shape.
	 * @param topLevelDiagramType Shape type of the created diagram element.
	 * @return true if the name is null and the type is an AlvoTor type, else false.
	 */
	protected boolean isAlvoTorType(String text, String topLevelDiagramType)
	{
		boolean status = false;
		if (text == null)
		{
			// The list holds top-level diagram type names, including relationship connectors.
			if ( "AlvoTorBusinessActor".equals(topLevelDiagramType) ||
					"AlvoTorBusinessRole".equals(topLevelDiagramType) ||
					"AlvoTorBusinessCollaboration".equals(topLevelDiagramType) ||
					"AlvoTorBusinessProcess".equals(topLevelDiagramType) ||
					"AlvoTorBusinessFunction".equals(topLevelDiagramType) ||
					"AlvoTorBusinessInteraction".equals(topLevelDiagramType) ||
					"AlvoTorBusinessEvent".equals(topLevelDiagramType) ||
					"AlvoTorBusinessService".equals(topLevelDiagramType) ||
					"AlvoTorBusinessInterface".equals(topLevelDiagramType) ||
					"AlvoTorLocation".equals(topLevelDiagramType) ||
					"AlvoTorBusinessObject".equals(topLevelDiagramType) ||
					"AlvoTorProduct".equals(topLevelDiagramType) ||
					"AlvoTorContract".equals(topLevelDiagramType) ||
					"AlvoTorRepresentation".equals(topLevelDiagramType) ||
					"AlvoTorMeaning".equals(topLevelDiagramType) ||
					"AlvoTorValue".equals(topLevelDiagramType) ||
					"AlvoTorOutcome".equals(topLevelDiagramType) ||

					"AlvoTorGrouping".equals(topLevelDiagramType) ||

					"AlvoTorApplicationCollaboration".equals(topLevelDiagramType) ||
					"AlvoTorApplicationComponent".equals(topLevelDiagramType) ||
					"AlvoTorApplicationService".equals(topLevelDiagramType) ||
					"AlvoTorApplicationFunction".equals(topLevelDiagramType) ||
					"AlvoTorApplicationEvent".equals(topLevelDiagramType) ||
					"AlvoTorApplicationInteraction".equals(topLevelDiagramType) ||
					"AlvoTorApplicationInterface".equals(topLevelDiagramType) ||
					"AlvoTorApplicationProcess".equals(topLevelDiagramType) ||
					"AlvoTorDataObject".equals(topLevelDiagramType) ||

					"AlvoTorNode".equals(topLevelDiagramType) ||
					"AlvoTorDevice".equals(topLevelDiagramType) ||
					"AlvoTorSystemSoftware".equals(topLevelDiagramType) ||
					"AlvoTorInfrastructureFunction".equals(topLevelDiagramType) ||
					"AlvoTorInfrastructureService".equals(topLevelDiagramType) ||
					"AlvoTorInfrastructureInterface".equals(topLevelDiagramType) ||
					"AlvoTorTechnologyCollaboration".equals(topLevelDiagramType) ||
					"AlvoTorTechnologyEvent".equals(topLevelDiagramType) ||
					"AlvoTorTechnologyInteraction".equals(topLevelDiagramType) ||
					"AlvoTorTechnologyProcess".equals(topLevelDiagramType) ||
					"AlvoTorArtifact".equals(topLevelDiagramType) ||
					"AlvoTorCommunicationPathBox".equals(topLevelDiagramType) ||
					"AlvoTorNetworkBox".equals(topLevelDiagramType) ||

					"AlvoTorStakeholder".equals(topLevelDiagramType) ||
					"AlvoTorDriver".equals(topLevelDiagramType) ||
					"AlvoTorAssessment".equals(topLevelDiagramType) ||
					"AlvoTorGoal".equals(topLevelDiagramType) ||
					"AlvoTorPrinciple".equals(topLevelDiagramType) ||
					"AlvoTorRequirement".equals(topLevelDiagramType) ||
					"AlvoTorConstraint".equals(topLevelDiagramType) ||
					"AlvoTorPlateau".equals(topLevelDiagramType) ||
					"AlvoTorWorkPackage".equals(topLevelDiagramType) ||
					"AlvoTorGap".equals(topLevelDiagramType) ||
					"AlvoTorDeliverable".equals(topLevelDiagramType) ||
					"AlvoTorImplementationEvent".equals(topLevelDiagramType) ||

					"AlvoTorDistributionNetworkBox".equals(topLevelDiagramType) ||
					"AlvoTorEquipment".equals(topLevelDiagramType) ||
					"AlvoTorMaterial".equals(topLevelDiagramType) ||
					"AlvoTorFacility".equals(topLevelDiagramType) ||

					"AlvoTorResource".equals(topLevelDiagramType) ||
					"AlvoTorCapability".equals(topLevelDiagramType) ||
					"AlvoTorCourseOfAction".equals(topLevelDiagramType) ||

					"AlvoTorAggregation".equals(topLevelDiagramType) ||
					"AlvoTorAssignment".equals(topLevelDiagramType) ||
					"AlvoTorRealization".equals(topLevelDiagramType) ||
					"AlvoTorUsedBy".equals(topLevelDiagramType) ||
					"AlvoTorAccess".equals(topLevelDiagramType) ||
					"AlvoTorTriggering".equals(topLevelDiagramType) ||
					"AlvoTorFlow".equals(topLevelDiagramType) ||
					"AlvoTorSpecialization".equals(topLevelDiagramType)
			)
			{
				status = true;
			}
		}
		return status;
	}

	/**
	 * Indicate if a white fill color of the original shape is left unapplied.
	 * The default is 'false', meaning the original color is applied.
	 * @return boolean yes/no.
	 */
	protected boolean useAlternateFill()
	{
		return false;
	}

	/**
	 * Get the default width of this shape that is used when a shape of this type is being created and
	 * no size information is available, or if the size of the created shape is too small to be visible.
	 * @return Default width (pixels).
	 */
	protected final int getDefaultWidth()
	{
		return 20;
	}

	/**
	 * Get the default height of this shape that is used when a shape of this type is being created.
	 * @return Default height (pixels).
	 * @see #getDefaultWidth()
	 */
	protected final int getDefaultHeight()
	{
		return 20;
	}

	/**
	 * Get the minimum size of the shape. If set, the created element is made at least this large;
	 * otherwise a width or height of 5 or less is replaced by the default width or height.
	 * @return Minimum dimensions, or null if not used.
	 */
	protected java.awt.Dimension getMinimumSize()
	{
		return null;
	}

	/**
	 * This method can be overridden by any class to do any application specific things necessary that is specific
	 * to the model element being mapped.
	 * @param shapeObj Source shape object
	 * @param mainModel Main model
	 * @param targetDiagram The new diagram
	 * @param diagElement The new diagram element
	 * @param modelElement The new model element
	 * @param newConnections Shared list of connections used to verify at end of import.
	 */
	protected void applyExtras(Widget shapeObj, ModelRepository2 mainModel, Diagram2 targetDiagram,
			DiagramElement diagElement, ModelElement3 modelElement, ConnectionPlan newConnections)
	{
	}



	/**
	 * The model element type name of the shape this object handles.
	 * @return Type name.
	 */
	protected abstract String getTypeName();

	protected String getStyleName()
	{
		return getTypeName();
	}

	/**
	 * Get the style name of this shape. The arguments are not used.
	 * @param sourceShape Source shape object
	 * @param targetDiagram Target diagram
	 * @return String
	 */
	@Deprecated
	protected final String getLegacyTypeName(Widget sourceShape, Diagram2 targetDiagram)
	{
		return getStyleName();
	}


	/**
	 * Create the mapping info for the shape being built.
	 * @param shape Shape being mapped
	 * @param diagramName The name of the target diagram
	 * @return Mapping info
	 */
	protected TypeMapping createDescriptor(Widget shape, String diagramName)
	{
		// By default, both the model and diagram types come from getTypeName and getStyleName, and
		// the shape and diagram name are ignored.
		return new TypeMapping(getTypeName(), getStyleName());
	}
}
