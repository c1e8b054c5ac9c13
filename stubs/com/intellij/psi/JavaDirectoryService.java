/*
 * Stand-in for the Java directory service of later versions of the IntelliJ platform, which no
 * registry serves (the served openapi 7.0.3 predates it). It hands on to that version's
 * PsiDirectory, which told its own package.
 */
package com.intellij.psi;

public class JavaDirectoryService {

    private static final JavaDirectoryService instance = new JavaDirectoryService();

    public static JavaDirectoryService getInstance() {
        return instance;
    }

    public PsiPackage getPackage(PsiDirectory directory) {
        return directory.getPackage();
    }
}
