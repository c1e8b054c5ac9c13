/*
 * Collects source file paths, parses them into one shared symbol table, and answers type lookups
 * against that table. Callers queue paths with addFile or addFiles, then scanAll passes each path
 * to scanFile. scanFile feeds the file to a single reused Parser, which writes symbols into the
 * Scope. registerLibraries seeds a few library interfaces. resolve turns a simple or dotted type
 * name into a BeanEntry, trying the full name first, then single-type imports, then on-demand
 * imports.
 */
package syntax;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.lang.model.SourceVersion;

import app.util.Logger;
import app.codesync4.CodeSyncException;
import app.codesync4.FileAccess;
import app.ast2.ChainNode;
import app.ast2.CompositeAstNode;
import app.model11.ImportResolver;
import app.model11.NamedRef;
import app.ejb.mapping2.InterfaceTypes;
import codegen.style.CodeStyle;

public class BeanRepository {
   private FileAccess source;
   /**
    * Raw list of String paths waiting for scanAll; it is emptied after each scan pass.
    */
   private ArrayList pendingFiles;
   private Scope symbolTable;
   /**
    * Created on the first scanned file and bound to symbolTable. Later files reuse it by swapping
    * in a new token manager. It is set back to null after a parse failure, so the next file gets a
    * fresh parser.
    */
   private Parser scanner;

   public BeanRepository(FileAccess source) {
      this.source = source;
      pendingFiles = new ArrayList();
      symbolTable = new Scope();
   }

   /**
    * A null stream from the FileAccess means there is nothing to scan. The reader uses either the
    * system default encoding or the text encoding configured in CodeStyle. If building the reader
    * fails, the failure is only logged and reader stays null.
    */
   private void scanFile(String filename) throws FileNotFoundException, IOException, CodeSyncException {
      InputStream json;
      InputStreamReader reader = null;

      json = source.openInput(filename);
      if (json == null) {
         return;
      }
      try {
         if (CodeStyle.getInstance().getTextFileEncodingUseSystemDefault()) {
            reader = new InputStreamReader(json);
         }
         else {
            String fileEncoding = CodeStyle.getInstance().getTextFileEncoding();
            reader = new InputStreamReader(json, fileEncoding);
         }
      }
      catch (Throwable t) {
         Logger.logWarning(t);
      }
      // A parse failure is logged at info level and not rethrown, so one bad file does not stop
      // the rest of the batch.
      try {
         if (scanner == null) {
            scanner = new Parser(reader);
            scanner.setScope(symbolTable);
         }
         else {
            CharStream charStream;
            TokenManager tokenManager;

            charStream = new CharStream(reader);
            tokenManager = new TokenManager(charStream);
            scanner.setTokenManager(tokenManager);
         }
         scanner.parseUnit();
      }
      catch (Throwable t) {
         Logger.logInfo("unable to scan class in file: " + filename + "; " + t.getMessage());
         scanner = null;
      }
      // Closing the InputStreamReader also closes the stream it wraps, so the raw stream is closed
      // directly only when no reader was built.
      if (reader != null) {
         reader.close();
      }
      else {
         json.close();
      }
   }

   public void scanAll() {
      // Errors thrown while opening or closing a file are logged per file and the loop goes on.
      // The queue is cleared afterwards, including any paths that failed.
      for (String filepath : (ArrayList<String>)pendingFiles) {
         try {
            scanFile(filepath);
         }
         catch (Throwable t) {
            Logger.logError(t);
         }
      }
      pendingFiles.clear();
   }

   /**
    * Adds the names of three library interfaces to their packages, so lookups find them even
    * though their sources are never scanned. Each one is added as an interface symbol with index 1
    * and no outer type.
    */
   public void registerLibraries() {
      NodeBuilder namespace;

      namespace = symbolTable.getNamespace("javax.ejb", true);
      namespace.addSymbol(Node2.KIND_INTERFACE, InterfaceTypes.sessionSynchronizationInterface.getName(), 1, null);
      namespace = symbolTable.getNamespace("javax.persistence", true);
      namespace.addSymbol(Node2.KIND_INTERFACE, InterfaceTypes.entityManagerInterface.getName(), 1, null);
      namespace = symbolTable.getNamespace("java.io", true);
      namespace.addSymbol(Node2.KIND_INTERFACE, InterfaceTypes.serializableInterface.getName(), 1, null);
   }

   public void addFile(String filepath) {
      pendingFiles.add(filepath);
   }

   public void addFiles(String[] filepaths) {
      // A null array adds nothing.
      int size = filepaths != null ? filepaths.length : 0;
      for (int i = 0; i < size; i++) {
         pendingFiles.add(filepaths[i]);
      }
   }

   public Node2[] findByName(String name) {
      return symbolTable.findAllByName(name);
   }

   public void dispose() {
      symbolTable.dispose();
   }

   private static final String primitiveTypes[] = { "int", "short", "float", "double", "boolean", "char", "byte", "long", "void" };

   public static boolean isPrimitive(String testType) {
      // Scans the table from last entry to first. Matching is exact and case-sensitive, and a null
      // argument matches nothing. Because "void" is in the table, it counts as primitive here.
      for (int i = primitiveTypes.length; i > 0; i--) {
         if (primitiveTypes[i - 1].equals(testType)) {
            return true;
         }
      }
      return false;
   }

   public static boolean isPrimitiveType(String testType) {
      return isPrimitive(testType);
   }

   /** A primitive or wrapper type, which is written without a package. */
   public static boolean isBuiltInType(String testType) {
      return isPrimitive(testType) || isWrapper(testType);
   }

   /** A keyword or literal of the Java language, which no type can be named. */
   public static boolean isReservedName(String name) {
      // A null name is rejected before it reaches SourceVersion.
      return name != null && SourceVersion.isKeyword(name);
   }

   private static final String wrapperTypes[] = { "String", "Character", "Integer", "Boolean", "Double", "Byte", "Short",
                                                  "Long", "Float" };

   public static boolean isWrapper(String testType) {
      for (int i = wrapperTypes.length; i > 0; i--) {
         if (wrapperTypes[i - 1].equals(testType)) {
            return true;
         }
      }
      return false;
   }

   /**
    * findEntry, findBean and lookup all delegate unchanged to resolve.
    */
   public BeanEntry findEntry(String typeName, ImportResolver importResolver) {
      return resolve(typeName, importResolver);
   }

   public BeanEntry findBean(String typeName, ImportResolver importResolver) {
      return resolve(typeName, importResolver);
   }

   public BeanEntry lookup(String typeName, ImportResolver importResolver) {
      return resolve(typeName, importResolver);
   }

   /**
    * Returns null for primitive names and for names found nowhere. Example: "Order" with the
    * single import "shop.model.Order" strips ".Order" to get the namespace "shop.model" and looks
    * up Order there. If the table lacks it, an ImportedType carrying "shop.model" is returned with
    * a null binding.
    */
   public BeanEntry resolve(String typeName, ImportResolver importResolver) {
      Node2 symbol;
      boolean hasDot;

      if (BeanRepository.isPrimitive(typeName)) {
         return null;
      }
      symbol = null;
      // The test is index > 0, so a name that starts with a dot is not treated as qualified. Only
      // dotted names try the full-name lookup first.
      hasDot = typeName.indexOf(".") > 0;
      if (hasDot) {
         symbol = symbolTable.findSymbolByFullName(typeName);
      }
      ChainNode importName = null;
      CompositeAstNode altName = null;
      if (symbol == null) {
         NamedRef[] imports;
         int size;
         
         // first try the single-type imports whose name ends with the type name
         imports = importResolver.getSingleImports();
         size = imports != null ? imports.length : 0;
         // Stops at the first import that yields a symbol. Checking for "." + typeName stops
         // "Order" from matching an import that ends in "SubOrder".
         for (int i = 0; i < size && symbol == null; i++) {
            String importNodeName;

            importNodeName = imports[i].getName();
            if (importNodeName.endsWith("." + typeName)) {
               String namespace;
               
               namespace = importNodeName.substring(0, importNodeName.length() - (typeName.length() + 1));
               symbol = symbolTable.findSymbol(namespace, typeName);
               if (symbol == null) {
                  // not in the symbol table: keep the imported type with its package
                  symbol = new ImportedType(typeName, namespace);
               }
               else
                  importName = imports[i].getSpec();
            }
         }
      }
      if (symbol == null) {
         // next search the namespaces named by the on-demand imports
         NamedRef[] imports;
         int size;
         
         imports = importResolver.getOnDemandImports();
         size = imports != null ? imports.length : 0;
         // Each wildcard name is used as a namespace. Scope.findSymbol can also read it as a
         // type's full name, so a wildcard over a class can resolve one of its nested types.
         for (int i = 0; i < size && symbol == null; i++) {
            String wildcard;

            wildcard = imports[i].getName();
            symbol = symbolTable.findSymbol(wildcard, typeName);
            if (symbol != null) {
               importName = imports[i].getSpec();
               altName = imports[i].getAltSpec();
            }
         }
      }
      // An alternate spec from an on-demand import takes precedence. Otherwise the entry carries
      // the spec of the import that matched, or null when the name was resolved by its full name
      // or became an ImportedType.
      if (symbol != null) {
         if (altName != null)
            return new BeanEntry(symbol, altName);
         else
            return new BeanEntry(symbol, importName);
      }
      return null;
   }

}
