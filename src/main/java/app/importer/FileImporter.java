package app.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.wsdl.Namespaces;
import app.wsdl.DocumentModelLoader;
import app.util.Logger;
import app.model.ModelElement3;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.schema.model.ElementHandler;
import app.schema.model.ModelElementFactory;

/**
 * Import Model Elements From an external File.
 *
 * Exceptions thrown while resolving imports get logged.
 */
public class FileImporter
{
  public FileImporter() {
  }

  /**
   * Imports the File specified in the Import Context into the project.
   *
   * @param context Import Context includes the file to be imported and the project.
   * @return The Import Result
   */
  public ImportResult importFile(ImportContext context) {
    // Every file visited by the recursion adds its messages to this one list, so warnings from
    // nested imports all end up in the top-level result.
    ArrayList messages = new ArrayList();

    ImportResult result = resolveImports(context,
                                         new DocumentModelLoader(context),
                                         new ArrayList(),
                                         messages);

    // Messages are left unset when there are none, so callers see null rather than an empty array.
    if ( (result != null) && !messages.isEmpty()) {
      //Copy messages to an array and set them on the Import Result
      String[] resultMessages = new String[messages.size()];
      messages.toArray(resultMessages);
      result.setMessages(resultMessages);
    }

    return result;
  }

  /**
   * Process an Import Context
   * @param context
   * @param modelLoader The modelLoader for this Context
   * @param lfilesImported List of files previously imported in this set
   * @param vMsgs List of messages from this method.
   * @return The Import Result
   */
  private ImportResult resolveImports(ImportContext context, DocumentModelLoader modelLoader, List lfilesImported, List vMsgs) {
    ModelElement3 result = null;

    File file = context.getFile();

    XmlDocument2 document2 = new XmlDocument2();
    XmlDocument xmlDoc = document2.parse(file);
    modelLoader.setXmlDocument(document2);
    XmlElement rootElement = xmlDoc.getRootElement();

    //Create a first pass version of the model.
    ElementHandler handler = ModelElementFactory.getInstance().createElement(rootElement, null, modelLoader);
    if (handler != null) {
      // This stays null when the factory has no handler for the root element; the loader is then
      // finished with a null model and the result holds no model.
      result = handler.create(rootElement, null, modelLoader);
    }

    //Deal with any imports on this file.
    //The imports are kept as locations in the modelLoader.
    String[] slocations = modelLoader.getImportLocations();
    if (slocations != null) {
      // A file is put on the shared list only if it declares imports. A file with no imports never
      // enters the list, so the cycle check cannot match it.
      lfilesImported.add(file);

      //Import the imported files
      int lImportArrayLength = slocations.length;
      for (int ictLoop = 0; ictLoop < lImportArrayLength; ictLoop++) {

        String location = slocations[ictLoop];
        try {
          File fileImport = new File(location);

          //Determine absolute path of the import
          if (!fileImport.isAbsolute()) {
            // A relative location is resolved against the importing file's folder, not the working
            // directory.
            fileImport = new File(file.getParent(), location);
          }

          boolean lFoundCycle = false;
          String lFoundCycleMessage = null;
          int lImportedFilesSize = lfilesImported.size();

          //Make sure there aren't any cycles
          for (int lIndexImportedFile = 0;
               lIndexImportedFile < lImportedFilesSize; lIndexImportedFile++) {
            File lImportedFile = (File) lfilesImported.get(lIndexImportedFile);
            try {
              Logger.log("lImportedFile " + lImportedFile);
              Logger.log("lImportFile " + fileImport);
              // The comparison uses canonical files, so different spellings of the same path, such
              // as "./a.xsd" and "a.xsd", still count as one file.
              boolean lSame = Namespaces.isSameCanonicalFile(lImportedFile,
                  fileImport);
              if (lSame) {
                lFoundCycleMessage = "A cycle was detected in import : " +
                    fileImport.getAbsolutePath();
                lFoundCycle = true;
              }
              if (lFoundCycle) {
                break;
              }
            }
            catch (Exception e) {
              Logger.log(e);
            }
          }

          //Report cycles
          if (lFoundCycle) {
            // A cycle only skips that one import; the other imports of this file are still
            // processed.
            if (lFoundCycleMessage != null) {
              Logger.error(lFoundCycleMessage);
              vMsgs.add(lFoundCycleMessage);
            }
          } else { //If we got here, we have no cycles
            ImportContext childContext = new ImportContext();
            childContext.setFile(fileImport);
            childContext.setProject(context.getProject());
            DocumentModelLoader childModelLoader = new DocumentModelLoader(childContext);
            // The same list is passed down, so a file already on the current import path is not
            // followed into again.
            ImportResult childResult = resolveImports(childContext,
                                                      childModelLoader,
                                                      lfilesImported,
                                                      vMsgs);
            ModelElement3 childModel = childResult.getModel();

            // The location is registered even when the child model is null.
            modelLoader.addValueSpecification(location, childModel);

            if (childModel != null) { //If result was null, we added nothing
              modelLoader.addImportedLoader(childModelLoader);
            }
          }
        }
        catch (Exception e) {
          //If we get here, we ignore the problem and proceed
          Logger.log(e);
        }
      }

      lfilesImported.remove(lfilesImported.size() - 1);
    }

    // This runs after all child loaders have been attached, so imported models are available when
    // this file's model is finished.
    modelLoader.finishModels(result);

    //Finish up
    ImportResult elementContainer = new ImportResult();
    elementContainer.setModel(result);
    return elementContainer;
  }
}
