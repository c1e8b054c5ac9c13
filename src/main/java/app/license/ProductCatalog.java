package app.license;

import app.config2.EditionConstants;

/**
 * The products that the installation selector knows by id ("vp", "sdeec", "dbva", "lz", ...), in
 * the order it lists them, with the licence product names that belong to each and their editions.
 * A licence names its product in full ("Smart Development Environment Enterprise Edition for
 * Eclipse"); the selector matches it to a product id here.
 */
public class ProductCatalog {

    /** The selector's product ids, in the order its table sorts them. */
    public static final String[] PRODUCT_CODES = { "vp", "sdevs", "sdeec", "sdenb", "sdeij", "sdejb", "sdejd",
        "sdeww", "sdect", "dbva", "dbvaec", "dbvanb", "dbvaij", "dbvavs", "dbvajb", "dbvajd", "lz", "ag",
        "vpsuite", "dbvasuite" };

    /** The DB Visual Architect products, whose licences carry no edition the selector shows. */
    public static final String[] DBVA_CODES = { "dbva", "dbvaec", "dbvanb", "dbvaij", "dbvavs", "dbvajb", "dbvajd" };

    /** The IDE a product name ends with ("... for Eclipse"), and the id suffix it gives. */
    private static final String[][] IDE_SUFFIXES = { { "Visual Studio", "vs" }, { "Eclipse", "ec" },
        { "NetBeans", "nb" }, { "IntelliJ", "ij" }, { "JBuilder", "jb" }, { "JDeveloper", "jd" },
        { "WebLogic Workshop", "ww" }, { "C++", "ct" } };

    /** The edition names of the product lines, by the product id whose licences name them. */
    private static final Object[][] EDITIONS = { { "vp", EditionConstants.vpEditionNames },
        { "sdevs", EditionConstants.sdeVsEditionNames }, { "sdeec", EditionConstants.sdeEcEditionNames },
        { "sdenb", EditionConstants.sdeNbEditionNames }, { "sdeij", EditionConstants.sdeIjEditionNames },
        { "sdejb", EditionConstants.sdeJbEditionNames }, { "sdejd", EditionConstants.sdeJdEditionNames },
        { "sdeww", EditionConstants.sdeWwEditionNames }, { "sdect", EditionConstants.sdeCtEditionNames } };

    private static final String EDITION = " Edition";

    /**
     * The product id of a licence's product name, or null for a product the selector does not
     * know.
     */
    public static String getProductCode(String productName) {
        if (productName == null) {
            return null;
        }
        String name = productName.trim();
        if (name.equals(EditionConstants.vpSuiteName)) {
            return "vpsuite";
        }
        if (name.equals(EditionConstants.dbvaSuiteName)) {
            return "dbvasuite";
        }
        if (name.startsWith("Smart Development Environment")) {
            return withIde("sde", name, null);
        }
        if (name.startsWith("DB Visual Architect")) {
            return withIde("dbva", name, "dbva");
        }
        if (name.startsWith("Logizian")) {
            return "lz";
        }
        if (name.startsWith("Agilian")) {
            return "ag";
        }
        if (name.startsWith(EditionConstants.vpName)) {
            return "vp";
        }
        return null;
    }

    private static String withIde(String prefix, String name, String standalone) {
        for (String[] ide : IDE_SUFFIXES) {
            if (name.endsWith(" for " + ide[0])) {
                return prefix + ide[1];
            }
        }
        return standalone;
    }

    /**
     * Splits a licence's product name into the product and its edition ("Enterprise Edition");
     * the IDE part of a name ("for Eclipse") goes with the product. False when the name has no
     * edition.
     */
    public static boolean parseProductName(String productName, String[] productNames, String[] editionNames) {
        if (productName == null) {
            return false;
        }
        String name = productName.trim();
        String ide = "";
        int forIndex = name.indexOf(" for ");
        if (forIndex > 0) {
            ide = name.substring(forIndex);
            name = name.substring(0, forIndex);
        }
        if (!ProductInfo.parseProductName(name, productNames, editionNames)) {
            return false;
        }
        productNames[0] = productNames[0] + ide;
        return true;
    }

    /**
     * The edition names ("Enterprise Edition", ...) of a product id, best first; the product's one
     * name ("DB Visual Architect") where it has no editions; null for an unknown id.
     */
    public static String[] getEditionNames(String productCode) {
        for (Object[] line : EDITIONS) {
            if (line[0].equals(productCode)) {
                String[] names = (String[]) line[1];
                String[] editions = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    String[] product = new String[1];
                    String[] edition = new String[1];
                    editions[i] = parseProductName(names[i], product, edition) ? edition[0] : names[i];
                }
                return editions;
            }
        }
        for (String code : DBVA_CODES) {
            if (code.equals(productCode)) {
                return new String[] { "DB Visual Architect" };
            }
        }
        if ("lz".equals(productCode) || "ag".equals(productCode)) {
            return new String[] { "Enterprise" + EDITION, "Professional" + EDITION, "Standard" + EDITION };
        }
        return null;
    }
}
