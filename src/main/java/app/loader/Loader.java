package app.loader;

import java.io.File;

import app.context.Context;

/**
 * A DDL file loader. Each loader writes one name of each of its three operations; the others
 * reach it through these defaults, so a caller may use any of them.
 */
public interface Loader {

   default String getDatabaseName() {
      return getProductName();
   }

   default String getProductName() {
      return getVersionName();
   }

   default String getVersionName() {
      return getName();
   }

   default String getName() {
      return getDatabaseName();
   }

   default int getBufferSize() {
      return getMaxSize();
   }

   default int getMaxSize() {
      return getFormatVersion();
   }

   default int getFormatVersion() {
      return getBufferSize();
   }

   /** Loads the file into a new context; null when the file can't be read. */
   default Context parseFile(File file, String encoding) {
      return load(file, encoding);
   }

   default Context load(File file, String encoding) {
      return loadDocument(file, encoding);
   }

   default Context loadDocument(File file, String encoding) {
      return parseFile(file, encoding);
   }
}
