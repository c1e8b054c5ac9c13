/*
 * Extends the base generator registry for C# output. It swaps in C# generators for table specs and
 * fields, and maps each collection kind name to the adapter that renders that kind's C# types.
 */
package codegen.collections;

import java.util.Hashtable;

import app.codegen.csharp.NullEmitter;
import codegen.member.GeneratorRegistry;
import app.model.Field2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import v.orm.PersistenceAdapter;

/**
 * Registers the C# specific member generators and collection types.
 */
public class CSharpCollectionTypes extends GeneratorRegistry {

    @Override
    protected void registerGenerators(Hashtable gens)
    {
        // The base entries go in first, so these puts replace any base generator registered under
        // the same class key.
        super.registerGenerators(gens);
        gens.put(TableSpec.class, new ChainedGenerator[] {new EmptyPrefixMapperA()});
        gens.put(Field2.class, new ChainedGenerator[] {new EmptyPrefixMapperB()});
    }

    @Override
    protected PersistenceAdapter createAdapter(String type)
    {
        // Kind names are matched case-sensitively. Any other name, including null, falls through
        // every branch and yields null.
        PersistenceAdapter adapterToSet = null;
        
        if ("Set".equals(type)) {
            adapterToSet = new CSharpSetType();
        }
        else if ("List".equals(type)) {
            adapterToSet = new CSharpListTypeMapping();
        }
        else if ("Bag".equals(type)) {
            adapterToSet = new CSharpListTypeNames();
        }
        else if ("Map".equals(type)) {
            adapterToSet = new CSharpMapType();
        }
        else if ("Array".equals(type)) {
            adapterToSet = new NullEmitter();
        }
        
        return adapterToSet;
    }
}
