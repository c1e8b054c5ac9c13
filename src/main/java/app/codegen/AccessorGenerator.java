/*
 * Writes Java accessor source for one relationship link and records the name and parameter types
 * of each method it writes. generate picks a path from the link's owner. A DocElement owner gets a
 * single-object getter, remover and adder. Any other owner is treated as a TableSpec collection
 * and gets an array getter, keyed and value-based removers, adders and a lookup. Both paths write
 * through the SourceWriter taken from the GeneratorContext and append NameAndValues entries to a
 * list that getItems exposes. The calls written into the output depend on the collection type
 * ("Map", "List" or anything else) and on the binding mode read from config.getMaxDepth().
 */
package app.codegen;

import java.util.ArrayList;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ModelElement3;
import app.model.DocElement;
import app.model.Item;
import app.model.LinkInfo;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.ListSource;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class AccessorGenerator extends ChainedGenerator implements ListSource {

    /**
     * Raw list of NameAndValues entries, one for each recorded method: the method name plus its
     * parameter type names, or null when it takes no parameters. It stays null until generate runs
     * for the first time.
     */
    private ArrayList methods;

    public AccessorGenerator() {

    }

    @Override
    public void generate(GeneratorSettings config, Item item, OrmAdapter controller,
            Placeholder context, ExtendedOptions options) {

        // Each call makes a new list, so getItems reports only the methods written for the most
        // recent item.
        methods = new ArrayList(5);
        // The item must be a LinkInfo and the context a GeneratorContext, or these casts throw
        // ClassCastException.
        LinkInfo info = (LinkInfo)item;
        SourceWriter writer = ((GeneratorContext)context).writer;
        // Any owner that is not a DocElement goes to the collection path, which casts it to
        // TableSpec and fails there if it is something else.
        if (info.getOwner() instanceof DocElement) {
            generateSingleAccessors(config, info, writer);
        } else {
            generateCollectionAccessors(config, info, writer);
        }
    }

    /**
     * Writes three methods around a reference reached through the owner's field. getX returns the
     * field's own getX() result, or null when the field is null. removeX clears that property on
     * the field and then clears this object's inverse link. addX(owner, target) points this
     * object's inverse link at the owner and sets the owner's property to the target.
     */
    public void generateSingleAccessors(GeneratorSettings config, LinkInfo info, SourceWriter writer) {
        DocElement owner = (DocElement)info.getOwner();
        ModelElement3 relObject = info.getTarget();

        String propertyName = null;

        // An external link puts its label in front of the capitalized, lowercased target name. An
        // internal link uses only the lowercased target name, so a target named "ADDRESS" gives
        // the property "address".
        if (info.isExternal()) {
            propertyName = info.getLabel() + CodeWriter.capitalize(relObject.getName().toLowerCase());

        } else {
            propertyName = relObject.getName().toLowerCase();
        }

        // The target's qualified name is made safe for the configured Java version and then
        // qualified again by OrmGenerator. This type is both the getter's return type and the
        // adder's second parameter type.
        String entityName = CodeWriter.safeName(config.getJavaVersion(),OrmUtils.getQualifiedName(relObject));
        entityName = OrmGenerator.qualifyTypeName(config, entityName);

        // The owner's name is the field name used in the written code. It is the receiver of the
        // delegated get and set calls and, once its prefix is removed, it gives the inverse
        // setter's name.
        String columnName = owner.getName();

        String inverseLink = CodeWriter.removePrefix(config, columnName);

        writer.write("public ", true);
        writer.writeInline(entityName);
        writer.writeInline(" get");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeInline("()");
        writer.startDefaultBlock();

        writer.write("if(", true);
        writer.writeInline(columnName);
        writer.writeInline(" != null)");
        writer.startDefaultBlock();

        writer.write("return ", true);
        writer.writeInline(columnName);
        writer.writeInline(".get");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeLineRaw("();");
        writer.endBlockOptional(false);

        writer.write("else", true);
        writer.startDefaultBlock();
        writer.writeLine("return null;", true);
        writer.endBlockOptional(false);

        writer.endBlock();

        // The getter takes no parameters, so its value list is null.
        NameAndValues nvList = new NameAndValues("get" + CodeWriter.capitalizeIfNotAcronym(propertyName), null);
        methods.add(nvList);

        writer.write("public void remove", true);
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeInline("()");
        writer.startDefaultBlock();

        // The remover is written to do nothing when the field is null. The inverse link is cleared
        // only inside this check, so it is left alone when the field is already unset.
        writer.write("if(", true);
        writer.writeInline(columnName);
        writer.writeInline("!= null)");
        writer.startDefaultBlock();

        writer.write(columnName, true);
        writer.writeInline(".set");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeLineRaw("(null);");

            writer.write("this.set", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(inverseLink));
            writer.writeLineRaw("(null);");

        writer.endBlockOptional(false);
        writer.endBlock();

        nvList = new NameAndValues("remove" + CodeWriter.capitalizeIfNotAcronym(propertyName), null);

        methods.add(nvList);

        // Add a reference
        String localArg = "a" + CodeWriter.capitalizeIfNotAcronym(columnName);
        String propertyArg = "a" + CodeWriter.capitalizeIfNotAcronym(propertyName);

        writer.write("public void ", true);
        writer.writeInline("add");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeInline("(");
        writer.writeInline(OrmGenerator.qualifyTypeName(config, owner.getType()));
        writer.writeInline(" ");
        writer.writeInline(localArg);
        writer.writeInline(", ");
        writer.writeInline(entityName);
        writer.writeInline(" ");
        writer.writeInline(propertyArg);
        writer.writeInline(")");

        writer.startDefaultBlock();

        writer.write("this.set", true);
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(inverseLink));
        writer.writeInline("(");
        writer.writeInline(localArg);
        writer.writeLineRaw(");");

        writer.write(localArg, true);
        writer.writeInline(".set");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeInline("(");
        writer.writeInline(propertyArg);
        writer.writeLineRaw(");");

        writer.endBlock();

        // The recorded parameter types are the owner's qualified type and then the target type, in
        // the same order as the signature written above.
        nvList = new NameAndValues("add" + CodeWriter.capitalize(propertyName),
                                                                 new String[] {OrmGenerator.qualifyTypeName(config, owner.getType()), entityName});
        methods.add(nvList);
    }

    /**
     * Writes the accessors for a collection field named after the TableSpec. getXs() and add are
     * always written. get(key) and remove(key) are written only for Map and List. remove(value)
     * and the getElementByX lookup are written for every type except Map. List also gets a second
     * add that takes no index. Every method reads or writes the element property named by
     * singularName on each stored element.
     */
    public void generateCollectionAccessors(GeneratorSettings config, LinkInfo info, SourceWriter writer) {
        String javaType = null;
        TableSpec entityDescriptor = (TableSpec)info.getOwner();
        ModelElement3 forwardLink = info.getTarget();

        String propertyName = null;
        String singularName = null;
        // This must stay "aKey", because addCall writes that literal name into the put and add
        // calls, and it has to match the adder's key parameter.
        String keyArg = "aKey";
        String keyType = "int";
        String localArg = null;
        String propertyArg = null;

        // There are three naming cases. External links use label plus target name for both names.
        // Resolved internal links use label plus target name for the collection and the lowercased
        // target name for the element property. Other links use the uncapitalized target name for
        // both.
        if (info.isExternal()) {
            propertyName = info.getLabel() + CodeWriter.capitalize(forwardLink.getName().toLowerCase());
            singularName = propertyName;
        } else {
            if (info.isResolved()) {
                propertyName = info.getLabel() + CodeWriter.capitalize(forwardLink.getName().toLowerCase());
                singularName = forwardLink.getName().toLowerCase();
            } else {
                propertyName = CodeWriter.uncapitalize(forwardLink.getName());
                singularName = propertyName;
            }
        }

        javaType = CodeWriter.safeName(config.getJavaVersion(),OrmUtils.getQualifiedName(forwardLink));
        javaType = OrmGenerator.qualifyTypeName(config, javaType);

        String columnName = entityDescriptor.getName();

        String keyPrimitive = entityDescriptor.getKeyType() + "Object ";
        // This is the simple name of the element type, taken after the last '.'. For example,
        // "app.model.OrderLine" gives "OrderLine". With no dot, lastIndexOf returns -1, so the
        // substring starts at 0 and the whole string is kept.
        String entityName = entityDescriptor.getElementType().substring(entityDescriptor.getElementType().lastIndexOf(".") + 1);

        String collectionType = entityDescriptor.getCollectionType();
        // Binding mode 2 adds generic type arguments. Modes 1 and 2 write casts and standard
        // collection calls such as values(), size() and put. Any other value writes getIterator(),
        // toArray() with no argument, and add with a key.
        int bindingMode = config.getMaxDepth();

        writer.write("public ", true);
        writer.writeInline(javaType);
        writer.writeInline("[] get");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName) + "s()");
        writer.startDefaultBlock();

        String genericType = "";
        String iteratorType = "";

        // In mode 2 the temporary list is typed with the target type and the iterator with the
        // element type, so the written loop needs no raw types.
        if (bindingMode == 2) {
            genericType = "<" + javaType + ">";
            String elementType = OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType());
            iteratorType = "<" + elementType + ">";
        }

        // The written getter copies each element's property into a list and returns it as a typed
        // array sized to the list, so an empty collection gives a zero-length array.
        writer.writeLine("java.util.ArrayList" + genericType + " lValues = new java.util.ArrayList" + genericType + "(5);", true);

        writer.write("for(java.util.Iterator" + iteratorType + " ", true);
        writer.writeInline("lIter");
        writer.writeInline(" = ");
        writer.writeInline(columnName);
        writer.writeInline(".");
        writer.writeInline(iteratorCall(bindingMode, collectionType));
        writer.writeInline(";");

        writer.writeInline("lIter");
        writer.writeInline(".hasNext();");

        writer.writeInline(")");
        writer.startDefaultBlock();
        writer.write("lValues.add(", true);
        writer.writeInline("((");
        writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
        writer.writeInline(")");
        writer.writeInline("lIter");
        writer.writeInline(".next()).get");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
        writer.writeLineRaw("());");
        writer.endBlockOptional(false);


        NameAndValues nvList = new NameAndValues("get" + CodeWriter.capitalizeIfNotAcronym(propertyName) + "s", null);

        methods.add(nvList);

        writer.write("return ", true);
        writer.writeInline("(");
        writer.writeInline(javaType);
        writer.writeInline("[])");
        writer.writeInline("lValues.toArray(new ");
        writer.writeInline(javaType);
        writer.writeInline("[");

        writer.writeLineRaw("lValues.size()]);");
        writer.endBlock();

        // keyType is an int index for List. Otherwise it is Integer, or String when the entity's
        // key type is "string". Only the Map and List methods below use it.
        if  (collectionType.equals("List")) {
            keyType = "int";
        } else {
            keyType = "Integer";

            if ("string".equals(entityDescriptor.getKeyType())) {
                keyType = "String";
            }
        }

        // The keyed getter returns the property of the element stored under the key, or null when
        // the lookup yields null.
        if (collectionType.equals("Map") || collectionType.equals("List")) {
            writer.write("public ", true);
            writer.writeInline(javaType);
            writer.writeInline(" get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            writer.writeInline("(");
            writer.writeInline(keyType);
            writer.writeInline(" ");
            writer.writeInline(keyArg);
            writer.writeInline(")");
            writer.startDefaultBlock();

            writer.write(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()), true);
            writer.writeInline(" lValue = ");

            // Modes 1 and 2 cast the result of get to the qualified element type. Other modes
            // assign it directly.
            if (bindingMode == 1 || bindingMode == 2) {
                writer.writeInline("((");
                writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
                writer.writeInline(")");
                writer.writeInline(columnName);
                writer.writeInline(".get(");
                writer.writeInline(keyArg);
                writer.writeInline("));");
            } else {
                writer.writeInline(columnName);
                writer.writeInline(".get(");
                writer.writeInline(keyArg);
                writer.writeInline(");");
            }

            writer.writeNewLine();
            writer.write("if(lValue != null)", true);
            writer.startDefaultBlock();

            writer.write("return ", true);
            writer.writeInline("lValue.get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
            writer.writeLineRaw("();");
            writer.endBlockOptional(false);

            writer.write("else", true);
            writer.startDefaultBlock();
            writer.writeLine("return null;", true);
            writer.endBlockOptional(false);
            writer.endBlock();

            nvList = new NameAndValues("get" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                                           new String[] {keyType});
            methods.add(nvList);
        }

        // localArg names the element parameter, foreignArray names the local array in the written
        // code, and propertyArg names the value parameter.
        localArg = "a" + CodeWriter.capitalizeIfNotAcronym(entityName);
        String foreignArray = "l" + CodeWriter.capitalizeIfNotAcronym(columnName);
        propertyArg = "a" + CodeWriter.capitalizeIfNotAcronym(singularName);

        // The value remover copies the collection into an array and loops over that copy. Removing
        // from the collection inside the loop therefore does not disturb the iteration, and every
        // element whose property equals the argument is removed.
        if (!collectionType.equals("Map")) {
            writer.write("public void remove", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            writer.writeInline("(");
            writer.writeInline(javaType);
            writer.writeInline(" ");
            writer.writeInline(propertyArg);
            writer.writeInline(")");
            writer.startDefaultBlock();

            writer.write(OrmGenerator.qualifyTypeName(config,entityDescriptor.getElementType()), true);
            writer.writeInline("[] ");
            writer.writeInline(foreignArray);
            writer.writeInline(" = ");
            // In modes 1 and 2, toArray gets a new element-typed array sized to the collection,
            // and the result is cast to that array type.
            if (bindingMode == 1 || bindingMode == 2) {
                writer.writeInline("(");
                writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
                writer.writeInline("[]");
                writer.writeInline(")");
            }
            writer.writeInline(columnName);
            writer.writeInline(".");
            writer.writeInline(toArrayCall(bindingMode, collectionType));
            writer.writeInline("(");
            if (bindingMode == 1 || bindingMode == 2) {
                writer.writeInline("new ");
                writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
                writer.writeInline("[");
                writer.writeInline(columnName);
                writer.writeInline(".size()]");
            }
            writer.writeLineRaw(");");

            writer.write("for(int i = 0; i < ", true);
            writer.writeInline(foreignArray);
            writer.writeInline(".length; i++)");
            writer.startDefaultBlock();

            writer.write("if(", true);
            writer.writeInline(foreignArray);
            writer.writeInline("[i]");
            writer.writeInline(".get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
            writer.writeInline("().equals(");
            writer.writeInline(propertyArg);
            writer.writeInline("))");
            writer.startDefaultBlock();
            writer.write(columnName, true);
            writer.writeInline(".remove(");
            writer.writeInline(foreignArray);
            writer.writeInline("[i]");
            writer.writeLineRaw(");");
            writer.endBlockOptional(false);
            writer.endBlockOptional(false);
            writer.endBlock();
            nvList = new NameAndValues("remove" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                       new String[] {javaType});

            methods.add(nvList);
        }

        // The key remover hands the key straight to the collection's remove. With a
        // java.util.List, an int key picks the remove-by-index overload.
        if (collectionType.equals("Map") || collectionType.equals("List")) {
            writer.write("public void remove", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            writer.writeInline("(");
            writer.writeInline(keyType);
            writer.writeInline(" ");
            writer.writeInline(keyArg);
            writer.writeInline(")");
            writer.startDefaultBlock();

            writer.write(columnName, true);
            writer.writeInline(".remove(");
            writer.writeInline(keyArg);
            writer.writeLineRaw(");");

            writer.endBlock();
            nvList = new NameAndValues("remove" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                       new String[] {keyType});
            methods.add(nvList);
        }

        // The written adder sets the element's property to the value before inserting the element,
        // so the stored element already carries it. Map and List adders take the key first.
        writer.write("public void add", true);
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
        writer.writeInline("(");

        if (collectionType.equals("Map") || collectionType.equals("List")) {
            writer.writeInline(keyType);
            writer.writeInline(" ");
            writer.writeInline(keyArg);
            writer.writeInline(", ");
        }

        writer.writeInline(OrmGenerator.qualifyTypeName(config,entityDescriptor.getElementType()));
        writer.writeInline(" ");
        writer.writeInline(localArg);
        writer.writeInline(", ");
        writer.writeInline(javaType);
        writer.writeInline(" ");
        writer.writeInline(propertyArg);
        writer.writeInline(")");
        writer.startDefaultBlock();

        writer.write(localArg, true);
        writer.writeInline(".set");
        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
        writer.writeInline("(");
        writer.writeInline(propertyArg);
        writer.writeLineRaw(");");

        writer.write(columnName, true);
        writer.writeInline(".");
        writer.writeInline(addCall(bindingMode, collectionType));
        writer.writeInline(localArg);
        writer.writeLineRaw(");");

        writer.endBlock();

        // For the first recorded parameter, Map records "Object" and List records "int". Other
        // types record nothing before the element and value types.
        if (collectionType.equals("Map")) {
            nvList = new NameAndValues("add" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                       new String[] {"Object", OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()), javaType});
        } else if (collectionType.equals("List")) {
            nvList = new NameAndValues("add" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                                  new String[] {"int", OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()), javaType});
        } else {
            nvList = new NameAndValues("add" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                                  new String[] {OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()), javaType});
        }

        methods.add(nvList);

        // List gets a second adder with no index, which calls add(element) on the collection.
        if (collectionType.equals("List")) {
            writer.write("public void add", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            writer.writeInline("(");

            writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
            writer.writeInline(" ");
            writer.writeInline(localArg);
            writer.writeInline(", ");
            writer.writeInline(javaType);
            writer.writeInline(" ");
            writer.writeInline(propertyArg);
            writer.writeInline(")");
            writer.startDefaultBlock();

            writer.write(localArg, true);
            writer.writeInline(".set");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
            writer.writeInline("(");
            writer.writeInline(propertyArg);
            writer.writeLineRaw(");");

            writer.write(columnName, true);
            writer.writeInline(".add(");
            writer.writeInline(localArg);
            writer.writeLineRaw(");");

            writer.endBlock();

            nvList = new NameAndValues("add" + CodeWriter.capitalizeIfNotAcronym(propertyName),
                                                       new String[] {OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()), javaType});
            methods.add(nvList);
        }

        // The lookup, written for every type except Map, returns the first element whose property
        // equals the argument, or null when none does. Unlike the other methods, it is not added
        // to the methods list.
        if (!collectionType.equals("Map")) {
            writer.write("public ", true);
            writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
            writer.writeInline(" get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(entityName));
            writer.writeInline("By");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            writer.writeInline("(");
            writer.writeInline(javaType);
            writer.writeInline(" ");
            writer.writeInline(propertyArg);
            writer.writeInline(")");
            writer.startDefaultBlock();

            writer.write(OrmGenerator.qualifyTypeName(config,entityDescriptor.getElementType()), true);
            writer.writeInline("[] ");
            writer.writeInline(foreignArray);
            writer.writeInline(" = ");
            if (bindingMode == 1 || bindingMode == 2) {
                writer.writeInline("(");
                writer.writeInline(OrmGenerator.qualifyTypeName(config,entityDescriptor.getElementType()));
                writer.writeInline("[]");
                writer.writeInline(")");
            }
            writer.writeInline(columnName);
            writer.writeInline(".");
            writer.writeInline(toArrayCall(bindingMode, collectionType));
            writer.writeInline("(");
            if (bindingMode == 1 || bindingMode == 2) {
                writer.writeInline("new ");
                writer.writeInline(OrmGenerator.qualifyTypeName(config, entityDescriptor.getElementType()));
                writer.writeInline("[");
                writer.writeInline(columnName);
                writer.writeInline(".size()]");
            }

            writer.writeLineRaw(");");

            writer.write("for(int i = 0; i < ", true);
            writer.writeInline(foreignArray);
            writer.writeInline(".length; i++)");
            writer.startDefaultBlock();

            writer.write("if(", true);
            writer.writeInline(foreignArray);
            writer.writeInline("[i]");
            writer.writeInline(".get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(singularName));
            writer.writeInline("().equals(");
            writer.writeInline(propertyArg);
            writer.writeInline("))");
            writer.startDefaultBlock();

            writer.write("return ", true);
            writer.writeInline(foreignArray);
            writer.writeLineRaw("[i];");
            writer.endBlockOptional(false);
            writer.endBlockOptional(false);

            writer.writeLine("return null;", true);
            writer.endBlock();
        }
    }

    /**
     * Returns the iterator expression that goes after the field name. Map in modes 1 and 2
     * iterates over values(). Other collections in those modes call iterator(), and any other mode
     * calls getIterator().
     */
    private String iteratorCall(int bindingMode, String collectionType) {
        if (bindingMode == 1 || bindingMode == 2) {
            if (collectionType.equals("Map")) {
                return "values().iterator()";
            } else {
                return "iterator()";
            }
        }

        return "getIterator()";
    }

    /**
     * Returns the method name only, because the caller writes the parentheses and any array
     * argument. Map in modes 1 and 2 gets "values().toArray". Every other case gets "toArray".
     */
    private String toArrayCall(int bindingMode, String collectionType) {
        if ((bindingMode == 1 || bindingMode == 2)) {
            if (collectionType.equals("Map")) {
                return "values().toArray";
            } else {
                return "toArray";
            }
        }
        return "toArray";
    }

    /**
     * Returns the start of the adder's insert call, and the caller appends the element and ")".
     * Map gives "put(aKey, " in modes 1 and 2 and "add(aKey, " otherwise. List gives "add(aKey, ".
     * Anything else gives "add(".
     */
    private String addCall(int bindingMode, String collectionType) {
        if ((bindingMode == 1 || bindingMode == 2)) {
            if (collectionType.equals("Map")) {
                return "put(aKey, ";
            }
        } else {
            if (collectionType.equals("Map")) {
                return "add(aKey, ";
            }
        }

        if (collectionType.equals("Map")) {
            if (bindingMode == 1 || bindingMode == 2) {
                return "put(aKey, ";
            } else {
                return "add(aKey, ";
            }
        } else if (collectionType.equals("List")) {
            return "add(aKey, ";
        } else {
            return "add(";
        }
    }

    /**
     * Returns the live list from the last generate call, or null before any call. A later generate
     * call replaces the list instead of changing it.
     */
    public ArrayList getItems() {
        return this.methods;
    }
}
