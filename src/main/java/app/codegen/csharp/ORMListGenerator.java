/*
 * Adds the members of an ORMList wrapper to the association output of CollectionHelper, which runs
 * first. The members are an int indexer with get and set, Remove, Insert and IndexOf. Each one
 * delegates to a base Impl method, using the link type as the element type. getPackageName and
 * getFileSuffix return fixed strings.
 */
package app.codegen.csharp;

import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;

/**
 * Writes the indexed accessors of an ORMList collection.
 */
public class ORMListGenerator extends CollectionHelper
{
    @Override
    public void writeAssociation(String col, boolean existingType, CodeWriter writer, OrmAdapter config, Link3 linkInfo)
    {
        // Running the superclass output first places these members after the inherited association
        // code.
        super.writeAssociation(col, existingType, writer, config, linkInfo);
        
        writer.emitComment("Get/Set the persistent object at the specified position in ORMList");        
        
        writer.writeln("public ",true);
        
        // The link type is used as the element type in every signature and cast below.
        String namespace = linkInfo.getLinkType();                
       
        writer.write(namespace);

        writer.write(" this[int index]");

        writer.startDefaultBlock();

        writer.writeln("get",true);
        writer.startDefaultBlock();
        
        // The getter casts the untyped result of GetImpl to the link type.
        writer.writeln("return (",true);
        writer.write(namespace);
        writer.writeln(") base.GetImpl(index);");   
                
       
        writer.endBlockOptional(false);
        
        writer.writeln("set",true);
        writer.startDefaultBlock();

        writer.write("base.SetImpl(index, value);",true);
        
        writer.endBlockOptional(false);

        writer.endBlock();
        
        writer.emitComment("Remove the persistent object at the specified position in ORMList.");
        
        writer.writeln("public void Remove(int index)",true);
        
        writer.startDefaultBlock();
        
        writer.write("base.RemoveImpl(index);",true);
        
        writer.endBlock();
        
        writer.emitComment("Insert the specified persistent object at the specified position in ORMList.");
       
        writer.writeln("public void Insert(int index, ",true);
        writer.write(namespace);
        writer.write(" value)");
        
        writer.startDefaultBlock();
        
        writer.writeln("base.InsertImpl(index, value, ",true);
        
        // When existingType is true, the third argument is value.<col>, for example "value.Owner"
        // for col "Owner"; otherwise null is passed.
        if (existingType)
        {
            writer.write("value.");
            writer.write(col);
        }
        else
        {
            writer.write("null");
        }
        
        writer.writeln(");");            
        
        writer.endBlock();
        
        writer.emitComment("Find the specified position of specified persistent object ORMList.");
       
        // The "new" modifier hides the base IndexOf behind this typed overload.
        writer.writeln("new public int IndexOf(",true);
        writer.write(namespace);
        writer.write(" value)");
        writer.startDefaultBlock();
        writer.write("return base.IndexOf(value);",true);
        writer.endBlock();        
    }

    /**
     * Returns the fixed string "ORMList".
     */
    @Override
    public String getPackageName()
    {
        return "ORMList";
    }

    /**
     * Returns the fixed string "GetList".
     */
    @Override
    public String getFileSuffix()
    {
        return "GetList";
    }
}
