package xmisupport.importing;

/** An importer that the scanner of ImporterScannerTest finds: it names a relationship type and has no handler. */
public class ScannedImporter {
}
