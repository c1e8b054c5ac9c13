/*
 * Combines several JAR files into one output JAR by copying each entry's name and bytes in input
 * order, with a variant that filters the entries of an input named orm.jar. Both merge methods
 * open the output first and stream every entry of each existing input through one reused buffer.
 * Both close their streams in finally blocks. A ZipException while writing an entry, such as a
 * name already written from an earlier input, drops that entry, so the first occurrence wins.
 * Missing inputs go to reportMissing, which posts a log message, and merging continues with the
 * next input.
 */
package app.ddl2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import app.report.LogMessage;
import app.bus.MessageBus;

public class JarMerger {

	
	/**
	 * Copies all entries of every existing input into jarFile; the manifest that JarInputStream
	 * reads on opening is not returned by getNextJarEntry, so it is not copied.
	 */
	public static void mergeJars(File jarFile, File fromJars[]) throws java.io.IOException {
	        JarOutputStream jos = new JarOutputStream(new FileOutputStream(jarFile));

	        // One buffer serves every entry; its size only sets how many read calls each entry
	        // takes.
	        byte buffer[] = new byte[50 * 1024];

	        try {
	            for (int i = 0; i < fromJars.length; i++) {
	                File inputFile = fromJars[i];
	                if (inputFile.exists()) {
	                    JarInputStream jis = new JarInputStream(new FileInputStream(inputFile));
	                    try {
	                        JarEntry jarEntry = jis.getNextJarEntry();
	                        while (jarEntry != null) {
	                            try {
	                                // Only the name is carried over, so the source entry's time,
	                                // size and compression settings are not copied.
	                                jos.putNextEntry(new java.util.zip.ZipEntry(jarEntry.getName()));
	                                // read returns -1 at the end of the current entry, not the
	                                // whole file, which ends this inner loop.
	                                int l = jis.read(buffer);
	                                while (l >= 0) {
	                                    jos.write(buffer, 0, l);
	                                    l = jis.read(buffer);
	                                }
	                                jos.closeEntry();
	                            } catch (java.util.zip.ZipException ignored) {
	                                // entries that cannot be written (e.g. duplicates) are skipped
	                            } finally {
	                                // Advancing here runs even after a skipped entry; without it
	                                // the outer loop would retry the same entry forever.
	                                jis.closeEntry();
	                                jarEntry = jis.getNextJarEntry();
	                            }
	                        }
	                    } finally {
	                        jis.close();
	                    }
	                } else {
	                    // A missing input adds nothing to the output and does not stop the merge.
	                    reportMissing(inputFile);
	                }
	            }
	        } finally {
	            jos.close();
	        }
	    }

	    /**
	     * Returns true as soon as any file's name is exactly log4j.jar, and false for an empty
	     * array.
	     */
	    private static boolean containsLog4j(File[] files) {
	        for (int i = 0; i < files.length; i++) {
	            if (files[i].getName().equals("log4j.jar")) {
	                return true;
	            }
	        }
	        return false;
	    }

	    /**
	     * Merges the given JARs, with special filtering for entries of orm.jar.
	     * 
	     * @param jarFile
	     *            output file
	     * @param fromJars
	     *            input files
	     * @param skipOrmPackages
	     *            If set, only the org/orm/ entries of orm.jar are written.
	     * @param filterLog4j
	     *            If set and skipOrmPackages is not, the org/orm/ entries of orm.jar are left out.
	     * @throws IOException
	     *            if reading or writing a JAR fails
	     */
	    public static void mergeJarsFiltered(File jarFile, final File fromJars[], boolean skipOrmPackages,
	            boolean filterLog4j) throws java.io.IOException {
	        // Other inputs are copied unchanged; only an input whose name is exactly orm.jar
	        // (case-sensitive) is filtered.
	        JarOutputStream jos = new JarOutputStream(new FileOutputStream(jarFile));

	        byte buffer[] = new byte[50 * 1024];

	        try {
	            for (int i = 0; i < fromJars.length; i++) {
	                File inputFile = fromJars[i];
	                if (inputFile.exists()) {
	                    JarInputStream jis = new JarInputStream(new FileInputStream(inputFile));
	                    try {
	                        JarEntry jarEntry = jis.getNextJarEntry();
	                        while (jarEntry != null) {
	                            try {
	                                boolean write = true;
	                                // Example for orm.jar: with skipOrmPackages set,
	                                // org/orm/A.class is written and com/x/B.class is not. With
	                                // only filterLog4j set, the reverse happens. With neither flag
	                                // set, both entries are written.
	                                if (inputFile.getName().equals("orm.jar")) {
	                                    boolean ormEntry = jarEntry.getName().startsWith("org/orm/");
	                                    if (skipOrmPackages) {
	                                        write = ormEntry;
	                                    } else if (filterLog4j) {
	                                        write = !ormEntry;
	                                    }
	                                }
	                                // A skipped entry still has unread data; closeEntry in the
	                                // finally block discards it before the next entry.
	                                if (write) {
	                                    jos.putNextEntry(new java.util.zip.ZipEntry(jarEntry.getName()));
	                                    int l = jis.read(buffer);
	                                    while (l >= 0) {
	                                        jos.write(buffer, 0, l);
	                                        l = jis.read(buffer);
	                                    }
	                                    jos.closeEntry();
	                                }
	                            } catch (java.util.zip.ZipException ignored) {
	                                // entries that cannot be written (e.g. duplicates) are skipped
	                            } finally {
	                                jis.closeEntry();
	                                jarEntry = jis.getNextJarEntry();
	                            }
	                        }
	                    } finally {
	                        jis.close();
	                    }
	                } else {
	                    reportMissing(inputFile);
	                }
	            }
	        } finally {
	            jos.close();
	        }
	    }

	    /**
	     * Posts a message about a missing input file.
	     * 
	     * @param inputFile
	     *            The missing file.
	     */
	    public static void reportMissing(File inputFile) {
	        // The message text is the absolute path followed by " not found.", so it names the
	        // file even when a relative path was given.
	        LogMessage logMessage = new LogMessage();
	        logMessage.setLevel(3);
	        logMessage.setText(inputFile.getAbsolutePath() + " not found.");
	       MessageBus.getInstance().post(logMessage);
	    }
}
