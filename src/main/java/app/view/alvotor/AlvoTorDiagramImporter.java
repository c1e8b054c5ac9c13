package app.view.alvotor;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.BrainstormUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.docs.DocumentationUtils;
import app.figure.BusinessProcessFigure;
import app.figure.BusinessServiceFigure;
import app.figure.DeviceFigure;
import app.figure.InfrastructureInterfaceFigure;
import app.figure.InvertedStyleBoxFigure;
import app.figure.InvertedStyleFigure;
import app.figure.StyledBoxFigure;
import app.figure.StyledFigure;
import alvotor.importer.ModelImporter;
import app.report.LogMessage;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.layout.AnchorPlacement;
import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class AlvoTorDiagramImporter extends AbstractDiagramImporter
		implements DiagramModelProvider {

	private Diagram2 diagramModel;
	private final String diagramType;

	public AlvoTorDiagramImporter(XmlElement xmlElement,
			ModelElement3 modelElement3, String diagramType) {
		super(xmlElement, modelElement3);
		this.namedColors.put("white", Color.white);
		this.namedColors.put("lightgray", Color.lightGray);
		this.namedColors.put("gray", Color.gray);
		this.namedColors.put("darkgray", Color.darkGray);
		this.namedColors.put("black", Color.black);
		this.namedColors.put("red", Color.red);
		this.namedColors.put("pink", Color.pink);
		this.namedColors.put("orange", Color.orange);
		this.namedColors.put("yellow", Color.yellow);
		this.namedColors.put("green", Color.green);
		this.namedColors.put("magenta", Color.magenta);
		this.namedColors.put("cyan", Color.cyan);
		this.namedColors.put("blue", Color.blue);
		this.diagramType = diagramType;
	}

	private Collection<AbstractElementImporter> diagramObjects = new ArrayList<>();
	private Collection<XmlElement> relationshipNodes = new ArrayList<>();

	@Override
	public void prepare(ModelImporter modelImporter) {
		XmlElement xmlElement = this.getXmlNode();
		String id = xmlElement.getAttribute("id", null);
		String name = xmlElement.getAttribute("name", null);
		this.diagramModel = modelImporter.getOrCreateDiagramModel(id, name,
				this.diagramType);
		this.diagramModel.setName(name);

		ModelElement3 modelElement3 = this.getModelElement3();
		if (modelElement3 != null) {
			modelElement3.addSubDiagram(this.diagramModel);
		}

		XmlElement documentation = xmlElement.getChild("documentation", 0);
		if (documentation != null) {
			XmlText2 xmlText = documentation.getTextNode(0);
			if (xmlText != null) {
				String docText = xmlText.getValue();
				if (docText != null) {
					if (this.diagramModel.getModel().getConfiguration()
							.getDocumentationFormat() == '\u0001') {
						DocumentationUtils
								.setFormattedDocumentation(this.diagramModel, docText);
						DocumentationUtils
								.setDocumentation(this.diagramModel, docText);
					} else {
						DocumentationUtils
								.setFormattedDocumentation(this.diagramModel, null);
						DocumentationUtils
								.setDocumentation(this.diagramModel, docText);
					}
				}
			}
		}

		int connectionRouterType = xmlElement.getIntAttribute("connectionRouterType", 0);
		switch (connectionRouterType) {
		case 2:
			this.diagramModel.setConnectionRouter(5);
			break;
		case 1:
		case 0:
			this.diagramModel.setConnectionRouter(4);
			break;
		default:
			break;
		}

		this.diagramModel.setDisplayMode(1);

		// shift all children so that no node ends up at a negative position
		Point normalization = new Point(0, 0);
		this.collectBounds(normalization, xmlElement, 0, 0);
		normalization = new Point(normalization.x * -1, normalization.y * -1);
		if (normalization.x > 0) {
			normalization.x += 10;
		}
		if (normalization.y > 0) {
			normalization.y += 10;
		}
		if (this.diagramModel instanceof BrainstormUI) {
			normalization.x += 100;
			normalization.y += 100;
		}

		this.addChildren(xmlElement, this.diagramModel, null, normalization,
				modelImporter, this.diagramObjects, this.relationshipNodes);
	}

	private void collectBounds(Point pointObj, XmlElement xmlElement,
			int relX, int relY) {

		for (Iterator iter = xmlElement.getChildren("child"); iter.hasNext();) {
			XmlElement childNode = (XmlElement) iter.next();
			XmlElement boundsNode = childNode.getChild("bounds", 0);
			if (boundsNode != null) {
				int x = boundsNode.getIntAttribute("x", 0);
				int y = boundsNode.getIntAttribute("y", 0);
				int absX = relX + x;
				int absY = relY + y;
				pointObj.setLocation(Math.min(pointObj.x, absX),
						Math.min(pointObj.y, absY));
				this.collectBounds(pointObj, childNode, absX, absY);
			} else {
				this
						.collectBounds(pointObj, childNode, relX, relY);
			}
		}
	}

	private void addChildren(XmlElement xmlElement, Diagram2 diagram2,
			DiagramElement parentDiagramNode, Point position,
			ModelImporter modelImporter,
			Collection<AbstractElementImporter> diagramObjects,
			Collection<XmlElement> relationshipNodes) {

		for (Iterator iter = xmlElement.getChildren("child"); iter.hasNext();) {
			XmlElement childNode = (XmlElement) iter.next();

			DiagramElement diagramElement = null;
			String xsiType = childNode.getAttribute("xsi:type", null);
			if ("alvotor:DiagramObject".equals(xsiType)) {

				String ref = childNode.getAttribute("alvotorElement", null);
				if (ref != null) {
					ModelElement3 modelElement3 = modelImporter
							.findElement(ref);
					if (modelElement3 != null && modelElement3.isDeleted()) {
						modelElement3 = null;
					}

					if (modelElement3 != null) {
						diagramElement = modelImporter
								.getOrCreateDiagramObject(childNode.getAttribute("id",
										null), this.resolveElementClass(
										diagram2, modelElement3), diagram2,
										modelElement3, childNode);
						diagramElement.setModelElement(modelElement3);

						AnchorPlacement connection = AnchorPlacement.create(
								diagramElement, modelImporter
										.containsDiagramObject(diagramElement));
						if (connection != null) {
							modelImporter.addPostProcessor(new ObjectPlacementCommand(this,connection));
						}
					}
				}
			} else {
				AbstractElementImporter child = modelImporter.getTracker()
						.createChild(childNode, diagram2.getDiagramModelElement());
				if (child != null) {
					child.beforeImport(diagram2, modelImporter);
					diagramObjects.add(child);
					diagramElement = child.getDiagramElement();
				}
			}

			DiagramNode diagramNode = diagramElement instanceof DiagramNode ? (DiagramNode) diagramElement
					: null;
			if (diagramNode != null) {

				if (parentDiagramNode != null) {
					parentDiagramNode.addChild(diagramNode);
				}

				this.applyNodeStyle(childNode, diagramNode, position,
						modelImporter);

				// recursive calls...
				this.addChildren(childNode, diagram2, diagramElement,
						new Point(diagramNode.getX(), diagramNode.getY()),
						modelImporter, diagramObjects, relationshipNodes);

				for (Iterator iter2 = childNode.getChildren("sourceConnection"); iter2
						.hasNext();) {
					XmlElement relationshipNode = (XmlElement) iter2.next();
					String xsiType2 = relationshipNode.attributeValue("xsi:type");
					if ("alvotor:Connection".equals(xsiType2)) {
						relationshipNodes.add(relationshipNode);
					}
				}

			} else if ("canvas:CanvasModelBlock".equals(xsiType)) {
				Point pos = new Point(position);

				XmlElement boundsNode = childNode.getChild("bounds", 0);
				if (boundsNode != null) {
					int x = boundsNode.getIntAttribute("x", 0);
					int y = boundsNode.getIntAttribute("y", 0);
					pos.x += x;
					pos.y += y;
				}
				this.addChildren(childNode, diagram2, parentDiagramNode, pos,
						modelImporter, diagramObjects, relationshipNodes);
			}

		}
	}

	private void applyNodeStyle(XmlElement xmlElement,
			DiagramNode diagramNode, Point position, ModelImporter modelImporter) {
		XmlElement boundsNode = xmlElement.getChild("bounds", 0);
		if (boundsNode != null) {
			int x = boundsNode.getIntAttribute("x", 0);
			int y = boundsNode.getIntAttribute("y", 0);
			int width = boundsNode.getIntAttribute("width", 0);
			int height = boundsNode.getIntAttribute("height", 0);
			int newX = x + position.x;
			int newY = y + position.y;
			if ((width > 0) && (height > 0)) {
				diagramNode.setBounds(newX, newY, width, height);
			} else {
				diagramNode.setBounds(newX, newY, 125, 60);
			}

			diagramNode.setVisible(true);

			int textAlignment = xmlElement.getIntAttribute("textAlignment", 0);
			switch (textAlignment) {
			case 1:
				diagramNode.setTextAlignment(3);
				break;
			case 2:
				diagramNode.setTextAlignment(4);
				break;
			case 4:
				diagramNode.setTextAlignment(5);
				break;
			default:
				break;
			}

			String fillColorCode = xmlElement.getAttribute("fillColor", null);
			if (fillColorCode != null) {
				int fillColor = this.parseColor(fillColorCode);
				if (fillColor > -1) {
					diagramNode.getFillStyle().setColor(new Color(fillColor));
					diagramNode.getFillStyle().setFillType(1);
				}
			}

			String fontColorCode = xmlElement.getAttribute("fontColor", null);
			if (fontColorCode != null) {
				int fontColor = this.parseColor(fontColorCode);
				if (fontColor > -1) {
					diagramNode.getFontStyle().setColor(new Color(fontColor));
				}
			}

			String font = xmlElement.getAttribute("font", null);
			if (font != null) {
				String[] parts = font.split("\\|");
				if (parts.length > 1) {
					try {
						String label = parts[1];
						if (parts.length > 2) {
							float fSize = Float.parseFloat(parts[2]);
							diagramNode.getFontStyle().setFontSize(Math.round(fSize));
						}
						diagramNode.getFontStyle().setFontName(label);
					} catch (Exception ex) {
						modelImporter.reportIssue(new LogMessage(2,
								"Unknown Font: " + font));
						Logger.error("Unknown Font: " + font);
						Logger.debug(ex);
					}
				}
			}

			// shape type of the figure
			int shapeType = xmlElement.getIntAttribute("type", 0);
			if (diagramNode instanceof StyledFigure
					|| diagramNode instanceof BusinessProcessFigure
					|| diagramNode instanceof StyledBoxFigure
					|| diagramNode instanceof InfrastructureInterfaceFigure) {
				if (shapeType == 1) {
					if (diagramNode instanceof StyledFigure) {
						((StyledFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof BusinessProcessFigure) {
						((BusinessProcessFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof StyledBoxFigure) {
						((StyledBoxFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof InfrastructureInterfaceFigure) {
						((InfrastructureInterfaceFigure) diagramNode).setShapeStyle(3);
					}
				} else {
					if (diagramNode instanceof StyledFigure) {
						((StyledFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof BusinessProcessFigure) {
						((BusinessProcessFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof StyledBoxFigure) {
						((StyledBoxFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof InfrastructureInterfaceFigure) {
						((InfrastructureInterfaceFigure) diagramNode).setShapeStyle(2);
					}
				}
			} else if (diagramNode instanceof BusinessServiceFigure
					|| diagramNode instanceof InvertedStyleFigure
					|| diagramNode instanceof InvertedStyleBoxFigure
					|| diagramNode instanceof DeviceFigure) {
				if (shapeType == 1) {
					if (diagramNode instanceof BusinessServiceFigure) {
						((BusinessServiceFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof InvertedStyleFigure) {
						((InvertedStyleFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof InvertedStyleBoxFigure) {
						((InvertedStyleBoxFigure) diagramNode).setShapeStyle(2);
					} else if (diagramNode instanceof DeviceFigure) {
						((DeviceFigure) diagramNode).setShapeStyle(2);
					}
				} else {
					if (diagramNode instanceof BusinessServiceFigure) {
						((BusinessServiceFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof InvertedStyleFigure) {
						((InvertedStyleFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof InvertedStyleBoxFigure) {
						((InvertedStyleBoxFigure) diagramNode).setShapeStyle(3);
					} else if (diagramNode instanceof DeviceFigure) {
						((DeviceFigure) diagramNode).setShapeStyle(3);
					}
				}
			}
		}
	}

	@Override
	public void link(ModelImporter modelImporter) {
		super.link(modelImporter);

		Diagram2 diagram2 = this.diagramModel;

		// deferred: child diagram objects
		for (Iterator iter = this.diagramObjects.iterator(); iter.hasNext();) {
			AbstractElementImporter diagramChild = (AbstractElementImporter) iter
					.next();

			diagramChild.afterImport(diagram2, modelImporter);
		}

		// deferred: relationships
		for (Iterator iter = this.relationshipNodes.iterator(); iter.hasNext();) {
			XmlElement relationshipNode = (XmlElement) iter.next();

			String ref = relationshipNode.getAttribute("relationship", null);
			if (ref != null) {
				ModelElement3 modelElement3 = modelImporter.findElement(ref);
				if (modelElement3 != null && modelElement3.isDeleted()) {
					modelElement3 = null;
				}

				if (modelElement3 != null) {
					String id = relationshipNode.getAttribute("id", null);
					String sourceRef = relationshipNode.getAttribute("source", null);
					String targetRef = relationshipNode.getAttribute("target", null);

					Connector connector = (Connector) modelImporter
							.getOrCreateDiagramObject(id, this
									.resolveElementClass(diagram2,
											modelElement3), diagram2,
									modelElement3, relationshipNode);
					connector.setModelElement(modelElement3);

					AnchorPlacement connectionA = AnchorPlacement.create(connector,
							modelImporter.containsDiagramObject(connector));
					if (connectionA != null) {
						modelImporter.addPostProcessor(new ConnectorPlacementCommand(this,connectionA));
					}

					connector.setVisible(true);

					String fontColorCode = relationshipNode.getAttribute("fontColor",
							null);
					if (fontColorCode != null) {
						int fontColor = this.parseColor(fontColorCode);
						if (fontColor > -1) {
							connector.getFontStyle().setColor(new Color(fontColor));
						}
					}

					String font = relationshipNode.getAttribute("font", null);
					if (font != null) {
						String[] parts = font.split("\\|");
						if (parts.length > 1) {
							try {
								String label = parts[1];
								if (parts.length > 2) {
									float fSize = Float.parseFloat(parts[2]);
									connector.getFontStyle().setFontSize(
											Math.round(fSize));
								}
								connector.getFontStyle().setFontName(label);
							} catch (Exception ex) {
								modelImporter
										.reportIssue(new LogMessage(2,
												"Unknown Font: " + font));
								Logger.error("Unknown Font: " + font);
								Logger.debug(ex);
							}
						}
					}

					int lineWidth = relationshipNode.getIntAttribute("lineWidth", 0);
					if (lineWidth > 0) {
						connector.setLineWidth((float) lineWidth);
					}

					DiagramElement sourceObject = modelImporter
							.findDiagramObject(diagram2, sourceRef);
					DiagramElement targetObject = modelImporter
							.findDiagramObject(diagram2, targetRef);
					if (sourceObject != null && targetObject != null) {

						if (sourceObject instanceof DiagramNode) {
							connector.setSource((DiagramNode) sourceObject);
						} else {
							connector.setSource((Connector) sourceObject);
						}
						if (targetObject instanceof DiagramNode) {
							connector.setTarget((DiagramNode) targetObject);
						} else {
							connector.setTarget((Connector) targetObject);
						}

						// bendpoints...
						Iterator iter2 = relationshipNode.getChildren("bendpoint");
						if (iter2.hasNext()) {
							int sX = sourceObject.getX()
									+ (sourceObject.getWidth() / 2);
							int sY = sourceObject.getY()
									+ (sourceObject.getHeight() / 2);
							int tX = targetObject.getX()
									+ (targetObject.getWidth() / 2);
							int tY = targetObject.getY()
									+ (targetObject.getHeight() / 2);

							Collection<Point> list = new ArrayList<Point>();
							list.add(new Point(sX, sY));
							while (iter2.hasNext()) {
								XmlElement bendpointNode = (XmlElement) iter2
										.next();
								int startX = bendpointNode.getIntAttribute("startX", 0);
								int startY = bendpointNode.getIntAttribute("startY", 0);
								list.add(new Point(sX + startX, sY + startY));
							}
							list.add(new Point(tX, tY));

							connector.clearBendpoints();
							Point pt;
							for (Iterator iterator = list.iterator(); iterator
									.hasNext(); connector.addBendpoint(pt)) {
								pt = (Point) iterator.next();
							}
						} else {
							connector.clearBendpoints();
						}
					}
				}
			}
		}
	}

	private static String resolveElementClass(Diagram2 view,
			ModelElement3 modelElement3) {
		String elementClass = null;

		String[] array = ConceptTypeRegistry.getInstance().getElementClasses(
				modelElement3.getModelType());
		int count = ((array == null) ? 0 : array.length);
		if (count > 0) {

			if (modelElement3.getModelType().equals("Component")) {
				ModelElement3 cpModelElement = modelElement3
						.getModelPropertyAsCompositeMetaModelElement("prineVio");
				if (cpModelElement != null
						&& cpModelElement.getModelPropertyAsBoolean("javaInterface")) {

					String[] array2 = new String[count + 1];
					// do not copy to array index 0
					System.arraycopy(array, 0, array2, 1, count);
					// Insert "interface"
					array2[0] = "ComponentInterface";
					array = array2;
					count += 1;
				}
			}

			for (int i = 0; i < count; i++) {
				if (view.supportsElementClass(array[i])) {
					elementClass = array[i];
					break;
				}
			}
			if (elementClass == null) {
				elementClass = array[0];
			}
		}

		return elementClass;
	}

	public Diagram2 getDiagramModel() {
		return this.diagramModel;
	}

	private int parseColor(String string) {
		if (string != null) {
			string = string.trim();

			Color namedColor = this.namedColors.get(string.toLowerCase());
			if (namedColor != null) {
				Integer colorValue = this.toColorValue(
						namedColor.getRed(),
						namedColor.getGreen(), namedColor.getBlue());
				if (colorValue != null) {
					return colorValue.intValue();
				}
			}

			if (((string.startsWith("#")) && (string.length() == 7))
					|| ((string.startsWith("0x")) && (string.length() == 8))
					|| (string.length() == 6)) {
				String hex = string.substring(string.length() - 6);
				try {
					int r = Integer.parseInt(hex.substring(0, 2), 16);
					int g = Integer.parseInt(hex.substring(2, 4), 16);
					int b = Integer.parseInt(hex.substring(4, 6), 16);
					Integer colorValue = this.toColorValue(r, g, b);
					return (colorValue == null) ? -1 : colorValue.intValue();
				} catch (Exception e) {
					Logger.error("Unknown color format: " + string
							+ ", " + hex);
				}
			} else {
				Logger.error("Unknown color format: " + string);
			}
		}
		return -1;
	}

	private Map<String, Color> namedColors = new HashMap<>();

	private Integer toColorValue(int r0, int g0, int b0) {
		String r = Integer.toHexString(r0);
		String g = Integer.toHexString(g0);
		String b = Integer.toHexString(b0);
		if (r.length() == 1) {
			r = "0" + r;
		}
		if (g.length() == 1) {
			g = "0" + g;
		}
		if (b.length() == 1) {
			b = "0" + b;
		}
		return Integer.decode("0x" + r + g + b);
	}

}
