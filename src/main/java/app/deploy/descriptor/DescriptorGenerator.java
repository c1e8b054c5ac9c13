/*
 * Declares one operation that writes an application server's deployment files into a directory and
 * returns the files it wrote.
 */
package app.deploy.descriptor;

import java.io.File;

import app.project.Project2;
import app.server.ServerConfig;

public interface DescriptorGenerator {
	File[] generateFiles(Project2 proj, ServerConfig config, File outputDir);
}
