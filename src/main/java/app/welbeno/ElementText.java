/*
 * Turns model elements, diagrams and their text into the strings and HTML nodes that a published
 * report shows. Labels and type names pass through LanguageManager translation. Documentation text
 * goes through a chain of steps: link expansion, HTML formatting, optional text conversion,
 * escaping, and translation into the ReportContext's target language. Links and element names are
 * found by LinkParser or ColorUtil, and each match becomes an HTML node from DiagramIconExporter;
 * when a string is needed, the node is written through a BufferedWriter into a StringWriter. All
 * methods are static, and the only shared state is the label map filled once at class load.
 */
package app.welbeno;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import app.naming.AccessPolicy;
import app.dispatch.Dispatcher;
import app.shape.ModelItemAdapter;
import app.model.DataType2;
import app.types.DataTypes;
import app.format.DateTimeFormatter;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.IconProvider;
import app.docs.PageRegistry;
import app.docs.DocumentationUtils;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.diagram.sort.TextEscaper;
import app.htmlelement.Element2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.i18n.LanguageManager;
import app.links.LinkMatch;
import app.links.LinkMatchElement;
import app.diagram.LinkParser;
import app.model.ClassDescriptor;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnElement;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.RuleOwner;
import app2.model.ScheduleItem;
import app.model.TaggedValue;
import app.project.Project2;
import app.publish.PublishSettings;
import app.quality.QualityReason;
import app.quality.QualityService;
import v.storage.ContextSpec;
import app.usecase.ElementInfo;
import app.model.MemberInfo;
import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import app.util.Logger;
import app.util.ColorUtil;
import app.links.DiagramLinkInfo;
import app.linktext.ItemLinkInfo;
import app.links.LinkResult;
import app.markup.LinkSpan;
import app.settings2.OptionsRegistry;
import report.table.ModelTableBuilder;
import report.table.SubtableBuilder;
import report.table.TableBuilder;
import app.text.TextUtils;

public class ElementText {
	/**
	 * Fixed English labels for property keys whose camel-case names would not split into readable
	 * words. The static block fills it once and only localizeLabel reads it; each value is still
	 * passed through translation before use.
	 */
	private static HashMap<String,String> labelMap = new HashMap<String,String>();

	public static final String MSG_MODEL_ELEMENT_NOT_FOUND = "(model element not found)";
	public static final String MSG_DIAGRAM_NOT_FOUND = "(diagram not found)";
	public static final String MSG_TARGET_NOT_FOUND = "(target not found)";

	static {
		labelMap.put("pmAuthor", "Author");
		labelMap.put("pmCreateDateTime", "Create Date Time");
		labelMap.put("pmDifficulty", "Difficulty");
		labelMap.put("pmDiscipline", "Discipline");
		labelMap.put("pmIteration", "Iteration");
		labelMap.put("pmLastModified", "Last Modified");
		labelMap.put("pmPhase", "Phase");
		labelMap.put("pmPriority", "Priority");
		labelMap.put("pmStatus", "Status");
		labelMap.put("pmVersion", "Version");
		labelMap.put("ucRank", "Rank");
		labelMap.put("schemaLookup", "Schema");
		labelMap.put("tablespaceLookup", "Tablespace");
		labelMap.put("primaryKeyTablespaceLookup", "Primary Key Tablespace");
	}

	/**
	 * Names the ends of a relationship in parentheses, for example "(Order -> Customer)", "(from
	 * Order)" or "(to Customer)". When neither end is set, the relationship's own name is
	 * returned, or "Unnamed " plus its type label when it has no name.
	 */
	public static String describeLink(ModelRelationship modelRelationship) {
		Classifier from = modelRelationship.getFromModelElement();
		Classifier to = modelRelationship.getToModelElement();
		String fromName = null;
		String toName = null;
		if (from != null && to != null) {
			fromName = getNameOrUnnamed(from);
			toName = getNameOrUnnamed(to);
			return "(" + fromName + " -> " + toName + ")";
		} else if (from != null) {
			fromName = getNameOrUnnamed(from);
			return "(from " + fromName + ")";
		} else if (to != null) {
			toName = getNameOrUnnamed(to);
			return "(to " + toName + ")";
		} else {
			return getNameOrUnnamed(modelRelationship);
		}
	}

	/**
	 * Turns a property key into a translated row label. Two keys have fixed texts, and keys in
	 * labelMap use the mapped English label. Any other key is capitalized and split into words
	 * before it is translated.
	 */
	public static String localizeLabel(String label) {
		if ("userID".equals(label)) {
			return LanguageManager.getInstance().translate("Id");
		} else if ("dfId".equals(label)) {
			return LanguageManager.getInstance().translate("DF ID");
		} else {
			String localizedLabel = labelMap.get(label);
			if (localizedLabel != null) {
				return LanguageManager.getInstance().translate(localizedLabel);
			}
		}

		// documentation properties are labelled as descriptions
		if ("documentation".equals(label)) {
			label = "description";
		} else if ("returnTypeDocumentation".equals(label)) {
			label = "returnTypeDescription";
		}
		label = capitalizeFirst(label);

		// Inserts a space before an upper-case letter only when the previous character was neither
		// a space nor another upper-case letter, so a run of capitals stays together. For example,
		// "dbURL" becomes "DbURL" and then "Db URL", and "returnTypeDocumentation" ends as "Return
		// Type Description".
		StringBuffer newLabel = new StringBuffer(24);
		char[] labelChars = label.toCharArray();
		boolean lastWhite = true;
		int len = labelChars == null ? 0 : labelChars.length;
		for (int i = 0; i < len; i++) {
			char labelChar = labelChars[i];
			if (Character.isUpperCase(labelChar)) {
				if (!lastWhite) {
					newLabel.append(' ');
				}
				lastWhite = true;
			} else if (labelChar == ' ') {
				lastWhite = true;
			} else {
				lastWhite = false;
			}

			// A dot becomes a space, and '#' becomes "SHARP" followed by a space, so "c#" yields
			// "CSHARP ".
			if (labelChar == '.') {
				labelChar = ' ';
			} else if (labelChar == '#') {
				newLabel.append("SHARP");
				labelChar = ' ';
			}
			newLabel.append(labelChar);
		}

		return LanguageManager.getInstance().translate(newLabel.toString());
	}

	/**
	 * Drops one leading underscore and upper-cases the first character. The string must be
	 * non-null and keep at least one character after the underscore, because charAt(0) is read
	 * unchecked.
	 */
	public static String capitalizeFirst(String s) {
		if (s.startsWith("_")) {
			s = s.substring(1);
		}
		if (Character.isLowerCase(s.charAt(0))) {
			s = Character.toUpperCase(s.charAt(0)) + s.substring(1);
		}
		return s;
	}

	/**
	 * A null text is returned as null without calling the context's translator.
	 */
	public static String translateWith(String text, ReportContext ctx) {
		if (text != null) {
			text = ctx.getTranslator().translate(text, ctx.targetLanguage);
		}
		return text;
	}

	public static String modelTypeLabel(ModelElement3 item) {
		return localizedModelType(item.getModelType(), false);
	}

	public static String modelTypeLabel(Diagram2 diagram) {
		return localizedModelType(diagram.getDiagramType(), false);
	}

	public static String modelTypeLabelVerbose(ModelElement3 item) {
		return localizedModelType(item.getModelType(), true);
	}

	/**
	 * Asks IconProvider for the type's label. The result equals the type key when no label exists,
	 * which is how the WFScenario case is detected. The chosen label is then translated.
	 */
	private static String localizedModelType(String modelType, boolean verbose) {
		String localizedModelType = IconProvider.getInstance().getModelTypeLabel(modelType);
		// WFScenario without its own label is shown as "Storyboard"
		if (localizedModelType.equals(modelType) && "WFScenario".equals(modelType)) {
			localizedModelType = "Storyboard";
		}
		localizedModelType = LanguageManager.getInstance().translate(localizedModelType);
		return localizedModelType;
	}

	public static String getElementName(Diagram2 diagram) {
		String key = diagram.getTypeKey();
		return localizeKey(key);
	}

	/**
	 * Formats the key through IconProvider first and translates the formatted text afterwards.
	 */
	public static String localizeKey(String key) {
		return LanguageManager.getInstance().translate(IconProvider.getInstance().format(key));
	}

	/**
	 * returns true if s is null or if s is ""
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	/**
	 * escapes HTML entities.
	 */
	public static String escapeHtml(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		// The '&' replacement has to run first. Otherwise the '&' in "&lt;" and "&gt;", added by
		// the next lines, would be escaped a second time.
		s = s.replace("&", "&amp;");
		s = s.replace("<", "&lt;");
		s = s.replace(">", "&gt;");
		s = s.replace("\t", "&emsp;");	// entity for an 'em space"
		return s;
	}

	/**
	 * escapes leading whitespace (in HTML).
	 * must be called after escapeHtml().
	 */
	public static String escapeLeadingSpaces(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		if (s.startsWith(" ")) {
			// Only one leading space per line becomes &nbsp;. Two leading spaces end up as "&nbsp;
			// ".
			s = "&nbsp;" + s.substring(1, s.length());
		}
		// Every space that directly follows a newline becomes &nbsp;, so "a\n  b" becomes
		// "a\n&nbsp; b".
		s = s.replace("\n ", "\n&nbsp;");
		return s;
	}

	/**
	 * escapes JavaScript string extended characters, using hexadecimal HTML entities.
	 */
	public static String escapeJsString(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		StringBuffer escaped = new StringBuffer();
		char[] chars = s.toCharArray();
		for (char c : chars) {
			// Single and double quotes, CR, LF and any char above 0x7f are escaped. Only chars up
			// to 0x0f use the two-digit "\x" form: '\n' (0x0a) becomes "\x0a" and '\r' becomes
			// "\x0d". Everything else uses an HTML hex entity, so 'é' (0xe9) becomes "&#xe9;" and
			// '"' becomes "&#x22;".
			if (c > 0x7f || c == '\'' || c == '"' || c == '\n' || c == '\r') {
				if (c <= 0x0f) {
					escaped.append("\\x");
					escaped.append("0" + Integer.toHexString(c));
				} else {
					escaped.append("&#x");
					escaped.append(Integer.toHexString(c));
					escaped.append(";");
				}
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/** The description of a chart code: its label ("" where it has none). */
	public static String describeValue(app.model.MatrixValue value) {
		return value == null || value.getLabel() == null ? "" : value.getLabel();
	}

	/** The column's default value ("" where it has none); with escape, HTML-escaped. */
	public static String defaultValueText(ReportContext ctx, app.model.Column column, boolean escape) {
		String text = column == null || column.getDefaultValue() == null ? "" : column.getDefaultValue();
		return escape ? escapeHtml(text) : text;
	}

	/**
	 * escapes the "/" that separates the fields of a popup entry ('link/type/name'), as an HTML
	 * entity, so a name holding one stays one field and still shows its slash.
	 */
	public static String escapeSeparators(String s) {
		// For example, "In/Out" becomes "In&#x2f;Out". A null name yields "" rather than null.
		return s == null ? "" : s.replace("/", "&#x2f;");
	}

	/** escapes a text that goes into a single-quoted JavaScript string (escapeJsString). */
	public static String escapeForScript(String s) {
		return escapeJsString(s);
	}

	/**
	 * allows a model element or diagram element to be passed in.
	 * returns the model element itself, or the model element of the diagram element.
	 */
	/** The model element a diagram node shows (toModelElement). */
	public static ModelElement3 toElement(app.view.DiagramNode node) {
		return toModelElement(node);
	}

	/**
	 * Accepts either kind of object. Any other type, including null, yields null, so callers must
	 * handle a null result.
	 */
	static ModelElement3 toModelElement(Object modelElementOrDiagramElement) {
		if (modelElementOrDiagramElement instanceof ModelElement3) {
			return (ModelElement3) modelElementOrDiagramElement;
		} else if (modelElementOrDiagramElement instanceof DiagramElement) {
			return resolveModelElement((DiagramElement) modelElementOrDiagramElement);
		} else {
			return null;
		}
	}

	/**
	 * The diagram element's own model element wins; the adapted element of a ModelItemAdapter is
	 * used only when that is null. The result can still be null.
	 */
	public static ModelElement3 resolveModelElement(DiagramElement de) {
		ModelElement3 modelElement = de.getModelElement();
		if (modelElement == null && de instanceof ModelItemAdapter) {
			modelElement = ((ModelItemAdapter) de).getAdaptedModelElement();
		}
		return modelElement;
	}

	/**
	 * Maps the project tree's diagram sort option to a mode: 0 is name, 1 is type, and any other
	 * value is customized. The numbering differs from the model sort option below.
	 */
	public static void sortElements(DiagramElement[] elements, Project2 project) {
		SortMode sortMode;
		switch (OptionsRegistry.getInstance().getProjectTreeOptions().getDiagramSortOrder()) {
			case 0:
				sortMode = SortMode.Name;
				break;
			case 1:
				sortMode = SortMode.Type;
				break;
			default:
				sortMode = SortMode.Customized;
				break;
		}
		sortArray(elements, project, sortMode);
	}

	/**
	 * For model elements, option 1 is name and 2 is type, and any other value, including 0, is
	 * customized.
	 */
	public static void sortModelElements(ModelElement3[] elements, Project2 project) {
		SortMode sortMode;
		switch (OptionsRegistry.getInstance().getProjectTreeOptions().getModelSortOrder()) {
			case 1:
				sortMode = SortMode.Name;
				break;
			case 2:
				sortMode = SortMode.Type;
				break;
			default:
				sortMode = SortMode.Customized;
				break;
		}
		sortArray(elements, project, sortMode);
	}

	/**
	 * Sorts the array in place. A null array is left alone. The publish setting decides first, and
	 * the tree mode matters only when that setting is "Follow Tree".
	 */
	private static void sortArray(Object[] elements, Project2 project, SortMode sortMode) {
		Comparator comparator;
		if (elements != null) {
			String sortBy = PublishSettings.getInstance().getSortOrder();
			// "Name" always sorts by label. "Follow Tree" sorts by label only when the tree itself
			// sorts by name.
			if ("Name".equals(sortBy) || ("Follow Tree".equals(sortBy) && sortMode == SortMode.Name)) {
				comparator = new LabelComparator();
			} else if ("ID".equals(sortBy)) {
				comparator = new CachedTextComparator(project);
			} else {
				// "Follow Tree" with the type mode uses the model type comparator. With the
				// customized mode no comparator is set, so the array keeps its given order.
				Comparator comp = null;
				if ("Follow Tree".equals(sortBy)) {
					switch (sortMode) {
						case Type:
							comp = new ModelTypeComparator();
							break;
					}
				} else {	// any other sort order
					comp = new CachedTextComparator(project);
				}
				// Comparators chosen here are wrapped in NullSafeComparator, while the "ID" branch
				// above uses CachedTextComparator unwrapped.
				comparator = (comp == null) ? null : new NullSafeComparator(comp);
			}
			if (comparator != null) {
				Arrays.sort(elements, comparator);
			}
		}
	}

	/**
	 * A container element whose ElementInfo exists in the repository's context shows that info's
	 * display name. Every other element gets the name from Dispatcher, and a null element yields
	 * null.
	 */
	public static String displayName(ModelElement3 me, Project2 diagram) {
		if (me == null) {
			return null;
		}
		if (me instanceof ContainerElement2) {
			ElementInfo elementInfo = ((ContainerElement2) me).getElementInfo(me.getModelRepository().getContextSpec());
			if (elementInfo != null) {
				return elementInfo.getDisplayName();
			}
		}
		return Dispatcher.getDisplayName(diagram, me);
	}

	/**
	 * Reads the documentation of the resolved element. When there is none, a container element's
	 * ElementInfo description is used instead. Non-empty text then has its links expanded against
	 * the element's model repository.
	 */
	public static String formatDocumentation(ReportContext ctx, ModelElement3 item, boolean displayRuleText) {
		ModelElement3 project = NameUtil.resolveElement(item);
		String text = DocumentationUtils.getDocumentation(project);
		if (text == null) {
			if (project instanceof ContainerElement2) {
				ElementInfo elementInfo = ((ContainerElement2) project).getElementInfo(project.getModelRepository().getContextSpec());
				if (elementInfo != null) {
					text = elementInfo.getDescription();
				}
			}
		}
		if (text != null && text.length() > 0) {
			text = formatTextWithLinks(text, project, ctx, ReportHelper.resolveModel(project, ctx).getRepository());
		}
		// The rule text is a fallback only: it is used when rule text is asked for, the
		// documentation came out null or empty, and the element is a RuleOwner.
		if (displayRuleText && (text == null || text.length() == 0) && project instanceof RuleOwner) {
			String ruleText = project.getNickPropertyValue("ruleText");
			if (ruleText != null && ruleText.length() > 0) {
				text = formatTextWithLinks(ruleText, project, ctx, ReportHelper.resolveModel(project, ctx).getRepository());
			}
		}
		return text;
	}

	public static String getDescription(ReportContext ctx, ModelElement3 item, boolean displayRuleText) {
		return getDocumentation(ctx, item, displayRuleText);
	}

	public static String getDocumentation(ReportContext ctx, ModelElement3 item, boolean displayRuleText) {
		return formatDocumentation(ctx, item, displayRuleText);
	}

	/**
	 * Takes the description of a reference item and expands its links against the given project's
	 * repository. The displayRuleText argument is not read.
	 */
	public static String formatStyledDocumentation(ReportContext ctx, ReferenceItem styleEntry, Project2 diagram, boolean displayRuleText) {
		String text = styleEntry.getDescription();
		if (text != null && text.length() > 0) {
			text = formatTextWithLinks(text, styleEntry, ctx, diagram.getRepository());
		}
		return text;
	}

	/**
	 * Fetches the diagram's documentation and runs it through the full formatting chain, using the
	 * repository of the diagram's model.
	 */
	public static String formatElementDocumentation(ReportContext ctx, Diagram2 diagramElement) {
		String text = DocumentationUtils.getDiagramDocumentation(diagramElement, true);
		text = formatTextForItem(text, ctx, diagramElement);
		return text;
	}

	/** this does a custom formatting of links in the documentation */
	public static String formatDocumentationHtml(ReportContext ctx, ModelElement3 item, boolean displayRuleText) {
		ModelElement3 project = NameUtil.resolveElement(item);
		String text = DocumentationUtils.getElementDocumentation(project, true);
		if (text == null) {
			if (project instanceof ContainerElement2) {
				ElementInfo elementInfo = ((ContainerElement2) project).getElementInfo(project.getModelRepository().getContextSpec());
				if (elementInfo != null) {
					text = elementInfo.getDescription();
					if (text != null && text.length() > 0) {
						// Wraps a plain ElementInfo description as an HTML document so that
						// HtmlTextFormatter receives the same shape as real element documentation.
						text = "<html><body>" + text + "</body></html>";
					}
				}
			}
		}
		text = formatText(text, ctx, project);
		if (displayRuleText && (text == null || text.length() == 0) && project instanceof RuleOwner) {
			String ruleText = project.getNickPropertyValue("ruleText");
			if (ruleText != null && ruleText.length() > 0) {
				// Rule text is plain text, so it is HTML-escaped and its line breaks become HTML
				// breaks before link formatting. It skips the conversion, escaping and translation
				// steps of formatText.
				ruleText = escapeHtml(ruleText);
				ruleText = ModelTableBuilder.toHtmlBreaks(ruleText);
				ruleText = HtmlTextFormatter.formatHtml(ruleText, project, ReportHelper.resolveModel(project, ctx).getRepository(), ctx);
				text = ruleText;
			}
		}
		return text;
	}

	public static String formatText(String text, ReportContext ctx, ModelElement3 me) {
		text = formatTextWith(text, ctx, me, ReportHelper.resolveModel(me, ctx).getRepository());
		return text;
	}

	public static String formatTextForItem(String text, ReportContext ctx, Diagram2 de) {
		text = formatTextWith(text, ctx, de, ReportHelper.resolveElementModel(de, ctx).getRepository());
		return text;
	}

	public static String formatTextForDiagram(String text, ReportContext ctx, Project2 diagram) {
		text = formatTextWith(text, ctx, null, diagram.getRepository());
		return text;
	}

	/**
	 * Applies four steps in a fixed order: HTML link formatting, the optional text conversion set
	 * in PublishSettings, TextEscaper, and translation. Each step re-checks the text, because an
	 * earlier step may return null or "".
	 */
	private static String formatTextWith(String text, ReportContext ctx, Object item, ModelRepository2 panel) {
		if (text != null && text.length() > 0) {
			text = HtmlTextFormatter.formatHtml(text, item, panel, ctx);
		}
		if (text != null && text.length() > 0 && PublishSettings.getInstance().isTextConversionEnabled()) {
			text = TextUtils.convert(text);
		}
		if (text != null && text.length() > 0) {
			text = new TextEscaper().transform(text);
		}
		if (text != null && text.length() > 0) {
			text = translateWith(text, ctx);
		}
		return text;
	}

	/**
	 * Expands the link markup that ColorUtil finds in the normalized text. Plain text between
	 * links goes through formatTextWithRefs. URL links keep their href and open in a new window.
	 * Element links point to the element's page, or show only its name when the report has no page
	 * for it. Value links take their text from resolveTargetLink.
	 */
	private static String formatTextWithLinks(String text, Object item, ReportContext ctx, ModelRepository2 panel) {
		if (text != null && text.length() > 0) {
			String normalized = ColorUtil.normalize(text);
			if (ColorUtil.hasLinks(normalized)) {
				StringBuffer buf = new StringBuffer();
				boolean needHtmlEncode = false;
				ModelRepository2 modelRepository = panel;

				// Start of the plain text not yet copied. It moves past each link, so the segments
				// between links are copied exactly once.
				int startFrom = 0;
				LinkSpan[] links = ColorUtil.findLinks(normalized);
				int linksLength = links == null ? 0 : links.length;
				for (int i = 0; i < linksLength; i++) {
					LinkSpan link = links[i];
					buf.append(formatTextWithRefs(normalized.substring(startFrom, link.start), ctx, panel));
					String linkText = null;
					String href = null;
					String target = null;
					if (link.urlLink) {
						// existing html link
						ItemLinkInfo ii = ItemLinkInfo.parse(link.content);
						href = ii.getHref();
						linkText = ii.getText();
						target = "_blank";
					} else if (link.elementLink) {
						// format element link
						DiagramLinkInfo di = DiagramLinkInfo.parse(link.content);
						ModelElement3 linkedItem = ColorUtil.findModelElement(
								di.getElementId(),
								modelRepository, null);
						if (linkedItem == null) {
							buf.append(ElementText.MSG_MODEL_ELEMENT_NOT_FOUND);
						} else {
							// For example, an included element of type Class with id 42 that has a
							// page links to the sanitized "Class_42" plus ".html", labelled with
							// its display name.
							if (ctx.isIncluded(linkedItem) && ctx.hasPage(linkedItem)) {
								href = PageRegistry.sanitizeFileName(linkedItem.getModelType() + "_" + linkedItem.getId()) + ".html";
								linkText = ElementText.getElementDisplayName((ModelElement4) linkedItem);
							} else {
								// no page found -- just show name.
								linkText = ElementText.getElementDisplayName((ModelElement4) linkedItem);
								buf.append(linkText);
							}
						}
					} else if (link.valueLink) {
						// external target link
						LinkResult lr = ColorUtil.resolveTargetLink(link, MSG_MODEL_ELEMENT_NOT_FOUND, item, panel, null, null);
						if (lr != null) {
							buf.append(lr.text);
						}
					} else {
						// any other link
						needHtmlEncode = true;
						// Other link markup is kept between '\2' characters and flagged, but when
						// the flag is set, buf is not what gets returned.
						buf.append('\2' + link.content + '\2');
					}

					// Only URL links and element links with a page set href. The HtmlText node is
					// written to a string so its markup can be appended. An IOException is logged,
					// and whatever was written is still appended.
					if (href != null) {
						HtmlText spElement = new HtmlText(linkText);
						spElement.setLink(href, "ItemLink", target);
						StringWriter writer = new StringWriter();
						try {
							BufferedWriter w = new BufferedWriter(writer);
							spElement.write(w, 0);
							w.close();
						} catch (IOException ex) {
							Logger.error(ex);
						}
						buf.append(writer.toString());
					}
					// link.end is treated as the index of the link's last character, so copying
					// resumes one character after it.
					startFrom = link.end + 1;
				}
				buf.append(formatTextWithRefs(normalized.substring(startFrom), ctx, panel));

				// Once any other link is seen, the whole normalized text is re-encoded by
				// ColorUtil. The encoding is per element when the item is a ModelElement4, and per
				// diagram otherwise, in which case the item must be a Diagram2.
				if (needHtmlEncode) {
					if (item instanceof ModelElement4) {
						text = ColorUtil.encodeElementLinks(normalized, (ModelElement4) item, modelRepository);
					} else {
						text = ColorUtil.encodeDiagramLinks(normalized, (Diagram2) item, modelRepository);
					}
				} else {
					text = buf.toString();
				}
			} else {
				text = formatTextWithRefs(text, ctx, panel);
			}
		}
		return text;
	}

	/**
	 * Replaces each element reference that the context's link resolver finds with the element's
	 * HTML node. Text between the references is copied unchanged. The text must not be null. Text
	 * without references is returned as it is.
	 */
	public static String formatTextWithRefs(String text, ReportContext ctx, ModelRepository2 modelRepository) {
		if (text.length() > 0) {
			LinkMatch[] links = LinkParser.parse(text, ctx.getLinkResolver(modelRepository));
			if (links != null && links.length > 0) {
				StringBuffer buffer = new StringBuffer();
				int startStr = 0;
				for (LinkMatch alink : links) {
					String fillerStr = text.substring(startStr, alink.start);
					if (fillerStr.length() > 0) {
						buffer.append(fillerStr);
					}
					String linkText = text.substring(alink.start, alink.start + alink.length);
					// Every match from this resolver is expected to be a LinkMatchElement. The
					// node links to the element's meta-model element and keeps the matched text as
					// its label.
					ModelElement3 target = ((LinkMatchElement) alink).element.getMetaModelElement();
					HtmlNode node = DiagramIconExporter.elementNodeWithOptions(target, ctx, ElementNodeOptions.ofLabel(linkText));
					StringWriter writer = new StringWriter();
					try {
						BufferedWriter w = new BufferedWriter(writer);
						if (node instanceof HtmlLink) {
							((HtmlLink) node).write(w, 0);
						} else {
							((Element2) node).write(w, 0);
						}
						w.close();
					} catch (IOException ex) {
						Logger.error(ex);
					}
					buffer.append(writer.toString());
					// Nodes that are neither HtmlLink nor Element2 would fail the cast above, so
					// every node from the exporter is one of the two.
					startStr = alink.start + alink.length;
				}
				String fillerStr = text.substring(startStr);
				if (fillerStr.length() > 0) {
					buffer.append(fillerStr);
				}
				return buffer.toString();
			}
		}
		return text;
	}

	/**
	 * An element's name as a grid cell shows it in a display mode: mode 1 its label alone, mode 2
	 * its label before its name, otherwise its name.
	 */
	public static String getDisplayNameMode(ModelElement3 element, Integer mode) {
		// For example, an element labelled "L1" and named "Order" shows "L1" in mode 1, "L1 :
		// Order" in mode 2, and "Order" in any other mode. With no label, mode 1 shows "" and mode
		// 2 shows the name.
		String name = getElementDisplayName((ModelElement4) element);
		if (mode == null || (mode != 1 && mode != 2)) {
			return name;
		}
		String label = Dispatcher.getLabel(element);
		if (label == null || label.length() == 0) {
			return mode == 1 ? "" : name;
		}
		return mode == 1 ? label : label + " : " + name;
	}

	/** A term's alias as a Zachman cell lists it: its name. */
	public static String getAliasName(app2.model.Alias alias) {
		return alias.getName() == null ? "" : alias.getName();
	}

	/** A term's property as a Zachman cell lists it: its name. */
	public static String getPropertyName(app.model.Property property) {
		return property.getName() == null ? "" : property.getName();
	}

	/** A term's alias as its page lists it (getAliasName). */
	public static String displayAlias(app2.model.Alias alias) {
		return getAliasName(alias);
	}

	/** A term's label as its page shows it (getLabelText). */
	public static String displayLabel(app.model.GlossaryLabel label) {
		return getLabelText(label);
	}

	/** The text a label is shown with: its name. */
	public static String getLabelText(app.model.GlossaryLabel label) {
		return label == null || label.getName() == null ? "" : label.getName();
	}

	/**
	 * A user story shows the label of its ElementInfo in the repository's context when one exists.
	 * Other elements, and stories without that label, use the nickname.
	 */
	public static String getElementDisplayName(ModelElement4 element) {
		if ("UserStory".equals(element.getModelType())) {
			// This is a user story, so the name may have a custom label defined.
			try {
				ContainerElement2 container = (ContainerElement2) element.getMetaModelElement();
				ContextSpec context = container.getModelRepository().getContextSpec();
				ElementInfo info = container.getElementInfo(context);
				if (info != null && info.getLabel() != null) {
					return info.getLabel();
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return element.getNickname();
	}

	/**
	 * Mode 1 returns the Dispatcher display id as it is, even when it is null or empty. Mode 2
	 * puts the id before the name only when the id is non-empty. Any other mode, and null, gives
	 * the display name.
	 */
	public static String getElementDisplayNameMode(ModelElement4 element, Integer mode) {
		String name = getElementDisplayName(element);
		if (mode == null) {
			return name;
		}
		switch (mode) {
			case 1:
				return Dispatcher.getDisplayId(element);

			case 2: {
				String cdm = Dispatcher.getDisplayId(element);
				if (cdm != null && cdm.length() > 0) {
					return cdm + " : " + name;
				} else {
					return name;
				}
			}
		}
		return name;
	}

	/**
	 * A null element yields null. An empty or missing display name becomes "Unnamed " plus the
	 * type label, for example "Unnamed Class".
	 */
	public static String getNameOrUnnamed(ModelElement3 element) {
		String name = null;
		if (element != null) {
			name = ElementText.getElementDisplayName((ModelElement4) element);
			if (name == null || name.length() == 0) {
				name = "Unnamed " + IconProvider.getInstance().getModelTypeLabel(element.getModelType());
			}
		}
		return name;
	}

	/** The text of a figure's content: an HTML content without its tags and entities; null stays null. */
	public static String toText(String content) {
		// Content that does not start with "<html" (in any case, after trimming) is returned
		// unchanged. Otherwise the head is removed, tags become spaces, the listed entities are
		// decoded and runs of whitespace collapse to one space. For example, "<html><body>a &amp;
		// b</body></html>" becomes "a & b". Because "&amp;" is decoded last, "&amp;lt;" ends as
		// "&lt;", not "<".
		if (content == null || !content.trim().regionMatches(true, 0, "<html", 0, 5)) {
			return content;
		}
		return content.replaceAll("(?s)<head>.*?</head>", "").replaceAll("<[^>]*>", " ").replace("&nbsp;", " ")
				.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")
				.replaceAll("\\s+", " ").trim();
	}

	// The names the diagram page reads these by.
	public static String getDisplayName(ModelElement4 element) {
		return getElementDisplayName(element);
	}

	public static ModelElement3 getModelElement(DiagramElement de) {
		return resolveModelElement(de);
	}

	/** The localized label of a diagram or model type. */
	public static String toDisplayType(String type) {
		return localizedModelType(type, false);
	}

	public static String getDefaultName(ModelElement3 element) {
		return getNameOrUnnamed(element);
	}

	/** An unnamed relationship's text: the names of its ends, "from - to". */
	public static String getRelationshipName(ModelRelationship relationship) {
		return getNameOrUnnamed(relationship.getFromModelElement()) + " - " + getNameOrUnnamed(relationship.getToModelElement());
	}

	/** Escapes the quotes of a text put in a quoted script string. */
	public static String escapeQuotes(String s) {
		// Backslashes are doubled first, so the backslashes added for the quotes are not doubled
		// again. For example, it's becomes it\'s.
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	/** Puts the elements in the order the project tree lists them (sortElements). */
	public static void cacheNames(DiagramElement[] elements, Project2 project) {
		sortElements(elements, project);
	}

	public static String getDiagramName(Diagram2 diagram) {
		return escapeHtml(diagram.getName());
	}

	public static String getDiagramDocumentation(ReportContext ctx, Diagram2 diagram) {
		return formatElementDocumentation(ctx, diagram);
	}

	public static String getName(ModelElement4 element) {
		return getElementDisplayName(element);
	}

	public static String getFullName(ModelElement3 modelElement, boolean useElementLabel) {
		return getQualifiedName(modelElement, useElementLabel);
	}

	public static String getTypeName(ModelElement3 item) {
		return modelTypeLabel(item);
	}

	public static String getSignature(ModelElement3 operation) {
		return NameUtil.getSignature(operation, false);
	}

	/**
	 * The label of an element that the report leaves out, as nodes: the names in it of elements that
	 * the report holds link to them, the rest stays text. Only those elements are link keys: an
	 * element left out (the labelled one itself) would have its node expand its name again, without end.
	 */
	public static HtmlNode[] toNodes(String text, Project2 project, ReportContext ctx) {
		// Maps each non-blank name to the first element with that name that the report contains.
		// Later elements with the same name are ignored, and elements the report leaves out never
		// become link targets.
		final HashMap<String, ModelElement3> published = new HashMap<String, ModelElement3>();
		for (ModelElement3 element : project.getRepository().getModelElements()) {
			String name = element.getName();
			if (name != null && name.trim().length() > 0 && !published.containsKey(name) && ctx.containsElement(element)) {
				published.put(name, element);
			}
		}
		// Gives LinkParser the collected names as the keys to search for. Each match is turned
		// into an entry for the element stored under that name, and no key has a separate label.
		app.diagram.ElementSource source = new app.diagram.ElementSource() {
			public String[] getKeys() {
				return published.keySet().toArray(new String[published.size()]);
			}

			public LinkMatch createEntry(int start, int end, String value) {
				return new LinkMatchElement(value, start, end, (ModelElement4) published.get(value));
			}

			public String resolveLabel(String key) {
				return null;
			}
		};
		Collection<HtmlNode> nodeList = new ArrayList<HtmlNode>();
		int startStr = 0;
		for (LinkMatch alink : LinkParser.parse(text, source)) {
			ModelElement3 target = ((LinkMatchElement) alink).element.getMetaModelElement();
			if (alink.start > startStr) {
				nodeList.add(new HtmlText(text.substring(startStr, alink.start), true));
			}
			String linkText = text.substring(alink.start, alink.start + alink.length);
			nodeList.add(DiagramIconExporter.elementNodeWithOptions(target, ctx, ElementNodeOptions.ofLabel(linkText)));
			startStr = alink.start + alink.length;
		}
		// The text after the last match is added only when at least one match was found and some
		// text remains.
		if (startStr > 0 && startStr < text.length()) {
			nodeList.add(new HtmlText(text.substring(startStr), true));
		}
		return nodeList.toArray(new HtmlNode[nodeList.size()]);
	}

	public static String getPathName(ModelElement3 modelElement) {
		return getQualifiedName(modelElement, false);
	}

	/**
	 * Builds a dotted path from the outermost parent down to the element. Each name comes either
	 * from the exporter's element label or from the display name.
	 */
	public static String getQualifiedName(ModelElement3 modelElement, boolean useElementLabel) {

		StringBuffer path = new StringBuffer();

		// first element
		String elementName = null;
		if (useElementLabel) {
			elementName = DiagramIconExporter.getElementLabel(modelElement);
		} else {
			elementName = ElementText.getElementDisplayName((ModelElement4) modelElement);
		}
		if (elementName != null) {
			path.append(elementName);
		}

		// parent elements
		ModelElement3 parent = modelElement.getParent();
		while (parent != null) {
			// Each parent adds its dot before its name is prepended. For example, "Id" inside
			// "Customer" inside "Model" becomes "Model.Customer.Id". A parent with a null name
			// still leaves its dot.
			path.insert(0, ".");

			elementName = null;
			if (useElementLabel) {
				elementName = DiagramIconExporter.getElementLabel(parent);
			} else {
				elementName = ElementText.getElementDisplayName((ModelElement4) parent);
			}
			if (elementName != null) {
				path.insert(0, elementName);
			}
			parent = parent.getParent();
		}
		return path.toString();
	}

	/**
	 * create some HTML for a property (as a table row)
	 * @param element the element whose property this is
	 * @param property the name of the property
	 * @param table the table to add a row to
	 * @return true if the property was handled here
	 */
	public static boolean populateProperty(ModelElement3 element, String property, TableBuilder table, ReportContext ctx) {
		// not shown

		if ("userIDLastNumericValue".equals(property)) {
			return true;
		}

		// userID is shown only when the access policy allows it
		if ("userID".equals(property)) {
			// A true result means the property is handled, so when the policy hides the user id
			// the row is skipped. When the id is visible, the check falls through to the later
			// cases.
			if (!(AccessPolicy.getInstance().isUserIdVisible(element))) {
				return true;
			}
		}

		// Quality rows appear only when both the project and the report configuration enable
		// quality. The property is handled, so it returns true either way.
		if ("qualityReason".equals(property)) {
			if (ctx.getProject().isQualityEnabled()) {
				if (ctx.getReportConfig().isShowQuality()) {
					String qualityReason = element.getModelPropertyAsString(property);
					QualityReason[] reasons = QualityService.parseReasons(qualityReason);
					if (reasons != null && reasons.length > 0) {
						LanguageManager languageManager = LanguageManager.getInstance();
						// Each parsed reason becomes one row of name and translated description in
						// a sub-table, and the 0.5 argument is passed to the sub-table builder.
						// The property row is added only when there is at least one reason.
						TableBuilder subtable = new SubtableBuilder(ctx.labels.nameLabel, ctx.labels.descriptionLabel, .5f);
						for (QualityReason reason : reasons) {
							subtable.addRow(languageManager.translate(reason.getName()), languageManager
									.translate(reason.getDescription()), true);
						}
						property = localizeLabel(property);
						table.addComponentRow(property, subtable);
					}
				}
			}
			return true;
		} else if ("qualityScore".equals(property)) {
			if (ctx.getProject().isQualityEnabled()) {
				if (ctx.getReportConfig().isShowQuality()) {
					int qualityScore = element.getModelPropertyAsInt(property);
					String qualityScoreDesc = QualityService.describeScore(qualityScore);
					if (qualityScoreDesc != null && qualityScoreDesc.length() > 0) {
						property = localizeLabel(property);
						table.addRow(property, qualityScoreDesc, true);
					}
				}
			}
			return true;
		}

		// these use format "12345678", using ms since 1970
		// we need to format them properly
		else if ("pmCreateDateTime".equals(property) || "pmLastModified".equals(property)
				|| "startDate".equals(property) || ("finishDate".equals(property) && element instanceof ScheduleItem)) {
			// The stored value is a count of milliseconds since 1970. Start and finish dates use
			// the date format alone, while the two timestamps add the time format after a space. A
			// non-numeric value makes Long.parseLong throw NumberFormatException, and an empty
			// value adds no row but still returns true.
			String value = element.getModelPropertyAsString(property);
			if (value != null && value.length() > 0) {
				String lookAndFeelDateFormat;
				if ("startDate".equals(property) || ("finishDate".equals(property) && element instanceof ScheduleItem)) {
					lookAndFeelDateFormat = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
				} else {
					lookAndFeelDateFormat = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat()
							+ " " + OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();
				}
				SimpleDateFormat dateFormat = new SimpleDateFormat(lookAndFeelDateFormat);
				value = dateFormat.format(new Date(Long.parseLong(value)));
				property = localizeLabel(property);
				table.addRow(property, value, true);
			}
			return true;
		} else if (element instanceof TaggedValue && "type".equals(property)) {
			// type should be displayed as text, not as numeric (internal) value
			property = localizeLabel(property);
			table.addRow(property, ClassDescriptor.getTaggedValueTypeName((TaggedValue) element), true);
			return true;
		} else if (element instanceof ClassDescriptor && "type".equals(property)) {
			// type should be displayed as text, not as numeric (internal) value
			property = localizeLabel(property);
			table.addRow(property, ClassDescriptor.getTypeName((ClassDescriptor) element), true);
			return true;
		} else if (element instanceof TaggedValue && "value".equals(property)) {
			// A null or empty value of a tagged value whose data type id is 7 shows the translated
			// "<Unspecified>". Any other value falls through to false, so the caller shows it the
			// usual way.
			boolean isNull = (((TaggedValue) element).getValue() == null || ((TaggedValue) element).getValue().length() == 0);
			Integer dataTypeId = DateTimeFormatter.getDataTypeId((TaggedValue) element);
			if (isNull && (dataTypeId != null && dataTypeId.intValue() == 7)) {
				String value = escapeHtml(LanguageManager.getInstance().translate("<Unspecified>"));
				property = localizeLabel(property);
				table.addRow(property, value, true);
				return true;
			}
		} else if (element instanceof ClassDescriptor && "defaultValue".equals(property)) {
			boolean isNull = (((ClassDescriptor) element).getDefaultValue() == null || ((ClassDescriptor) element).getDefaultValue()
					.length() == 0);
			Integer dataTypeId = ((ClassDescriptor) element).getDataTypeId();
			if (isNull && (dataTypeId != null && dataTypeId.intValue() == 7)) {
				String value = escapeHtml(LanguageManager.getInstance().translate("<Unspecified>"));
				property = localizeLabel(property);
				table.addRow(property, value, true);
				return true;
			}
		} else if (element instanceof Column && "type".equals(property)) {
			// type should be displayed as text, not as numeric (internal) value
			int typeId = ((Column) element).getTypeId();
			DataType2 dataType2 = DataTypes.get(typeId);
			if (dataType2 != null) {
				String v = dataType2.getSqlName(ctx.getProject().getDatabaseSettings(true).getDbType());
				property = localizeLabel(property);
				table.addRow(property, v, true);
			}
			return true;
		} else if (element instanceof ColumnElement && "type".equals(property)) {
			// type should be displayed as a datatype name
			int typeId = ((ColumnElement) element).getTypeId();
			DataType2 dataType2 = DataTypes.get(typeId);
			if (dataType2 != null) {
				String v = dataType2.getSqlName(ctx.getProject().getDatabaseSettings(true).getDbType());
				property = localizeLabel(property);
				table.addRow(property, v, true);
			}
			return true;
		}
		// Returns false for properties not handled here, leaving the row to the caller.
		return false;
	}

	/**
	 * adds a row with a span that shows the user story tags.
	 */
	public static void addUserStoryTags(ContextSpec context, ElementInfo elementInfo, TableBuilder table) {
		// Each tag becomes a span colored from the tag's background and foreground colors and
		// followed by a non-breaking space, the last tag included. No row is added when there are
		// no tags.
		ReferenceItem[] tags = ReferenceUtils.getTags(elementInfo, context);
		if (tags != null && tags.length > 0) {
			Span usTagsSpan = new Span();
			for (ReferenceItem tag : tags) {
				Color bgColor = new Color(ReferenceUtils.getBackgroundColor(tag));
				Color fgColor = new Color(ReferenceUtils.getForegroundColor(tag));
				String label = escapeHtml(tag.getName());
				// The label has already been escaped, so it is used as it is.
				HtmlText usTagElement = new HtmlText(label, "TableContent");
				// For example, a tag on a light yellow background gets a style of its CSS colors
				// plus two pixels of horizontal padding.
				usTagElement.setStyle("background: " + ColorUtil.toCssColor(bgColor) + "; "
						+ "color: " + ColorUtil.toCssColor(fgColor) + "; "
						+ "padding: 0 2px 0 2px; ");
				usTagsSpan.add(usTagElement);
				usTagsSpan.add(new HtmlText("&nbsp;", "TableContent"));
			}
			table.addComponentRow(localizeLabel("userStoryTags"), usTagsSpan);
		}
	}

	/**
	 * adds a row with a span that shows the members for a reference element.
	 */
	public static void addMembers(ContextSpec context, ElementInfo elementInfo, TableBuilder table) {
		// Reads the members for this context through ReferenceUtils and hands them to the shared
		// row builder.
		addMembers(ReferenceUtils.getMembers(elementInfo, context), table);
	}

	/** Adds the row of the members the story is assigned to in the story context. */
	public static void addMembers(app.model.ContextSpec context, ElementInfo elementInfo, TableBuilder table) {
		// Reads the members through the ReferenceUtils overload for this context type, then builds
		// the same row.
		addMembers(ReferenceUtils.getMembers(elementInfo, context), table);
	}

	/** Adds the row of the story's tags; the tags are read from the story's element. */
	public static void addUserStoryTags(app.model.ContextSpec context, ElementInfo elementInfo, TableBuilder table) {
		// Delegates to the other overload with a null context, so this argument is not passed on.
		addUserStoryTags((ContextSpec) null, elementInfo, table);
	}

	/**
	 * Each member's escaped name is followed by a non-breaking space. No row is added when the
	 * array is null or empty.
	 */
	private static void addMembers(MemberInfo[] members, TableBuilder table) {
		if (members != null && members.length > 0) {
			Span membersSpan = new Span();
			for (MemberInfo member : members) {
				String label = escapeHtml(member.getName());
				HtmlText memberElement = new HtmlText(label, "TableContent");
				membersSpan.add(memberElement);
				membersSpan.add(new HtmlText("&nbsp;", "TableContent"));
			}
			table.addComponentRow(localizeLabel("members"), membersSpan);
		}
	}

	/**
	 * renders the element links in the text as HTML.
	 * returns null if there is nothing to render.
	 */
	public static String renderLinks(String text, Project2 modelRepository, ReportContext ctx) {
		// Writes the nodes from parseLinks into one string. Nodes that are neither HtmlLink nor
		// Element2 are skipped. Returns null for null or empty text and for text without links,
		// because parseLinks then yields null or an empty array.
		HtmlNode[] nodes = parseLinks(text, modelRepository, ctx);
		if (nodes != null && nodes.length > 0) {
			StringWriter writer = new StringWriter();
			BufferedWriter w = new BufferedWriter(writer);
			try {
				for (HtmlNode node : nodes) {
					if (node instanceof HtmlLink) {
						((HtmlLink) node).write(w, 0);
					} else if (node instanceof Element2) {
						((Element2) node).write(w, 0);
					}
				}
				// The writer buffers its output, so it must be flushed before the StringWriter
				// holds the full text.
				w.flush();
			} catch (IOException ex) {
				Logger.error(ex);
			}
			return writer.getBuffer().toString();
		} else {
			return null;
		}
	}

	/** A title with its element links rendered as HTML (renderLinks); null: nothing to render. */
	public static String formatTitle(String text, Project2 project, ReportContext ctx) {
		return renderLinks(text, project, ctx);
	}

	/**
	 * Splits the text into plain text nodes and element nodes for each reference the context's
	 * resolver finds in the project's repository. Null or empty text yields null.
	 */
	public static HtmlNode[] parseLinks(String text, Project2 svrVersion, ReportContext ctx) {
		Collection<HtmlNode> nodeList = new ArrayList<HtmlNode>();
		if (text != null && text.length() > 0) {
			String s = text;
			LinkMatch[] links = LinkParser.parse(s, ctx.getLinkResolver(svrVersion.getRepository()));
			if (links != null && links.length > 0) {
				int startStr = 0;
				for (LinkMatch alink : links) {
					String fillerStr = s.substring(startStr, alink.start);
					if (fillerStr.length() > 0) {
						nodeList.add(new HtmlText(fillerStr, true));
					}
					ModelElement3 target = ((LinkMatchElement) alink).element.getMetaModelElement();
					String linkText = s.substring(alink.start, alink.start + alink.length);
					HtmlNode node = DiagramIconExporter.elementNodeWithOptions(target, ctx, ElementNodeOptions.ofLabel(linkText));
					// When the exporter gives no node for the custom label, the element's default
					// node is used instead.
					if (node == null) {
						node = DiagramIconExporter.elementNode(target, ctx);
					}
					nodeList.add(node);
					startStr = alink.start + alink.length;
				}
				String fillerStr = s.substring(startStr);
				if (fillerStr.length() > 0) {
					nodeList.add(new HtmlText(fillerStr, true));
				}
			}
			// Non-empty text with no links yields an empty array, not null.
			return nodeList.toArray(new HtmlNode[nodeList.size()]);
		}
		return null;
	}


}
