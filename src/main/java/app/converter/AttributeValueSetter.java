/*
 * Writes one imported cell into the row's model element, routed by the node's comment. Model ID is
 * ignored; name, userID, documentation, transition ends, PM keys and any locked node take the base
 * importer's path; an empty stereotypes cell on an 'A' row may instead add the "requirement"
 * stereotype. Every other comment is a tagged-value column: its key is split into stereotype and
 * tag names, the tag is found on the classifier, and the cell is written by tag kind as an element
 * reference, element text, an AccessPolicy ID, or a plain or date-formatted value. An unknown tag
 * is warned about and reported as a failure, except "Parent User ID".
 */
package app.converter;

import app.naming.AccessPolicy;
import app.formats.DateFormats;
import app.format.DateTimeFormatter;
import app.excel.ChangeNotifier;
import app.excel.PmPropertyHelper;
import app.excel.RequirementTagUtil;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.model.TaggedValue;

public class AttributeValueSetter extends ModelElementImporter {


    @Override
    protected void updateProperty(ModelTypeConfig node, ModelRepository2 repository) {
        // The comment carries the property name compared below, while the column label used for
        // tagged values comes later from getKey.
        String prop = node.getComment();

        if ("Model ID".equals(prop)) {
            // the model ID is never written back
        } else if ("name".equals(prop)
            || "transitFrom".equals(prop) || "transitTo".equals(prop) || PmPropertyHelper.isPmKey(prop) || node.isLocked()) {
            // A locked node takes this path whatever its property, because this check runs ahead
            // of the userID, documentation and stereotypes checks below.
            super.updateProperty(node, repository);
        } else if ("userID".equals(prop)) {
            // Same base path as the branch above, kept as its own case.
            super.updateProperty(node, repository);
        } else if ("documentation".equals(prop)) {
            super.updateProperty(node, repository);
        } else if ("stereotypes".equals(prop)) {
            // Records whether "requirement" was attached here; only then is the base update
            // skipped.
            boolean add = false;
            // Any exception while inspecting or changing stereotypes is logged, add stays false,
            // and the cell still goes through the base update.
            try {
                Node2 ownerNode = node.getOwner();
                // Only an owner row whose alternate state is 'A' can receive the default
                // stereotype.
                if (ownerNode.getAltState() == 'A') {

                    // Only a null or blank stereotypes cell triggers the default; a filled cell is
                    // written by the base update instead.
                    if (node != null && (node.getName() == null || node.getName().trim().equals(""))) {
                        ModelElement3 me = ownerNode.getModelElement();
                        if (me instanceof Classifier2) {
                            Classifier2 req = (Classifier2) me;
                            StereotypeSet stereos = req.getStereotypeSet();
                            // When no stereotype set is present yet, getStereotypes(true) is asked
                            // for one before the scan.
                            if (stereos == null) {
                                stereos = req.getStereotypes(true);
                            }

                            boolean  exist = false;
                            // Linear scan for a stereotype named exactly "requirement"; the first
                            // match ends it.
                            for (int i = 0, n = stereos.metaModelElementCount(); i < n; i++) {
                                if ("requirement".equals(stereos.getMetaModelElementAt(i).getName())) {
                                    exist = true;
                                    break;
                                }
                            }

                            // The stereotype is added through the element's stereotypes property
                            // only when absent, so a repeated import never adds it twice.
                            if (! exist) {
                                StereotypeProperty property = (StereotypeProperty) req.getModelPropertyByName(prop);
                                property.addStereotype("requirement", repository);
                                add = true;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Logger.error(e);

            }
            // When nothing was added, the cell value itself is written through the base importer.
            if (!add) {
                super.updateProperty(node, repository);
            }
        } else {
            // From here the column is treated as a tagged value identified by its label.
            String parentLabel = node.getKey();
            String v = node.getName();
            // The owner row's element is cast to Classifier2; any other element type throws
            // ClassCastException.
            Classifier2 req = (Classifier2) node.getOwner().getModelElement();

            String stereotypeName = parentLabel;
            String taggedValueName = null;
            TaggedValue attr = null;

            // A label that splits yields the stereotype name and the tag name; null keeps the
            // whole label as the stereotype name and leaves the tag name null.
            String[] stereotypeTaggedValue =
                RequirementTagUtil.splitStereotypeLabel(node.getKey());
            if (stereotypeTaggedValue != null) {
                stereotypeName = stereotypeTaggedValue[0];
                taggedValueName = stereotypeTaggedValue[1];
            }

            if (taggedValueName == null) {
                // Example: the label "Risk (Tagged Value)" leaves stereotypeName as "Risk" with
                // taggedValueName still null.
                if (stereotypeName.endsWith(" (Tagged Value)")) {
                    // a tagged value outside a stereotype carries the " (Tagged Value)" suffix
                    stereotypeName =
                        stereotypeName.substring(0, stereotypeName.length()
                                                    - " (Tagged Value)".length());
                }
            }

            // A null result means the classifier has no such tag and leads to the warning branch
            // below.
            attr =
                RequirementTagUtil.findTaggedValue(req, stereotypeName,
                    taggedValueName);
            if (attr == null && node.getOwner().getState() == 'A') {
            }

            if (attr != null) {
                TaggedValue attr1 = attr;
                // Kind 1 is handled as an element reference, so the value is set with
                // setValueElement rather than as text.
                if (1 == attr1.getValueKind()) {

                    // The change is announced through ChangeNotifier in a named item before the
                    // reference is replaced.
                    ChangeNotifier notifier = ChangeNotifier.getInstance();
                    notifier.createNamedItem(0,
                            notifier.describeChange(req, stereotypeName));
                    notifier.fireValueChanged(attr1.getModelPropertyByName("value"));
                    // The first model element whose name equals the cell text becomes the value;
                    // if none matches, the old reference stays unchanged.
                    if (v != null) {
                        // By name
                        for (ModelElement3 element : repository.getModelElements()) {
                            if (v.equals(element.getName())) {
                                attr1.setValueElement(element);
                                break;
                            }
                        }
                    } else {
                        // An empty cell clears the reference.
                        attr1.setValueElement((ModelElement3) null);
                    }
                } else if (RequirementTagUtil.isTextValue(req, attr1)) {

                    // Text-valued tags write the cell into the classifier's element text through
                    // MarkupConverter, not into the tag itself.
                    MarkupConverter.applyElementText(req, v);

                } else if (RequirementTagUtil.isIdTaggedValue(req, attr1)) {

                    // With an empty cell, the outcome depends on whether the context is enabled
                    // and the row's alternate state is 'A'.
                    if (v == null) {
                        if (this.getContext().isEnabled()
                            && node.getOwner().getAltState() == 'A') {
                            // assign an ID only when none exists
                            AccessPolicy.begin();
                            // An existing ID is left as it is; only an element without one is
                            // passed to markMerged, and with no value.
                            String oldValue = AccessPolicy.getAccess(req);
                            if (oldValue == null) {
                                ExcelImporter.markMerged(req);
                            }
                        } else {
                            // In any other case the null cell is written through setAccess, and
                            // the element is marked merged with that value.
                            AccessPolicy.begin();
                            AccessPolicy.setAccess(req, v, true);
                            ExcelImporter.markMerged(req, v);
                        }
                    } else {
                        // set ID even if exists
                        AccessPolicy.begin();
                        AccessPolicy.setAccess(req, v, true);
                        ExcelImporter.markMerged(req, v);
                    }
                } else {

                    {
                        // Kind 3 also receives the text through setTextValue, then still goes on
                        // to setValue below.
                        if (attr1.getValueKind()==3) {
                            attr1.setTextValue(v);
                        }
                        // Format code 8 parses the cell with DateFormats.DATE and code 9 with
                        // DateFormats.DATE_TIME, then each is reformatted before storing; any
                        // other code, or no code, stores the text unchanged.
                        Integer valueFormat = DateTimeFormatter.getValueFormat(attr1);
                        if (valueFormat!=null) {
                            switch (valueFormat.intValue()) {
                                case 8:
                                    attr1.setValue(DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(v, DateFormats.DATE)));
                                    break;
                                case 9:
                                    attr1.setValue(DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDateTime(v, DateFormats.DATE_TIME)));
                                    break;
                                default:
                                    attr1.setValue(v);
                                    break;
                            }
                        } else {
                            attr1.setValue(v);
                        }

                    }

                }
            } else if ("Parent User ID".equals(stereotypeName)) {
                //For Parent ID, if we cannot get it, just ignore it.
            } else {
                // The warning shows "stereotype<<tag>> " when a tag name was split off, for
                // example "Risk<<Level>> ", and otherwise shows the bare label.
                String name = stereotypeName;
                if (taggedValueName != null) {
                    name  =  new StringBuilder().append(stereotypeName)
                            .append("<<").append(taggedValueName).append(">>").append(" ").toString();
                }
                Logger.warn(LanguageManager.getInstance().format(
                    "Cannot found Attribute {0} of Requirement {1}",
                    new String[] { name, req.getName() }));
                // The failure is reported to the element listener; no exception is thrown.
                getElementListener().notifyFailure();
            }
        }
    }
}
