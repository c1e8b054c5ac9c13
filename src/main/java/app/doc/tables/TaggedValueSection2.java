/*
 * Adds a tagged-value table for a diagram entry. The tags are fetched through ReferenceUtils for
 * the entry and project. When there is at least one, it adds a titled heading carrying the
 * caption, then a three-column Name/Type/Value table with one row per tag, a footer and a
 * paragraph. The row's value text and row kind depend on each tag's numeric type.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ReferenceUtils;
import app.tags.TagValue;
import app.report.export.ReportContext;
import report.table.ColumnSpec;
import report.table.TableFooter;
import report.table.ThreeColumnTable;
import report.table.TitledRow;

/**
 * Export tagged value section for the elements.
 */
public class TaggedValueSection2
{
    /**
     * Add table with tagged values.
     * 
     * @param container the parent Container
     * @param entry the element entry to process
     * @param project the Project instance to process
     * @param caption the section caption
     * @param context the reporter instance
     */
    static void addTaggedValues(Container2 container, ElementInfo entry,
            Project2 project, String caption, ReportContext context)
    {
		// A null or empty result means the section is omitted.
		TagValue[] taggedValues = 
            ReferenceUtils.getTaggedValues(entry, project);
        if (taggedValues != null && taggedValues.length > 0)
        {
        	container.addChild(new Paragraph2());
            container
                    .addChild(new TitledRow(Translator.translate("Tagged Value"), 
                    		caption, 0));
            // Column captions are translated, and the first two columns get widths of 25 and 15.
            ThreeColumnTable table = 
                new ThreeColumnTable(new ColumnSpec(LanguageManager.getInstance()
                		.translate("Name"), 25), new ColumnSpec(LanguageManager.getInstance()
                		.translate("Type"), 15), new ColumnSpec(LanguageManager.getInstance()
                	   	.translate("Value")));

			for (TagValue entry2 : taggedValues) {
            	String name;
                // Custom tags get a translated suffix; for example, a tag named Owner is shown as
                // "Owner" plus a space plus the translated "(custom)".
                if (entry2.isCustom())
				{
					name = entry2.getName() + " "
							+ Translator.translate("(custom)");
				}
				else
				{
					name = entry2.getName();
				}
                // The type column shows the translated name for the type code. For type 9, a
                // present enumeration replaces it with the enumeration's display name.
                String type = Translator.translate(
                		ReferenceUtils.getTypeName(entry2.type));
                if (entry2.type == 9 &&
                		entry2.enumeration != null)
				{
					type = entry2.enumeration.getDisplayName();
				}

                // add table value rows depending on their type.
                switch (entry2.type)
                {
                    case 5:
                    {
                        // Type 5 translates the stored value itself before it is shown.
                        String value = entry2.getValue();
                        value = Translator.translate(value);
                        table.addValueRow(name, type, value, context);
                        break;
                    }
                    case 7:
                    {
                        // Type 7 keeps all values as a string array and emits a list row instead
                        // of a single value row.
                        String[] ref = entry2.getValues();
                        table.addListRow(name, type, ref, context);
                        break;
                    }
                    case 2:
                    {
                        // Type 2 resolves the value against the project instead of using the raw
                        // stored string.
                        String value = entry2.getReferenceValue(project);
                        table.addValueRow(name, type, value, context);
                        break;
                    }
                    case 6:
                    {
                        // Type 6 shows getValueText rather than getValue.
                        String value = entry2.getValueText();
                        table.addValueRow(name, type, value, context);
                        break;
                    }
                    default:
                    {
                        // All other type codes show the raw stored value.
                        String value = entry2.getValue();
                        table.addValueRow(name, type, value, context);
                        break;
                    }
                }
            }
            
            // The table is attached only after all rows are filled.
            container.addChild(table);
		    container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
