/*
 * Holds the running product's identity in static fields (names, short name, edition number,
 * product id, edition name lists) and fills them from a product_edition.properties file. Loading
 * the class runs the static initializer, which passes a font ignore list to FontLoader and then
 * calls loadProductEdition, so the field defaults are replaced before any caller reads them.
 * loadProductEdition finds the file through locateConfigFile and reads the edition and product
 * keys, prefixed by the vpproduct system property when it is set. It then lets the copy returned
 * by AppPaths.resolveFile override the edition and maps the resulting pair onto the fields.
 * setEdition writes a new edition name into a writable copy of the file and then reloads, so every
 * field is recomputed from disk instead of being patched in place.
 */
package app.config2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import app.util.AppPaths;
import app.resources.FontLoader;
import app.util.Logger;

/**
 * All state is static and shared by the whole process. Each load assigns the fields one at a time,
 * so there is no single moment at which they all change together.
 */
public class ProductEdition {

  /**
   * These defaults describe the VP Professional edition. Java runs static field initializers and
   * static blocks in textual order, so the loadProductEdition call in the static block below runs
   * after these and overwrites them.
   */
  public static String productName = "Model Workbench Professional Edition";
  public static String productFamily = "Model Workbench";
  /**
   * loadProductEdition maps edition names to these numbers: 14 Enterprise, 13 Simulacian, 12
   * Professional, 11 Animacian, 10 PHP, 9 .NET, 8 Java, 7 Standard, 6 Analyst, 5 Modeler, 4
   * Workflowmatic, 3 Personal, 2 Community, 1 Viewer, and -1 for a null or unknown name.
   * setEdition maps the numbers back to names but has no case for 10.
   */
  public static int edition = 12;
  public static String shortName = "VP PE"; // product code + edition code
  /**
   * productFamily and brandCode are assigned only in the VP branch and in the branches whose
   * editionCode is 'p' or 'g'. Every other product keeps whatever an earlier load or these
   * initializers left.
   */
  public static String brandCode = "VP";

  public static String version = "14.1";
  public static String versionNumber = "14.1";
  public static String releaseDate = "20170605";
  /**
   * Each product branch sets one letter here, for example 'u' for VP and 'a' for every DB-VA and
   * DBVA code. The initial 't' survives only if no branch matches.
   */
  public static char editionCode = 't';
  /**
   * The SDE codes use the tens digit for the code and the units digit for the edition. For
   * example, SDE-NB gives 31 to 37, and SDE-NB Standard is 33. In each of those groups Viewer ends
   * in 7 and the Community fallback ends in 6.
   */
  public static int productId = 2;
  /**
   * These lists are null until a load assigns them. Some branches assign EditionConstants arrays
   * and others build fresh arrays on every load. The last step of a load fills one-element arrays
   * only while they are still null.
   */
  public static String[] editionNames;
  public static String[] editionShortNames;
  /**
   * Holds the absolute path of the file the last load tried to read. It is set before the file is
   * opened so the logged error can name it. It stays null if locating the file throws on the first
   * load.
   */
  public static String configPath;
  
  // used in 'product_edition.properties'
    public static String editionKey;
    /**
     * productKey keeps the key the last load used to read the product. productCode keeps the
     * product value as read, before the DB-VA, DBVA and SDE codes are collapsed to VP. setEdition
     * prefixes productCode to "edition" when it writes into the AppPaths copy.
     */
    public static String productKey;
    public static String productCode;

  /**
   * A non-null ProductEditionInstaller.lastFailedTarget is returned at once, without an existence
   * check. Otherwise the candidates are tried in this order: sde/ under the working directory,
   * sde/ under the install path, ../resources/, and the working directory itself. If none exists,
   * the last candidate is still returned, so the caller's FileInputStream throws and the load ends
   * with a logged error.
   */
  private static File locateConfigFile() {
    if (ProductEditionInstaller.lastFailedTarget != null) {
        return ProductEditionInstaller.lastFailedTarget;
    }
    File cfg = null;
    cfg = new File("sde/product_edition.properties");
    if (cfg.exists() == false) {
        // The install path is joined by plain string concatenation, so the candidate lands inside
        // the install directory only if getInstallPath returns a trailing separator.
        String installPath = InstallPaths.getInstallPath();
        cfg = new File( installPath + "sde/product_edition.properties");
    }
    if (cfg.exists() == false) {
        cfg = new File("../resources/product_edition.properties");
    }
    if (cfg.exists() == false) {
        cfg = new File("product_edition.properties");
    }
    
    return cfg;
  }
  
  /**
   * Prefers the AppPaths copy when it exists and otherwise uses the searched file. With writable
   * set, it also checks that the chosen file can really be opened for output. If it cannot, the
   * method falls back to the AppPaths location even when no file exists there yet, and FileWriter
   * creates it later provided its directory exists.
   */
  private static File resolveConfigFile(boolean writable) {
      File cfg = AppPaths.resolveFile("product_edition.properties");
      if (cfg.exists() == false) {
        cfg = locateConfigFile();
      }
      if (writable) {
          boolean ok = cfg.canWrite();
          if (ok) {
              try {
                  // Opening in append mode tests writability without truncating the file. An
                  // actual open reports failures that canWrite, which only checks access rights,
                  // does not.
                  new FileOutputStream(cfg, true).close();
              } catch (IOException e) {
                  ok = false;
              }
          }
          if (ok == false) {
              // This location is returned without an existence or write check, so a failure to
              // write here surfaces only as the logged IOException in setEdition.
              cfg = AppPaths.resolveFile("product_edition.properties");
          }
      }
      return cfg;
  }
  
  /**
   * Saves newEdition as an edition name, then reloads. The whole property set is read from the
   * read-side file, one key is replaced, and the set is written to the write-side file. When those
   * two files differ, the AppPaths copy receives a full copy of the other file's properties.
   * Passing the current edition returns at once and touches no file.
   */
  public static void setEdition(int newEdition) {
      if (newEdition == edition) {
          return;
      }
      // This is the read side: it uses the AppPaths copy if present, otherwise the searched file,
      // with no writability check.
      File cfg = resolveConfigFile(false);
      
      Properties properties = new Properties();
      // If the file cannot be opened, the IOException is only logged and properties stays empty,
      // so the write below stores just the edition key. A parse error inside load is reported and
      // the partly filled set is kept.
      try {
          FileInputStream in = new FileInputStream(cfg);
          try {
              properties.load(in);
          } catch (Exception e) {
              Logger.reportException(e);
          } finally {
              in.close();
          }
      } catch (IOException e) {
          Logger.logException(e);
      }
      
      
      // The file is resolved again for writing, and the result may differ from the file just read.
      cfg = resolveConfigFile(true);
      
      // This local editionKey shadows the static field, which this method never assigns. The
      // reload at the end updates the field.
      String editionKey = "edition";
      String vpproduct = System.getProperty("vpproduct", "");
      // When vpproduct is set to X, the key becomes Xedition, the first key loadProductEdition
      // reads. When vpproduct is unset, the key is prefixed only when writing into the AppPaths
      // copy. For example, productCode VP gives VPedition, which is the key the override step in
      // loadProductEdition looks up as prod + "edition".
      if ((vpproduct != null) && (vpproduct.length() > 0)) {
          editionKey = vpproduct + editionKey; 
      } else {
          File fileAtHome = AppPaths.resolveFile("product_edition.properties");
          // File.equals compares abstract pathnames, so the same file reached through a different
          // spelling of its path does not count as equal and gets the plain key.
          if (cfg.equals(fileAtHome)) {
              editionKey = productCode + editionKey;
          }
      }

      // Numbers without a case, including 10, keep the Community default. Case -1 writes an empty
      // string, which loadProductEdition treats as a missing edition: it rereads the unprefixed
      // keys instead.
      String name = "Community";
      switch (newEdition) {
      case -1: name = ""; break;
      case 1 : name = "Viewer"; break;
      case 2 : name = "Community"; break;
      case 3 : name = "Personal"; break;
      case 4 : name = "Workflowmatic"; break;
      case 5 : name = "Modeler"; break;
      case 6 : name = "Analyst"; break;
      case 7 : name = "Standard"; break;
      case 8 : name = "Java"; break;
      case 9 : name = ".NET"; break;
      case 11: name = "Animacian"; break;
      case 12: name = "Professional"; break;
      case 13: name = "Simulacian"; break;
      case 14: name = "Enterprise"; break;
      default: break;
      }
      // put replaces any existing value under this key. Every other key read above is written back
      // unchanged.
      properties.put(editionKey, name);
      
      try {
          // FileWriter creates or truncates the target and encodes with the platform default
          // charset. Properties.store writes a comment line for the empty comment and a timestamp
          // comment line before the entries.
          FileWriter out = new FileWriter(cfg);
          properties.store(out, "");
          out.close();
      } catch (IOException e) {
          Logger.logException(e);
      }
      
      // reload properties and related values
      loadProductEdition();
  }
  
  /**
   * Recomputes every identity field from disk. It reads the base file, lets the AppPaths copy
   * override the edition, applies the Enterprise marker file, normalises product codes, and then
   * maps the product and edition strings onto names, ids and edition lists. Any Throwable,
   * including a missing file, ends the method with a logged error, and fields assigned before the
   * failure keep their new values.
   */
  private static void loadProductEdition() {
    try {
        File cfg = locateConfigFile();
        // The path is recorded before the file is opened so the error message names it even when
        // opening fails.
        configPath = cfg.getAbsolutePath();

        Properties p = new Properties();
        // An open failure throws to the outer handler and aborts the load. A parse error inside
        // load is only logged, and the partly filled properties are used.
        FileInputStream in = new FileInputStream( cfg);
        try {
            p.load( in);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            in.close();
        }
        
        
        String editionKey = "edition";
        String productKey = "product";
        // vpproduct prefixes both keys: for example, X gives Xedition and Xproduct. When the
        // property is unset, the plain keys are read.
        String vpproduct = System.getProperty("vpproduct", "");
        if ((vpproduct != null) && (vpproduct.length() > 0)) {
            editionKey = vpproduct + editionKey; 
            productKey = vpproduct + productKey; 
        }
        
        
        String ed = p.getProperty( editionKey);
        String prod = p.getProperty( productKey);
        
        // The override runs unless the base edition is exactly Viewer, which includes the case
        // where ed is null. It looks up prod + "edition" in the AppPaths copy, the same key
        // setEdition writes there, and only a non-null value replaces ed.
        if (!"Viewer".equals(ed)) {
            File cfg1 = AppPaths.resolveFile("product_edition.properties");
            if (cfg1.exists()) {
                // in1 is opened outside the try, so a failure to open it goes to the outer handler
                // and aborts the whole load, not just the override.
                FileInputStream in1 = new FileInputStream( cfg1);

                Properties p1 = new Properties();
                try {
                    p1.load( in1);
                    String ed1 = p1.getProperty(prod + "edition");
                    if (ed1 != null) {
                        ed = ed1;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                } finally {
                    in1.close();
                }
            }
        }
        
        // A null edition also passes this test, so a missing edition becomes Enterprise when
        // ../resources/archimetric.txt exists. Only an explicitly empty edition is exempt.
        if ( !"".equals(ed)) {
            File jes = new File( "../resources/archimetric.txt");
            if (jes.exists()) {
                  ed = "Enterprise";
            }
        }
        
        // productCode keeps the product as read, before the collapse below, so setEdition can
        // still prefix keys with the original code.
        ProductEdition.productCode = prod;
        // The five listed DB-VA and DBVA codes collapse to VP Standard whatever edition was
        // stored. The four listed SDE codes collapse to VP and keep their edition. For example,
        // SDE-NB with Modeler ends up as VP Modeler with productId 4.
        if ("DB-VA".equals(prod) || "DBVA-EC".equals(prod) || "DBVA-NB".equals(prod) || "DBVA-IJ".equals(prod) || "DBVA-VS".equals(prod)) {
            prod = "VP";
            ed = "Standard";
        } else if ("SDE-EC".equals(prod) || "SDE-NB".equals(prod) || "SDE-IJ".equals(prod) || "SDE-VS".equals(prod)) {
            prod = "VP";
        }
        
        // fall back to the unprefixed keys when no edition was found
        if ((ed == null) || ed.length()== 0) {
            // The fallback rereads the plain keys, and prod comes back uncollapsed. So an SDE code
            // whose edition was missing reaches its own branch below: SDE-NB with no edition key
            // anywhere gets edition -1 and productId 36.
            editionKey = "edition";
            productKey = "product";
            ed = p.getProperty( editionKey);
            prod = p.getProperty( productKey);
            productCode = prod;
        }
        
        // For the product whose branch sets editionCode 'g', Simulacian is promoted to Enterprise
        // before the numeric mapping, which gives edition 14.
        if ("Simulacian".equals(ed) && "Agilian".equals(prod)) {
            ed = "Enterprise";
        }
        
        // Records the keys actually used, which are the plain keys when the fallback ran.
        ProductEdition.editionKey = editionKey;
        ProductEdition.productKey = productKey;

        // A null or unrecognised edition gives -1. isEnterprise depends on the 14 set here or
        // later in a product branch.
        if ("Enterprise".equals(ed)) {
            edition = 14;
        } else if ("Simulacian".equals(ed)) {
            edition = 13;
        } else if ("Professional".equals(ed)) {
                edition = 12;
        } else if ("Animacian".equals(ed)) {
            edition = 11;
        } else if ("Standard".equals(ed)) {
            edition = 7;
        } else if ("Analyst".equals(ed)) {
            edition = 6;
        } else if ("Modeler".equals(ed)) {
            edition = 5;
        } else if ("Personal".equals(ed)) {
            edition = 3;
        } else if ("Java".equals(ed)) {
            edition = 8;
        } else if (".NET".equals(ed)) {
            edition = 9;
        } else if ("PHP".equals(ed)) {
            edition = 10;
        } else if ("Viewer".equals(ed)) {
            edition = 1;
        } else if ("Workflowmatic".equals(ed)) {
            edition = 4;
        } else if ("Community".equals(ed)) {
            edition = 2;
        } else {
            edition = -1;
        }
        
        // Each product branch resets the version fields and picks the names and id from the
        // edition. Editions without a case of their own take the branch's last else. For example,
        // VP with Java, .NET or a null edition gets the Community name and productId 6, while
        // edition stays 8, 9 or -1.
        if ("VP".equals(prod) || "VP-UML".equals(prod)) {
              editionCode = 'u';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              brandCode = "VP";
              if ("Enterprise".equals(ed)) {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Enterprise Edition";
                  shortName = "VP EE";
                  productId = 1;
              } else if ("Professional".equals(ed)) {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Professional Edition";
                  shortName = "VP PE";
                  productId = 2;
              } else if ("Standard".equals(ed)) {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Standard Edition";
                  shortName = "VP SE";
                  productId = 3;
              } else if ("Modeler".equals(ed)) {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Modeler Edition";
                  shortName = "VP ME";
                  productId = 4;
              } else if ("Personal".equals(ed)) { // VP Personal
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Personal Edition";
                  shortName = "VP LE";
                  productId = 5;
              } else if ("Viewer".equals(ed)) {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Viewer";
                  shortName = "VP VE";
                  productId = 7;
              } else {
                  productFamily = "Model Workbench";
                  productName = "Model Workbench Community Edition";
                  shortName = "VP CE";
                  productId = 6;
              }
              // The shared arrays are assigned by reference, not copied, so writing into
              // editionNames also changes the EditionConstants array.
              editionNames = EditionConstants.vpEditionNames;
              editionShortNames = EditionConstants.vpEditionCodes;
              
        } else if ("SDE-EC".equals(prod)) {
              editionCode = 'e';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              // The ids here run from 11 to 17: Viewer is 17, and the Community fallback, which
              // also covers null and unlisted editions, is 16.
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for Eclipse";
                  shortName = "SDE EE-EC";
                  productId = 11;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for Eclipse";
                  shortName = "SDE PE-EC";
                  productId = 12;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for Eclipse";
                  shortName = "SDE SE-EC";
                  productId = 13;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for Eclipse";
                  shortName = "SDE ME-EC";
                  productId = 14;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for Eclipse";
                  shortName = "SDE LE-EC";
                  productId = 15;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for Eclipse";
                  shortName = "SDE VE-EC";
                  productId = 17;
              } else {
                  productName = "Smart Development Environment Community Edition for Eclipse";
                  shortName = "SDE CE-EC";
                  productId = 16;
              }
              editionNames = EditionConstants.sdeEcEditionNames;
              editionShortNames = EditionConstants.sdeEcEditionCodes;
        } else if ("SDE-IJ".equals(prod)) {
              editionCode = 'i';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for IntelliJ";
                  shortName = "SDE EE-IJ";
                  productId = 51;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for IntelliJ";
                  shortName = "SDE PE-IJ";
                  productId = 52;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for IntelliJ";
                  shortName = "SDE SE-IJ";
                  productId = 53;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for IntelliJ";
                  shortName = "SDE ME-IJ";
                  productId = 54;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for IntelliJ";
                  shortName = "SDE LE-IJ";
                  productId = 55;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for IntelliJ";
                  shortName = "SDE VE-IJ";
                  productId = 57;
              } else {
                  productName = "Smart Development Environment Community Edition for IntelliJ";
                  shortName = "SDE CE-IJ";
                  productId = 56;
              }
              editionNames = EditionConstants.sdeIjEditionNames;
              editionShortNames = EditionConstants.sdeIjEditionCodes;
        } else if ("SDE-JB".equals(prod)) {
              editionCode = 'j';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for JBuilder";
                  shortName = "SDE EE-JB";
                  productId = 21;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for JBuilder";
                  shortName = "SDE PE-JB";
                  productId = 22;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for JBuilder";
                  shortName = "SDE SE-JB";
                  productId = 23;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for JBuilder";
                  shortName = "SDE ME-JB";
                  productId = 24;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for JBuilder";
                  shortName = "SDE LE-JB";
                  productId = 25;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for JBuilder";
                  shortName = "SDE VE-JB";
                  productId = 27;
              } else {
                  productName = "Smart Development Environment Community Edition for JBuilder";
                  shortName = "SDE CE-JB";
                  productId = 26;
              }
              editionNames = EditionConstants.sdeJbEditionNames;
              editionShortNames = EditionConstants.sdeJbEditionCodes;
        } else if ("SDE-JD".equals(prod)) {
              editionCode = 'd';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for JDeveloper";
                  shortName = "SDE EE-JD";
                  productId = 61;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for JDeveloper";
                  shortName = "SDE PE-JD";
                  productId = 62;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for JDeveloper";
                  shortName = "SDE SE-JD";
                  productId = 63;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for JDeveloper";
                  shortName = "SDE ME-JD";
                  productId = 64;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for JDeveloper";
                  shortName = "SDE LE-JD";
                  productId = 65;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for JDeveloper";
                  shortName = "SDE VE-JD";
                  productId = 67;
              } else {
                  productName = "Smart Development Environment Community Edition for JDeveloper";
                  shortName = "SDE CE-JD";
                  productId = 66;
              }
              editionNames = EditionConstants.sdeJdEditionNames;
              editionShortNames = EditionConstants.sdeJdEditionCodes;
        } else if ("SDE-NB".equals(prod)) {
              editionCode = 'n';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for NetBeans";
                  shortName = "SDE EE-NB";
                  productId = 31;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for NetBeans";
                  shortName = "SDE PE-NB";
                  productId = 32;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for NetBeans";
                  shortName = "SDE SE-NB";
                  productId = 33;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for NetBeans";
                  shortName = "SDE ME-NB";
                  productId = 34;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for NetBeans";
                  shortName = "SDE LE-NB";
                  productId = 35;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for NetBeans";
                  shortName = "SDE VE-NB";
                  productId = 37;
              } else {
                  productName = "Smart Development Environment Community Edition for NetBeans";
                  shortName = "SDE CE-NB";
                  productId = 36;
              }
              editionNames = EditionConstants.sdeNbEditionNames;
              editionShortNames = EditionConstants.sdeNbEditionCodes;
        } else if ("SDE-WW".equals(prod)) {
              editionCode = 'w';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for WebLogic Workshop";
                  shortName = "SDE EE-WW";
                  productId = 71;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for WebLogic Workshop";
                  shortName = "SDE PE-WW";
                  productId = 72;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for WebLogic Workshop";
                  shortName = "SDE SE-WW";
                  productId = 73;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for WebLogic Workshop";
                  shortName = "SDE ME-WW";
                  productId = 74;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for WebLogic Workshop";
                  shortName = "SDE LE-WW";
                  productId = 75;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for WebLogic Workshop";
                  shortName = "SDE VE-WW";
                  productId = 77;
              } else {
                  productName = "Smart Development Environment Community Edition for WebLogic Workshop";
                  shortName = "SDE CE-WW";
                  productId = 76;
              }
              editionNames = EditionConstants.sdeWwEditionNames;
              editionShortNames = EditionConstants.sdeWwEditionCodes;
        } else if ("SDE-VS".equals(prod)) {
              editionCode = 'v';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for Visual Studio";
                  shortName = "SDE EE-VS";
                  productId = 41;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for Visual Studio";
                  shortName = "SDE PE-VS";
                  productId = 42;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for Visual Studio";
                  shortName = "SDE SE-VS";
                  productId = 43;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for Visual Studio";
                  shortName = "SDE ME-VS";
                  productId = 44;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for Visual Studio";
                  shortName = "SDE LE-VS";
                  productId = 45;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for Visual Studio";
                  shortName = "SDE VE-VS";
                  productId = 47;
              } else {
                  productName = "Smart Development Environment Community Edition for Visual Studio";
                  shortName = "SDE CE-VS";
                  productId = 46;
              }
              editionNames = EditionConstants.sdeVsEditionNames;
              editionShortNames = EditionConstants.sdeVsEditionCodes;
        } else if ("SDE-CT".equals(prod)) {
              editionCode = 'r';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              if ("Enterprise".equals(ed)) {
                  productName = "Smart Development Environment Enterprise Edition for C++";
                  shortName = "SDE EE-CT";
                  productId = 81;
              } else if ("Professional".equals(ed)) {
                  productName = "Smart Development Environment Professional Edition for C++";
                  shortName = "SDE PE-CT";
                  productId = 82;
              } else if ("Standard".equals(ed)) {
                  productName = "Smart Development Environment Standard Edition for C++";
                  shortName = "SDE SE-CT";
                  productId = 83;
              } else if ("Modeler".equals(ed)) {
                  productName = "Smart Development Environment Modeler Edition for C++";
                  shortName = "SDE ME-CT";
                  productId = 84;
              } else if ("Personal".equals(ed)) {    // SDE Personal
                  productName = "Smart Development Environment Personal Edition for C++";
                  shortName = "SDE LE-CT";
                  productId = 85;
              } else if ("Viewer".equals(ed)) {
                  productName = "Smart Development Environment Viewer for C++";
                  shortName = "SDE VE-CT";
                  productId = 87;
              } else {
                  productName = "Smart Development Environment Community Edition for C++";
                  shortName = "SDE CE-CT";
                  productId = 86;
              }
              editionNames = EditionConstants.sdeCtEditionNames;
              editionShortNames = EditionConstants.sdeCtEditionCodes;
              
        } else if ("DB-VA".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              productName = "DB Visual Architect";
              shortName = "DBVA";
              productId = 91;
              editionNames = new String[] {
                      "DB Visual Architect", 
                      "DB Visual Architect PHP Edition",
                      "DB Visual Architect .NET Edition",
                      "DB Visual Architect Java Edition",
                      "DB Visual Architect Viewer",
              };              
              editionShortNames = new String[] {
                      "DBVA", 
                      "DBVA PHP",
                      "DBVA .NET",
                      "DBVA Java",
                      "DBVA Viewer",
              };              
              
        } else if ("DBVA-EC".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              productName = "DB Visual Architect for Eclipse";
              shortName = "DBVA EC";
              productId = 94;
              editionNames = new String[] {
                      "DB Visual Architect for Eclipse", 
                      "DB Visual Architect Java Edition for Eclipse",
                      "DB Visual Architect Viewer for Eclipse",
              };
              editionShortNames = new String[] {
                      "DBVA EC", 
                      "DBVA Java-EC",
                      "DBVA Viewer-EC",
              };              
              
        } else if ("DBVA-JB".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              // Only Java and Viewer have names of their own. Any other edition, including
              // Professional, Standard or null, gets the Professional name and id 96. The Viewer
              // case lists only itself, while the other two cases list all three editions.
              if ("Java".equals(ed)) {
                  productName = "DB Visual Architect Java Edition for JBuilder";
                  shortName = "DBVA Java-JB";
                  productId = 97;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for JBuilder", 
                          "DB Visual Architect Java Edition for JBuilder",
                          "DB Visual Architect Viewer for JBuilder",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-JB", 
                          "DBVA Java-JB",
                          "DBVA Viewer-JB",
                  };              
              } else if ("Viewer".equals(ed)) {
                  productName = "DB Visual Architect Viewer for JBuilder";
                  shortName = "DBVA Viewer-JB";
                  productId = 122;
                  editionNames = new String[] {
                          "DB Visual Architect Viewer for JBuilder"
                  };              
                  editionShortNames = new String[] {
                          "DBVA Viewer-JB"
                  };              
              } else {
                  productName = "DB Visual Architect Professional Edition for JBuilder";
                  shortName = "DBVA PE-JB";
                  productId = 96;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for JBuilder", 
                          "DB Visual Architect Java Edition for JBuilder",
                          "DB Visual Architect Viewer for JBuilder",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-JB", 
                          "DBVA Java-JB",
                          "DBVA Viewer-JB",
                  };              
              }
              
              
        } else if ("DBVA-IJ".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              productName = "DB Visual Architect for IntelliJ";
              shortName = "DBVA IJ";
              productId = 98;
              editionNames = new String[] {
                      "DB Visual Architect for IntelliJ", 
                      "DB Visual Architect Java Edition for IntelliJ",
                      "DB Visual Architect Viewer for IntelliJ",
              };              
              editionShortNames = new String[] {
                      "DBVA IJ", 
                      "DBVA Java-IJ",
                      "DBVA Viewer-IJ",
              };              
              
        } else if ("DBVA-NB".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              productName = "DB Visual Architect for NetBeans";
              shortName = "DBVA NB";
              productId = 100;
              editionNames = new String[] {
                      "DB Visual Architect for NetBeans", 
                      "DB Visual Architect Java Edition for NetBeans",
                      "DB Visual Architect Viewer for NetBeans",
              };              
              
              editionShortNames = new String[] {
                      "DBVA NB", 
                      "DBVA Java-NB",
                      "DBVA Viewer-NB",
              };              
              
        } else if ("DBVA-JD".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              // This uses the same three-way split as the DBVA-JB branch, with ids 103 for Java,
              // 125 for Viewer and 102 for everything else.
              if ("Java".equals(ed)) {
                  productName = "DB Visual Architect Java Edition for JDeveloper";
                  shortName = "DBVA Java-JD";
                  productId = 103;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for JDeveloper", 
                          "DB Visual Architect Java Edition for JDeveloper",
                          "DB Visual Architect Viewer for JDeveloper",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-JD", 
                          "DBVA Java-JD",
                          "DBVA Viewer-JD",
                  };              
                  
              } else if ("Viewer".equals(ed)) {
                  productName = "DB Visual Architect Viewer for JDeveloper";
                  shortName = "DBVA Viewer-JD";
                  productId = 125;
                  editionNames = new String[] {
                          "DB Visual Architect Viewer for JDeveloper" 
                  };              
                  editionShortNames = new String[] {
                          "DBVA Viewer-JD" 
                  };              
              } else {
                  productName = "DB Visual Architect Professional Edition for JDeveloper";
                  shortName = "DBVA PE-JD";
                  productId = 102;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for JDeveloper", 
                          "DB Visual Architect Java Edition for JDeveloper",
                          "DB Visual Architect Viewer for JDeveloper",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-JD", 
                          "DBVA Java-JD",
                          "DBVA Viewer-JD",
                  };              
              }
              
        } else if ("DBVA-WW".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              // This uses the same three-way split again, with ids 105 for Java, 126 for Viewer
              // and 104 for everything else.
              if ("Java".equals(ed)) {
                  productName = "DB Visual Architect Java Edition for WebLogic Workshop";
                  shortName = "DBVA Java-WW";
                  productId = 105;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for WebLogic Workshop", 
                          "DB Visual Architect Java Edition for WebLogic Workshop",
                          "DB Visual Architect Viewer for WebLogic Workshop",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-WW", 
                          "DBVA Java-WW",
                          "DBVA Viewer-WW",
                  };              
              } else if ("Viewer".equals(ed)) {
                  productName = "DB Visual Architect Viewer for WebLogic Workshop";
                  shortName = "DBVA Viewer-WW";
                  productId = 126;
                  editionNames = new String[] {
                          "DB Visual Architect Viewer for WebLogic Workshop" 
                  };              
                  editionShortNames = new String[] {
                          "DBVA Viewer-WW" 
                  };              
              } else {
                  productName = "DB Visual Architect Professional Edition for WebLogic Workshop";
                  shortName = "DBVA PE-WW";
                  productId = 104;
                  editionNames = new String[] {
                          "DB Visual Architect Professional Edition for WebLogic Workshop", 
                          "DB Visual Architect Java Edition for WebLogic Workshop",
                          "DB Visual Architect Viewer for WebLogic Workshop",
                  };              
                  editionShortNames = new String[] {
                          "DBVA PE-WW", 
                          "DBVA Java-WW",
                          "DBVA Viewer-WW",
                  };              
              }
              
        } else if ("DBVA-VS".equals(prod)) {
              editionCode = 'a';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              productName = "DB Visual Architect for Visual Studio";
              shortName = "DBVA VS";
              productId = 106;
              editionNames = new String[] {
                      "DB Visual Architect for Visual Studio", 
                      "DB Visual Architect .NET Edition for Visual Studio",
                      "DB Visual Architect Viewer for Visual Studio",
              };              
              editionShortNames = new String[] {
                      "DBVA VS", 
                      "DBVA .NET-VS ",
                      "DBVA Viewer-VS ",
              };              
              
        } else if ("Logizian".equals(prod)) {
              // The edition lists here are fresh arrays built on every load. productFamily and
              // brandCode are switched away from the VP defaults only in this branch and in the
              // 'g' branch.
              editionCode = 'p';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              editionNames = new String[] {
                      "Logizian Simulacian", 
                      "Logizian Animacian", 
                      "Logizian Analyst Edition",
                      "Logizian Modeler Edition",
                      "Logizian for Workflowmatic",
                      "Logizian Viewer",
              };              
              editionShortNames = new String[] {
                      "LZ SN", 
                      "LZ AN",
                      "LZ AE",
                      "LZ ME",
                      "LZ WF",
                      "LZ VE",
              };              
              
              
              productFamily = "Logizian";
              brandCode = "LZ";
              // Animacian is shown under the Simulacian name and id 118, and it also raises
              // edition from 11 to 13. Any unmatched edition, including null, falls to the Modeler
              // name with id 110, and edition stays as mapped above.
              if ("Analyst".equals(ed)) {
                  productName = "Logizian Analyst Edition";
                  shortName = "LZ AE";
                  productId = 111;
              } else if ("Viewer".equals(ed)) {
                  productName = "Logizian Viewer";
                  shortName = "LZ VE";
                  productId = 116;
              } else if ("Professional".equals(ed)) {
                  productName = "Logizian Professional Edition";
                  shortName = "LZ PE";
                  productId = 113;
              } else if ("Standard".equals(ed)) {
                  productName = "Logizian Standard Edition";
                  shortName = "LZ SE";
                  productId = 112;
              } else if ("Animacian".equals(ed)) {
                  edition = 13;
                  productName = "Logizian Simulacian";
                  shortName = "LZ SN";
                  productId = 118;
              } else if ("Simulacian".equals(ed)) {
                  productName = "Logizian Simulacian";
                  shortName = "LZ SN";
                  productId = 118;
              } else if ("Workflowmatic".equals(ed)) {
                  version = "14.1";
                  versionNumber = "14.1";
                  productName = "Logizian for Workflowmatic";
                  shortName = "LZ WF";
                  productId = 119;
              } else {
                  productName = "Logizian Modeler Edition";
                  shortName = "LZ ME";
                  productId = 110;
              }
              
        } else if ("Agilian".equals(prod)) {
              // The edition lists here are fresh arrays built on every load, and their order
              // differs from the productId order.
              editionCode = 'g';
              version = "14.1";
              versionNumber = "14.1";
              releaseDate = "20170605";
              
              editionNames = new String[] {
                      "Agilian Enterprise", 
                      "Agilian Standard Edition", 
                      "Agilian Viewer",
              };              
              editionShortNames = new String[] {
                      "AG EE", 
                      "AG SE",
                      "AG VE",
              };              
              
              productFamily = "Agilian";
              brandCode = "AG";
              // Professional is shown under the Enterprise name with id 133, and edition is raised
              // from 12 to 14, so isEnterprise returns true. Standard, Community, null and any
              // other edition fall to the Standard name with id 131.
              if ("Viewer".equals(ed)) {
                  productName = "Agilian Viewer";
                  shortName = "AG VE";
                  productId = 130;
              } else if ("Professional".equals(ed)) {
                  edition = 14;
                  productName = "Agilian Enterprise";
                  shortName = "AG EE";
                  productId = 133;
              } else if ("Enterprise".equals(ed)) {
                  productName = "Agilian Enterprise";
                  shortName = "AG EE";
                  productId = 133;
              } else {
                  productName = "Agilian Standard Edition";
                  shortName = "AG SE";
                  productId = 131;
              }
              
              
        }
      
        // editionNames is never cleared at the start of a load, so this one-element fallback
        // applies only while no earlier load or branch has assigned it. On later loads, a product
        // that matches no branch keeps the previous lists along with the previous names and ids.
        if (editionNames == null) {
            editionNames = new String[] { productName };
            editionShortNames = new String[] { shortName };
        }
      
    } catch (Throwable e) {
        // The message carries the cause and the path that was tried.
        Logger.logError("Cannot read " + "Product and Edition" + " from " + configPath + ": " + e);
    }
  }

  static {
      // The font ignore list is searched in ../resources/, then sde/ under the working directory,
      // then sde/ under the install path, which is a different order from the properties search.
      // The last candidate is passed to FontLoader.load even if it does not exist.
      File file = new File("../resources/ignorefonts.txt");
      if (file.exists() == false) {
          file = new File("sde/ignorefonts.txt");
      }
      if (file.exists() == false) {
          String installPath = InstallPaths.getInstallPath();
          file = new File(installPath + "sde/ignorefonts.txt");
      }
      FontLoader.load(file);
      // This runs during class initialization, so the first use of any member of this class
      // triggers the file read. Errors are logged inside loadProductEdition rather than thrown, so
      // a bad or missing file does not stop the class from initializing.
      loadProductEdition();
  }

  /**
   * Returns true only for edition 14. That value comes from an Enterprise edition, from the
   * Enterprise marker file, or, in the 'g' product, from Simulacian or Professional. The Animacian
   * raise gives 13, so it does not count.
   */
  public static boolean isEnterprise() {
      return edition == 14;
  }
}
