/*
 * Describes a fixed parameter named ctx of type javax.ejb.EntityContext, with kind code 'e', no
 * value and no descriptor. Every getter returns a constant, so the element it receives only
 * reaches the MemberBase constructor.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;

class EntityContextMethod extends MemberBase
		{
			final EntityContextGenerator owner;
			
			protected EntityContextMethod(EntityContextGenerator owner, ModelElement3 element) {
				super(element);
				this.owner = owner;
			}

			@Override
			public String getParameterName() {
				return "ctx";
			}
		
			@Override
			public boolean isStatic() {
				return true;
			}
		
			@Override
			public Object getValue() {
				return null; 
			}
		
			@Override
			public String getDescriptor() {
				return null;
			}
		
			@Override
			public String getDisplayName() {
				return "EntityContext";
			}

			@Override
			public String getQualifiedName() {
				return "javax.ejb.EntityContext";
			}
		
			@Override
			public char getKindCode() {
				return 'e';
			}
		}
