/*
 * Writes keyed accessor methods into the writer of the enclosing class for a KeyColumns element.
 * One method is written per collection kind that has columns, in the order Bag, List, Map, Set.
 * Each method takes an int key and compares it against constants built from the owner class name
 * and the column name in an if/else-if chain. A match returns the column's value cast to the
 * collection type, and an unmatched key returns null. The output argument must be the ModelHolder
 * that a class generator passes down.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.KeyColumns;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes the methods that access keyed collections of a class.
 */
public class CollectionAccessorGenerator extends ChainedGenerator
{
    @Override
    public void generate(GeneratorSettings settings, Item element, OrmAdapter config, Placeholder output, ExtendedOptions optionInfo)
    {
        // The owner node must be a Module2; its simple name is used in every key constant name.
        KeyColumns keyCols = (KeyColumns) element;
        
        String className = ((Module2)keyCols.getOwnerNode()).getSimpleName();
        
        // Null or empty column arrays are skipped, so no method is written for a kind with no
        // columns.
        if (keyCols.getBagColumns() != null && keyCols.getBagColumns().length > 0)
        {
            // writes method for accessing collection of values by key
            writeCollectionAccessor(config, output, keyCols, className, "Bag", keyCols.getBagColumns(),settings);            
        }
        
        if (keyCols.getListColumns() != null && keyCols.getListColumns().length > 0)
        {
            // writes method for accessing collection of values by key
            writeCollectionAccessor(config, output, keyCols, className, "List", keyCols.getListColumns(),settings);            
        }

        if (keyCols.getMapColumns() != null && keyCols.getMapColumns().length > 0)
        {
            // writes method for accessing collection of values by key
            writeCollectionAccessor(config, output, keyCols, className, "Map", keyCols.getMapColumns(),settings);
        }

        if (keyCols.getSetColumns() != null && keyCols.getSetColumns().length > 0)
        {
            // writes method for accessing collection of values by key
            writeCollectionAccessor(config, output, keyCols, className, "Set", keyCols.getSetColumns(),settings);
        }
    }

    /**
     * Writes method for accessing collection of values by key
     */
    private void writeCollectionAccessor(OrmAdapter config, Placeholder output, KeyColumns keyCols, String className, String colType, String[] columns, GeneratorSettings settings)
    {
        // Writes straight into the shared writer of the class being generated, so these methods
        // land inside that class body.
        CSharpWriter writer = ((ModelHolder)output).model;

        writer.emitComment(keyCols.getComment());

        // Visibility is "public virtual" when the XML writer's virtual flag is set, and "private"
        // otherwise.
        String virtualModifier = "private";
        if (settings.getXmlWriter().isVirtual())
        {
            virtualModifier = "public virtual";
        }

        writer.writeln(virtualModifier + " ", true);

        // get result typeName
        writer.write(config.getAdapter(colType).applyPrefix(settings, null));            
        writer.write(" ");
        
        writer.write(config.mapAttributeName(colType));
                        
        // Set, List and Bag get one type parameter; Map gets key and value parameters, for example
        // Name<K, T>(int key).
        if ("Set".equals(colType) || "List".equals(colType) || "Bag".equals(colType))
        {
            writer.write("<T>");
        }
        else if ("Map".equals(colType))
        {
            writer.write("<K, T>");
        }

        writer.write("(int key)");
        writer.startDefaultBlock();
        
        // The constants class name is fetched once and reused in every branch's comparison.
        String constantsName = config.getFullConstantsName();       
        
        
        for (int i = 0; i < columns.length; i++)
        {            

            // The first column opens the chain with if and the rest use else if. For example,
            // three columns give if, else if, else if, then the final return null.
            if (i == 0)
            {
                writer.writeln("if (key == ",true);
            }
            else
            {
                writer.writeln("else if (key == ",true);
            }
            String key = columns[i];
            
            writer.write(constantsName);
            writer.write(".");
            writer.write(config.buildKeyName(className, key));
            writer.writeln(")");
            
            // Indentation is raised for the single unbraced return under each condition and
            // lowered again afterwards.
            writer.incrementIndent();

            writer.writeln("return ",true);        
            
            // All four kinds passed by generate meet this test, so the cast prefix is written on
            // each branch.
            if ("Set".equals(colType) || "List".equals(colType) || "Bag".equals(colType) || "Map".equals(colType))
            {
                writer.write("(");
                writer.write(config.getAdapter(colType).applyPrefix(settings,null));
                writer.write(") ");
            }
            
            writer.write(config.toJavaType(key));
            writer.writeln(";");            
            
            writer.decrementIndent();
        }
        
        // This fallback runs when the key matches none of the column constants.
        writer.write("return null;",true);
        writer.endBlock();                
    }
}
