/*
 * Produces the same output as ClassGenerator, except that field declarations and accessors come
 * from the generic-type generators, so they carry type arguments.
 */
package app.codegen.generics;

import java.util.Hashtable;

import app.codegen.core.ClassGenerator;
import app.model.Field2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;

public class GenericClassRegistry extends ClassGenerator {

    protected void registerGenerators(Hashtable generatorMapping) {
        // The superclass mappings are registered first so that the two puts below overwrite its
        // TableSpec and Field2 entries.
        super.registerGenerators(generatorMapping);
        generatorMapping.put(TableSpec.class, new ChainedGenerator[]{new GenericFieldTypes()});
        generatorMapping.put(Field2.class, new ChainedGenerator[]{new GenericAccessorTypes()});
    }

}
