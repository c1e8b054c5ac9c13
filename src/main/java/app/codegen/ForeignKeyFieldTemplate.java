package app.codegen;

import java.math.BigDecimal;
import java.util.Iterator;

import app.mapping.annotation.AnnotationWriter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import codegen.JavaGenerator;
import codegen.LanguageTypeMapper;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import app.model.RelationDef;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

/**
 * Writes one field declaration for a DocElement: annotations, access modifier, type, name and
 * optional initializer. A foreign key field gets a companion key field written after it.
 */
public class ForeignKeyFieldTemplate extends ChainedGenerator 
{

	@Override
	public void generate(GeneratorSettings settings, Item element, OrmAdapter ormAdapter, 
	                     Placeholder context, ExtendedOptions opts)
	{
		SourceWriter writer = ((GeneratorContext) context).getWriter();

		DocElement docEl = (DocElement) element;
		String name = ormAdapter.formatName(docEl.getName());
		String dimension = (docEl.isArray()) ? "[]" : "";
		String typeName = docEl.getType();	

		boolean ds = docEl.isKey();
		// the key flag is cleared while the annotations are built for an entity class writer
		if (ds && (getNextGenerator() instanceof EntityClassWriter))
		{
			docEl.setKey(false);
		}
		// Sort order 1 without generics gets the full annotation set; every other combination gets
		// only the base annotations.
		if ((settings.getSortOrder() == 1) && !settings.isUseGenerics()) 
		{
			writer.writeInline(AnnotationWriter.buildAnnotations(settings, docEl, ormAdapter));			
		}
		else
		{
			writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, docEl));
		}

		if (ds && (getNextGenerator() instanceof EntityClassWriter))
		{
			docEl.setKey(true);
		}

		String accessType = docEl.getAccess();

		// A missing or "Unspecified" access becomes private, and "package" becomes an empty
		// modifier, which writes no keyword.
		if (accessType == null || accessType.equals("Unspecified"))
		{
			accessType = "private";
		}
		else if ("package".equals(accessType))
		{
			accessType = "";
		}

		// Both branches go through write(..., true), so the indent is written even when there is
		// no modifier.
		if (accessType.length() > 0)
		{
			writer.write(accessType + " ", true);
		}
		else
		{
			writer.write("", true);
		}

		String fullName = OrmGenerator.qualifyTypeName(settings, typeName);

		writer.writeInline(fullName);
		writer.writeInline(dimension);
		writer.writeInline(" ");
		writer.writeInline(name);

		String defaultValue = docEl.getDefaultValue();

		// A null or empty default value leaves the declaration without an initializer.
		if ((defaultValue != null) && (defaultValue.length() > 0))
		{
			defaultValue = formatDefaultValue(settings, typeName, defaultValue);
			writer.writeInline(" = ");
			writer.writeInline(defaultValue);	
		}

		writer.writeLineRaw(";");
		writer.writeNewLine();

		//add key field for foreign key name
		if (docEl.isKey() && "foreign".equals(docEl.getKind())
				&& !(getNextGenerator() instanceof EntityClassWriter))
		{
			Module2 targetEntity = CodeWriter.findByName(docEl.getRegistry(), docEl.getPrefix());

			// A target entity with a composite key gets no single id field.
			if ((targetEntity != null) && !LanguageTypeMapper.hasCompositeKey(targetEntity))
			{
				String keyTypeName = null;

				// look for the key field in the entity and its ancestors
				while (keyTypeName == null && targetEntity != null)
				{
					for (Iterator i = targetEntity.iterator(); i.hasNext();)
					{
						Item item = (Item) i.next();

						if (item instanceof DocElement)
						{
							DocElement elem = (DocElement) item;

							if (elem.isKey())
							{
								// The type of the key element is used as the type name of the
								// new field.
								keyTypeName = elem.getType();
								break;
							}
						}
					}
					targetEntity = targetEntity.getParent2();
				}

				if (keyTypeName != null)
				{
					DocElement keyEl = new DocElement(element.getRegistry());
					keyEl.setName(docEl.getName() + "Id"); //$NON-NLS-1$
					keyEl.setFullName(docEl.getFullName());
					keyEl.setTypeName(keyTypeName);
					keyEl.setVisibility(docEl.getVisibility());
					keyEl.setKey(true);
					keyEl.setKind("foreign");

					ItemContainer container = docEl.getParent();
					// The key element is added to the parent only while the recursive call runs
					// and is removed right after, so the model is left unchanged. The recursive
					// call sees a foreign key again, so it may emit its own Id field.
					container.add(keyEl);					
					generate(settings, keyEl, ormAdapter, context, opts);
					container.remove(keyEl);									

					// run the description panes on a relation to the new key field
					RelationDef relation = new RelationDef(docEl.getRegistry());
					relation.setActive(true);
					relation.setReverse(true);
					relation.setTargetKey(keyEl);

					ChainedGenerator[] generators = ormAdapter.getGenerators(relation);

					// Only generators of the relation that are AccessorGenerator2 instances are run;
					// all others are skipped.
					for (int i = 0; i < generators.length; i++)
					{
						if (generators[i] instanceof AccessorGenerator2)
						{
							generators[i].generate(settings, relation, ormAdapter, context, opts);
						}
					}
				}
			}
		}
	}

	/**
	 * Turns a default value into a Java initializer for the declared type. Input that does not
	 * parse for a boxed or numeric type is returned unchanged.
	 */
	private String formatDefaultValue(GeneratorSettings settings, String typeName, String defaultValue)
	{
		String ret = defaultValue;
		JavaGenerator ltm = new JavaGenerator();
		String fullType = OrmGenerator.qualifyTypeName(settings, typeName);

		if (ltm.isReferenceType(fullType))
		{
			//formatting to primitive boxing type value
			try
			{
				// These parse calls only validate the input; their results are discarded. A
				// failure jumps to the catch block, which returns the original text.
				if ("Integer".equals(fullType)) //$NON-NLS-1$
				{
					Integer.parseInt(defaultValue);
				}
				else if ("Long".equals(fullType)) //$NON-NLS-1$
				{
					Long.parseLong(defaultValue);
				}
				else if ("Short".equals(fullType)) //$NON-NLS-1$
				{
					Short.parseShort(defaultValue);
				}
				else if ("Double".equals(fullType)) //$NON-NLS-1$
				{
					Double.parseDouble(defaultValue);
				}
				else if ("Float".equals(fullType)) //$NON-NLS-1$
				{
					Float.parseFloat(defaultValue);
				}
				else if ("Character".equals(fullType)) //$NON-NLS-1$
				{
					// A one-character value is wrapped in single quotes. A backslash, as "\\" or
					// "'\\'", becomes the escaped literal '\\'.
					if (defaultValue != null 
							&& (
									(defaultValue.length() == 1) 
									||
									(defaultValue.length() == 3)))
					{
						if ((!defaultValue.startsWith("'")) && (!defaultValue.endsWith("'"))) //$NON-NLS-1$ //$NON-NLS-2$
						{
							defaultValue = "'" + defaultValue + "'"; //$NON-NLS-1$ //$NON-NLS-2$
						}
						if (defaultValue.charAt(1) == '\\')
						{
							defaultValue = "'\\\\'"; //$NON-NLS-1$
						}
					}
				}
				else if ("Boolean".equals(fullType)) //$NON-NLS-1$
				{
					if (!defaultValue.equals("true") && !defaultValue.equals("false")) //$NON-NLS-1$ //$NON-NLS-2$
					{
						// Any value other than "true" or "false" leaves the default unformatted.
						throw new Exception();
					}
				}
				else if ("Byte".equals(fullType)) //$NON-NLS-1$
				{
					Byte.parseByte(defaultValue);
				}
			}
			catch (Exception e)
			{
				return ret;
			}

			// Short and Byte are built from a quoted string, for example "5" becomes new
			// Short("5"). The other boxed types take the value directly, for example new
			// Integer(5); a Long value gets an L suffix, so 5 becomes new Long(5L).
			if ((fullType.equals("Short") || fullType.equals("Byte")))  //$NON-NLS-1$ //$NON-NLS-2$
			{
				//NOT SUPORTED AS CONSTRUCTORS - USE STRING!!
				defaultValue = "new " + fullType + "(\"" + defaultValue + "\")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else
			{
				defaultValue = "new " + fullType + "(" + defaultValue + ("Long".equals(fullType) ? "L" : "") + ")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		else if (typeName.equals("String"))  //$NON-NLS-1$
		{
			//add missing quote chars
			if ((!defaultValue.startsWith("\"")) && (!defaultValue.endsWith("\""))) //$NON-NLS-1$ //$NON-NLS-2$
			{
				defaultValue = "\"" + defaultValue + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
			//escape quote chars
			int len = defaultValue.length();
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < len; i++)
			{
				char c = defaultValue.charAt(i);
				switch (c)
				{
					case '\\':
						if ((i != 0) && (i != (len - 1)))
						{
							text.append("\\\\");
						}
						else
						{
							text.append(c);
						}
						break;
					case '"':
						if ((i != 0) && (i != (len - 1)))
						{
							text.append("\\\"");
						}
						else
						{
							text.append(c);
						}
						break;
					default:
						text.append(c);
						break;
				}
			}
			defaultValue = text.toString();
		}
		else if (typeName.equals("char")) //$NON-NLS-1$
		{
			if (defaultValue != null 
					&& (
							(defaultValue.length() == 1) 
							||
							(defaultValue.length() == 3)))
			{
				if ((!defaultValue.startsWith("'")) && (!defaultValue.endsWith("'"))) //$NON-NLS-1$ //$NON-NLS-2$
				{
					defaultValue = "'" + defaultValue + "'"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (defaultValue.charAt(1) == '\\')
				{
					defaultValue = "'\\\\'"; //$NON-NLS-1$
				}
			}
		}
		else if (typeName.equals("float")) //$NON-NLS-1$
		{
			try
			{
				Float.parseFloat(defaultValue);
			}
			catch (Exception e)
			{
				return ret;
			}
			// For example, 1.5 becomes 1.5f.
			defaultValue += "f";
		}
		else if (typeName.equals("java.math.BigDecimal")) //$NON-NLS-1$
		{
			try
			{
				new BigDecimal(defaultValue);
			}
			catch (Exception e)
			{
				return ret;
			}
			// For example, 2.50 becomes new java.math.BigDecimal("2.50").
			defaultValue = "new java.math.BigDecimal(\"" + defaultValue + "\")";
		}

		return defaultValue;
	}
}
