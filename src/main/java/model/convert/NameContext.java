package model.convert;

/**
 * Handed to the qualifier so names resolve against a class's scope.
 */
public interface NameContext
   {
   // just an opaque handle for the purpose of name resolution
   }
