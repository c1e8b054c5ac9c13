/*
 * Shared string names for converting traces to sequence elements: conversion type names, element
 * type names and property keys.
 */
package app.trace.constants;

/**
 * Fields in an interface are implicitly public, static and final, so any implementing class can
 * use these names unqualified.
 */
public interface TraceConstants {

	final String activationConversion = "ActivationToSequenceActivation";

	final String traceConversion = "MethodTraceToSequenceMessage";

	final String executionType = "Execution";

	final String activationType = "Activation";

	final String methodTraceType = "MethodTrace";

	final String classNameKey = "className";

	final String methodNameKey = "methodName";

	final String returnTypeKey = "returnType";

	final String lineNoKey = "lineNo";

	final String sourcePathKey = "sourcePath";

	final String hashCodeKey = "hashCode";

	final String isReturnKey = "isReturn";

	final String methodArgType = "MethodArg";

	final String typeKey = "type";
}
