/*
 * Declares what a holder of type parameters must provide: index lookup, positional access, child
 * insertion and moves, locking and an owner. The default methods build on those: getFactory
 * returns getOwner, both parameter counts come from getTypeParameters with a null array counted as
 * zero, and getTypeParameter and insertTypeParameter forward to getAt and insertChild.
 */
package app.model3;

import app.codesync.CodeElementHolder;

public interface MemberHolder
{
    //
	// Members
  	//
  	public int indexOf(TypeParameter2 child);

    public TypeParameter2 getAt(int index);

  	public boolean insertChild(int kind, ModelElement2 child);
  	public boolean addChild(ModelElement2 child);

    public TypeParameter2[] getTypeParameters();

  	public int countChildren();

  	public boolean moveChildTo(ModelElement2 child, int kind);

  	public CodeElementHolder getOwner();

  	//
	// locking
  	//
  	public void setLocked(boolean flag);
  	public boolean isEmpty();

  	public default CodeElementHolder getFactory() {
  		return getOwner();
  	}

  	public default boolean insertTypeParameter(int index, TypeParameter2 parameter) {
  		return insertChild(index, parameter);
  	}

  	public default int getTypeParameterCount() {
  		TypeParameter2[] parameters = getTypeParameters();
  		return parameters == null ? 0 : parameters.length;
  	}

  	public default int countTypeParameters() {
  		return getTypeParameterCount();
  	}

  	public default TypeParameter2 getTypeParameter(int index) {
  		return getAt(index);
  	}
}
