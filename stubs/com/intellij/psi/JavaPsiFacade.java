/*
 * Stand-in for the Java PSI facade of later versions of the IntelliJ platform, which no registry
 * serves (the served openapi 7.0.3 predates it). It hands on to that version's PsiManager, which
 * held the same lookups.
 */
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class JavaPsiFacade {

    private final PsiManager manager;

    private JavaPsiFacade(PsiManager manager) {
        this.manager = manager;
    }

    public static JavaPsiFacade getInstance(Project project) {
        return new JavaPsiFacade(PsiManager.getInstance(project));
    }

    public PsiPackage findPackage(String qualifiedName) {
        return manager.findPackage(qualifiedName);
    }

    public PsiElementFactory getElementFactory() {
        return manager.getElementFactory();
    }
}
