/*
 * Turns a diagram into a collapsed story tree: elements whose model type is Requirement become
 * table rows, and each other permitted element goes to the handler the registry creates for its
 * model type. Rows are built in two passes, first gathering the union of tagged-value labels over
 * all requirements to fix the headers, then filling one StoryNode per requirement against them.
 * Each row has five fixed columns, may gain a Parent User ID column, and is registered with the
 * options formatter under its localized id.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.formats.DateFormats;
import app.excel.DefaultSheet;
import app.excel.ModelUtil;
import app.excel.RequirementNames;
import app.excel.RequirementTagUtil;
import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.export7.StoryNode;
import app.format.DateTimeFormatter;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.util.ColorUtil;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import sheet.api.NameInfo;
import sheet.api.NameResolver;
import app.format.BorderSide;
import app.format.CellFormat;
import app2.cells.ModelCellStyleException;
import app2.cells.ModelCellStyleSpec;

public class RequirementTraceTable extends ElementExportHandler {

	@Override
	protected String[] getShapeTypes() {
		return new String[] { "Association", "RQTrace" };
	}

	@Override
	public final DiagramNode buildView(Diagram2 view,
			ExportOptions options, ModelRepository2 repository) {

		DiagramNode root = super.buildElementInfo(view, options);

		root.setExpanded(false);

		Iterator it = java.util.Arrays.asList(view.getElements()).iterator();
		if (it != null) {
			List children = new ArrayList();
			while (it.hasNext()) {
				DiagramElement elem = (DiagramElement) it.next();
				ModelElement3 elem2 = elem.getModelElement();
				if (elem2 != null) {
					// Diagram elements with no model element, or rejected by options.isAllowedFor,
					// are skipped entirely.
					if (options.isAllowedFor(elem2)) {
						if ("Requirement".equals(elem2
								.getModelType())) {
							children.add(elem);
						} else {
							// Non-requirement elements are processed during this loop, while
							// requirement rows are added only after it ends.
							ElementHandlerRegistry
									.getInstance().createHandler(
											elem2.getModelType())
									.processElement(elem, root, options);
						}
					}
				}
			}

			if (!children.isEmpty()) {

				// First pass: collect each distinct formatted label across every requirement, in
				// first-seen order, so all rows share one header layout.
				List tagnames = new ArrayList();
				int csize = children.size();
				for (int i = 0; i < csize; i++) {
					DiagramElement node = (DiagramElement) children.get(i);
					Classifier2 element = (Classifier2) node.getModelElement();

					// Requirement model elements are cast to Classifier2; one without a tagged
					// value container adds no labels.
					TaggedValueContainer container = element
							.getTaggedValueContainer();
					if (container != null) {
						ModelElement3[] vals = container
								.toChildrenArray("TaggedValue");
						if (vals != null) {
							int nsize = vals.length;
							for (int vpos = 0; vpos < nsize; vpos++) {
								TaggedValue tv = (TaggedValue) vals[vpos];
								String name = tv.getName();
								String stereotypeName = null;
								ClassDescriptor tvDesc = tv.getDescriptor();
								if (tvDesc != null) {
									Stereotype2 ste = RequirementTagUtil
											.findStereotypeOwning(element,
													tvDesc);
									if (ste != null) {
										stereotypeName = ste.getName();
									}
								}

								// The label is built from the tag name and the owning stereotype's
								// name, null when none is found; addRow rebuilds it the same way
								// to locate the column.
								String label = RequirementTagUtil
										.formatLabel(name, stereotypeName, true);

								if (!tagnames.contains(label)) {
									tagnames.add(label);
								}
							}
						}
					}
				}

				List tempHeaders = new ArrayList();

				// For tag labels Priority and Status the headers are ID, Type, Name, Transit From,
				// Transit To, Priority, Status, so tag columns start at index 5.
				tempHeaders.add("ID");
				tempHeaders.add("Type");
				tempHeaders.add("Name");
				tempHeaders.add("Transit From");
				tempHeaders.add("Transit To");
				tempHeaders.addAll(tagnames);

				String[] headers = (String[]) tempHeaders.toArray(new String[tempHeaders.size()]);
				for (int i = 0; i < csize; i++) {
					DiagramElement reqNode = (DiagramElement) children.get(i);
					addRow(reqNode, root, headers, tagnames, options, repository);
				}
			}
		}

		return root;
	}

	/**
	 * Builds one row for a requirement: values are laid out against the shared headers, a tag
	 * value lands at index 5 plus its label's position, and a namespaced ID can add a column for
	 * this row only.
	 */
	private void addRow(DiagramElement reqNode, StoryNode root,
			String[] headers, List tagnames, ExportOptions options, ModelRepository2 repository) {
		Classifier2 req = (Classifier2) reqNode.getModelElement();
		String objectName = RequirementNames.REQUIREMENT;
		String id = localize(reqNode.getId(), options);

		ArrayList preHeaders = new ArrayList();
		ArrayList values = new ArrayList();
		// Collects names of columns inserted for this row alone; only Parent User ID is ever
		// added, and it goes with the headers to setHeaders.
		Collection offsetheaders = new HashSet();

		// Per-row copies of the headers and a null-filled value list of the same length, so values
		// can be set by index and later grow without touching the shared array.
		int size = headers.length;
		for (int c = 0; c < size; c++) {
			preHeaders.add(headers[c]);
			values.add(null);
		}

		String description = reqNode.getDisplayName();
		String type = ModelUtil.stereotypeLabel(req);
		String transitFrom = ModelUtil.namedElementPath(req, options.getContext());
		String transitTo = ModelUtil.alternatePath(req, options.getContext());

		int offset = 5;
		values.set(0, id);
		values.set(1, type);
		values.set(2, description);
		values.set(3, transitFrom);
		values.set(4, transitTo);

		Integer parentIndex = null;
		NameInfo nameVals = null;

		TaggedValueContainer container = req.getTaggedValueContainer();
		if (container != null) {

			ModelElement3[] vals = container.toChildrenArray("TaggedValue");
			if (vals != null) {
				// only the first matching Text and ID tagged values are handled specially
				boolean doneText = false, doneID = false;

				// headerSet keeps only the first tagged value for each label; later ones with the
				// same label are ignored, even Text and ID tags.
				Collection headerSet = new HashSet();
				int tsize = vals.length;

				for (int c = 0; c < tsize; c++) {
					TaggedValue tv = (TaggedValue) vals[c];

					String name = tv.getName();

					String stereotypeName = null;
					ClassDescriptor tvDesc = tv.getDescriptor();
					if (tvDesc != null) {
						Stereotype2 ste = RequirementTagUtil
								.findStereotypeOwning(req, tvDesc);
						if (ste != null) {
							stereotypeName = ste.getName();
						}
					}

					String label = RequirementTagUtil.formatLabel(name,
							stereotypeName, true);

					String val = null;
					if (!headerSet.contains(label)) {
						headerSet.add(label);

						// With labels Priority and Status, a Status tag has pos 1 and index 6; a
						// label missing from tagnames gives pos -1, and its value is never stored.
						int pos = tagnames.indexOf(label);
						int index = offset + pos;
						// Only the first Text tag of kind 3 is replaced by the cached requirement
						// description instead of its raw value.
						if ("Text".equals(name) && tv.getKind() == 3
								&& !doneText) {
							val = options.getCache().describe(req);
							doneText = true;
						} else if (!doneID && "ID".equals(name)
								&& (tv.getKind() == 0 || tv.getKind() == 4)) {
							// The first ID tag of kind 0 or 4 takes its text from NameResolver and
							// records its column index for the Parent User ID insert.
							nameVals = NameResolver.describeModelElement(req);

							if (pos > -1) {
								parentIndex = index;
							}
							val = nameVals.name;
							doneID = true;
						} else {
							// Other tags are formatted by value kind: case 8 as a date, case 9 as
							// a time, anything else, including no kind, through
							// ColorUtil.describeValue.
							Integer kind = DateTimeFormatter.valueKind(tv);
							if (kind != null) {
								switch (kind.intValue()) {
								case 8:
									val = DateTimeFormatter
											.formatDate(
													DateTimeFormatter.toDate(tv
															.getValue()),
													DateFormats.DATE);
									break;

								case 9:
									val = DateTimeFormatter
											.formatTime(
													DateTimeFormatter.toTime(tv
															.getValue()),
													DateFormats.TIME);
									break;

								default:
									val = ColorUtil.describeValue(tv.getValue(),
											tv, repository);
								}
							} else {
								val = ColorUtil.describeValue(tv.getValue(), tv, repository);
							}
						}
						if (pos > -1) {
							values.set(index, val);
						}
					}
				}
			}
		}

		// insert the parent user ID column in front of the ID tag column
		if (nameVals != null && nameVals.namespaced && parentIndex != null) {
			// Runs only when the ID tag had a column and the name is namespaced; with the ID
			// column at index 6, the prefix goes there and the ID value shifts to 7, so this row
			// has one more header and value than the shared list.
			offsetheaders.add("Parent User ID");

			preHeaders.add(parentIndex.intValue(),
					"Parent User ID");
			values.add(parentIndex.intValue(), nameVals.prefix);
		}

		StoryNode leaf = new StoryNode();
		leaf.setName(objectName);

		leaf.setHeaders((String[]) preHeaders.toArray(new String[preHeaders
				.size()]), offsetheaders);
		
		leaf.setValues(values.toArray(new String[values.size()]));
		leaf.setReference(id);
		leaf.setAuthor(description);
		
		root.addChild(leaf);

		// Category and note come from the parent's localized id and nickname; a parentless
		// requirement leaves both unset.
		ModelParent parent = req.getParent();
		if (parent != null) {
			leaf.setCategory(localize(parent.getId(), options));
			leaf.setNote(parent.getNickname());
		}

		// The leaf is already in root, so a style failure is only reported and leaves the row
		// without markers; registration below still runs.
		try {
			ModelCellStyleSpec markers = new ModelCellStyleSpec();
			markers.setBorder(BorderSide.ALL, new DefaultSheet());

			// The marker array spans only the five fixed columns, leaving entries 0 to 3 null and
			// the tag columns with none.
			CellFormat[] formats = new CellFormat[offset];

			// style only the last of the fixed columns
			int strt = offset - 1;
			formats[strt] = markers;

			leaf.setMarkers(formats);
		} catch (ModelCellStyleException ex) {
			Logger.report(ex);
		}
		options.getFormatter().register(req, id);
	}

}
