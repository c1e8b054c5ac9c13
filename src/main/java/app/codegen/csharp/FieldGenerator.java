/*
 * Writes a C# field declaration for a DocElement into the CSharpWriter held by a ModelHolder:
 * comment, access modifier, translated type, name and an optional initializer from formatLiteral.
 * An identity field with foreign mapping also gets a synthetic Id field for the target's key type,
 * written by recursing into generate. Property code for a relation that wraps that field follows
 * it.
 */
package app.codegen.csharp;

import java.math.BigDecimal;
import java.util.Iterator;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import codegen.LanguageTypeMapper;

public class FieldGenerator extends ChainedGenerator
{
	@Override
	public void generate(GeneratorSettings settings, Item def, OrmAdapter adapter,
		Placeholder holder, ExtendedOptions options)
	{
		CSharpWriter model = ((ModelHolder) holder).model;

		DocElement attr = (DocElement) def;

		String fieldName = adapter.formatName(attr.getName());
		String type = attr.getRawType();

		String arrayBits = attr.isArray() ? "[]" : "";

		model.emitComment(attr.getComment());

		String accessModifier = attr.getAccessModifier();

		// Null, Unspecified and package all fall back to private, so each declaration carries an
		// explicit C# keyword.
		if(accessModifier == null || accessModifier.equals("Unspecified") || "package".equals(accessModifier))
		{
			accessModifier = "private";
		}

		model.write(accessModifier + " ", true);

		// Guid-mapped identities are declared as Guid whatever their raw type, which skips
		// translation, array brackets and the nullable mark.
		if(attr.isIdentity() && "guid".equals(attr.getMappingType()))
		{
			model.writeInline("Guid");
		}
		else
		{
			// Otherwise the raw type goes through the writer's name translator. It then gets []
			// for arrays, and ? when getXmlWriter().isNullable() is set and the writer's
			// isValueType accepts the element.
			model.writeInline(model.getNameTranslator().formatName(type, settings));
			model.writeInline(arrayBits);

			// Nullable value types get a '?' suffix when enabled:
			if(settings.getXmlWriter().isNullable() && model.isValueType(attr))
			{
				model.writeInline("?");
			}
		}

		model.writeInline(" ");
		model.writeInline(fieldName);

		String defaultValue = attr.getDefaultValue();

		if(defaultValue != null && defaultValue.length() > 0)
		{
			String lValue = this.formatLiteral(type, defaultValue);
			model.writeInline(" = ");

			model.writeInline(lValue);
		}

		model.writeLineRaw(";");
		model.writeNewLine();

		// A foreign identity gets a companion Id field and relation:
		if(attr.isIdentity() && "foreign".equals(attr.getMappingType()))
		{
			Module2 target = CodeWriter.findByName(attr.getRegistry(), attr.getType());

			// The relation is skipped when the target module is not found or when hasCompositeKey
			// reports true for it.
			boolean skip = true;

			if(target != null)
			{
				skip = LanguageTypeMapper.hasCompositeKey(target);
			}

			if(!skip)
			{
				String pkType = null;

				// Walks from the target up its getParent2 chain; the first identity DocElement
				// found supplies the key type, and pkType stays null if no module has one.
				while(pkType == null && target != null)
				{
					Iterator it = target.iterator();

					while(it.hasNext())
					{
						Item attr2 = (Item) it.next();

						if(!(attr2 instanceof DocElement))
						{
							continue;
						}

						DocElement field2 = (DocElement) attr2;

						if(field2.isIdentity())
						{
							pkType = field2.getType();
							break;
						}
					}

					target = target.getParent2();
				}

				if(pkType != null)
				{
					// The synthetic field is the attribute name plus Id, so customer becomes
					// customerId, with the attribute's source type as its raw type.
					DocElement link = new DocElement(def.getRegistry());
					link.setName(attr.getName() + "Id");
					link.setRawType(attr.getSourceType());
					link.setType(pkType);

					this.generate(settings, link, adapter, holder, options);

					RelationDef reln = new RelationDef(attr.getRegistry());
					reln.setBidirectional(true);
					reln.setMandatory(true);
					reln.setElement(link);

					ChainedGenerator[] generators = adapter.getGenerators(reln);

					for(int i = 0; i < generators.length; i++)
					{
						if(generators[i] instanceof PropertyGenerator)
						{
							generators[i].generate(settings, reln, adapter, holder, options);
						}
					}
				}
			}
		}
	}

	/**
	 * Turns a default value into a C# literal according to the raw type; any other type passes
	 * through unchanged.
	 */
	private String formatLiteral(String type, String defaultValue)
	{
		if(type.equals("string"))
		{
			// Unquoted text is wrapped first. Inner backslashes and quotes are then escaped while
			// the outer delimiters stay, so abc"d becomes "abc\"d".
			if(!defaultValue.startsWith("\"") && !defaultValue.endsWith("\""))
			{
				defaultValue = "\"" + defaultValue + "\"";
			}

			int slen = defaultValue.length();
			StringBuffer buf = new StringBuffer();
			char c = 0;

			for(int i = 0; i < slen; i++)
			{
				c = defaultValue.charAt(i);

				if(i == 0 || i == (slen - 1))
				{
					buf.append(c);
					continue;
				}

				switch(c)
				{
					case '\\':
						buf.append("\\\\");
						break;

					case '"':
						buf.append("\\\"");
						break;

					default:
						buf.append(c);
						break;
				}
			}

			defaultValue = buf.toString();
		}
		else if(type.equals("char"))
		{
			// Only one- or three-character values are handled: x becomes 'x', and any value whose
			// second character is a backslash collapses to '\\'.
			if(defaultValue != null && (defaultValue.length() == 1 || defaultValue.length() == 3))
			{
				if(!defaultValue.startsWith("'") && !defaultValue.endsWith("'"))
				{
					defaultValue = "'" + defaultValue + "'";
				}

				char lChar = defaultValue.charAt(1);

				if(lChar == '\\')
				{
					defaultValue = "'\\\\'";
				}
			}
		}
		else if(type.equals("Decimal"))
		{
			// A value BigDecimal can parse becomes new Decimal(1.5) for 1.5; any other value is
			// returned as written.
			try
			{
				new BigDecimal(defaultValue);
			}
			catch(Exception anyEx)
			{
				return defaultValue;
			}

			defaultValue = "new Decimal(" + defaultValue + ")";
		}
		else if(type.equals("float"))
		{
			// A parsable value gets the f suffix, so 1.5 becomes 1.5f; unparsable text is returned
			// unchanged.
			try
			{
				Float.parseFloat(defaultValue);
			}
			catch(NumberFormatException nfEx)
			{
				return defaultValue;
			}

			defaultValue = defaultValue + "f";
		}

		return defaultValue;
	}
}
