package com.vp.instantgenerator.rest.java;

import com.vp.instantgenerator.java.JavaUtilities;

/**
 * The helper the REST Java templates reach as {@code $utilities}: the Java template helpers.
 */
public class RestJavaUtilities extends JavaUtilities {
}
