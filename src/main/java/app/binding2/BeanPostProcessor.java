/*
 * Prepares a batch of bean classes for output by deciding their order and attaching generated
 * interface models. filterBeans checks each class's mapping settings and annotations. It places
 * each class before or after the remote and local interface models it builds through
 * addRemoteInterface and addLocalInterface, and those builders also register the interfaces on the
 * bean. deleteGeneratedFiles separately removes a bean's source file and its sibling interface
 * files through the round-trip host.
 */
package app.binding2;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.association.EntityClassMapper;
import app.codesync4.RoundTripHost;
import app.codesync7.MessageLog;
import app.ejb.mapping2.AnnotationTypes;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb5.EjbClassWrapper;
import app.ejb5.OutlineBuilder;
import app.mapping4.ActionKind;
import app.model11.TypeNode;
import app.model12.Annotation2;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.util.Logger;
import app.model18.ClassDeclaration;
import app.signature.TypeReference;

public class BeanPostProcessor {
	/**
	 * Wraps the bean in a new model that always ends up carrying the remote annotation, and
	 * registers that model on the bean's interface list. It returns the model for the caller to
	 * add to the output.
	 */
	private TypeNode addRemoteInterface(TypeNode bean) {
		TypeNode model = new OutlineBuilder(bean);
		AnnotationSet ann = model.getAnnotations();
		// A missing annotation set is created; an existing set gets the remote annotation only if
		// it lacks it.
		if (ann == null) {
			ann = new AnnotationSet();
			ann.add(new AnnotationEntry(AnnotationTypes.remoteAnnotation, null));
			model.setAnnotations(ann);
		} else if (!ann.containsKey(AnnotationTypes.remoteAnnotation)) {
			ann.add(new AnnotationEntry(AnnotationTypes.remoteAnnotation, null));
		}
		String fqName = model.getName();
		// Qualifies the name with its package only when it has no dot yet; for example "Foo" in
		// package "a.b" becomes "a.b.Foo".
		if (fqName.indexOf(".") < 0
				&& model.getPackageName() != null
				&& model.getPackageName().length() > 0) {
			fqName = model.getPackageName() + "." + fqName;
		}
		// Models whose type info is NONE are returned but not registered. The contains check keeps
		// repeated runs from adding the same reference twice.
		if (model.getTypeInfo() != ActionKind.NONE) {
			TypeReference tRef = new TypeReference(model.getName(),	fqName);
			if (!(bean.getInterfaces().contains(tRef))) {
				bean.getInterfaces().add(tRef);
			}
		}
		return model;
	}

	/**
	 * Mirrors addRemoteInterface, using a different wrapper and the local annotation instead of
	 * the remote one.
	 */
	private TypeNode addLocalInterface(TypeNode bean) {
		TypeNode model = new EjbClassWrapper(bean);
		AnnotationSet ann = model.getAnnotations();
		if (ann == null) {
			ann = new AnnotationSet();
			ann.add(new AnnotationEntry(AnnotationTypes.localAnnotation, null));
			model.setAnnotations(ann);
		} else if (!ann.containsKey(AnnotationTypes.localAnnotation)) {
			ann.add(new AnnotationEntry(AnnotationTypes.localAnnotation, null));
		}
		String fqName = model.getName();
		if (fqName.indexOf(".") < 0
				&& model.getPackageName() != null
				&& model.getPackageName().length() > 0) {
			fqName = model.getPackageName() + "." + fqName;
		}
		if (model.getTypeInfo() != ActionKind.NONE) {
			TypeReference tRef = new TypeReference(model.getName(), fqName);
			if (!(bean.getInterfaces().contains(tRef))) {
				bean.getInterfaces().add(tRef);
			}
		}
		return model;
	}

	/**
	 * Returns null for a null array. Otherwise it returns every input class plus any generated
	 * interface models, with each class placed either before or after its own interface models.
	 */
	public ClassDeclaration[] filterBeans(final ClassDeclaration[] classes) {
		ClassDeclaration[] result = null;
		if (classes == null) {
			return result;
		}
		List newClasses = new ArrayList();
		TypeNode bean;
		int clsLen = classes != null ? classes.length : 0;
		for (int ci = 0; ci < clsLen; ci++) {
			bean = (TypeNode) classes[ci];
			// Both casts assume the mapping and its delegate are entity class mappers.
			boolean _b = ((EntityClassMapper) bean.getMapping()).getBeanSettings() != null;
			boolean _e = ((EntityClassMapper) bean.getMapping().getDelegate()).getBeanSettings() != null;
			// True only when the mapping has bean settings but its delegate does not; such a class
			// is appended after its interface models instead of before them.
			boolean s_Only = _b && !_e;
			// Filter classes
			if (!s_Only) {
				newClasses.add(bean);
			}
			// Check bean type
			boolean isEntity = false;
			boolean isSession = false;
			boolean isMsgDrivRef = false;
			AnnotationSet ann2 = bean.getAnnotations();
			if (ann2 != null) {
				Annotation2 ajat;
				Iterator iterator = ann2.iterator();
				while (iterator.hasNext()) {
					ajat = (Annotation2) iterator.next();

					// Entity Bean
					if (!isEntity) {
						if (ajat.matchesKey(AnnotationTypes.entityAnnotation))
							isEntity = true;
					}
					// Session Bean
					if (!isSession) {
						if (ajat.matchesKey(AnnotationTypes.statefulAnnotation) 
								|| ajat.matchesKey(AnnotationTypes.statelessAnnotation)) 
							isSession = true;
					}
					// Message Driven Bean
					if (!isMsgDrivRef) {
						if (ajat
								.matchesKey(AnnotationTypes.messageDrivenAnnotation)) 
							isMsgDrivRef = true;
					}
				} // Loop iteretor
			} // end if has annotation
			boolean noSettings = ((EntityClassMapper) bean.getMapping().getDelegate()).getBeanSettings() == null;
			// A session bean whose delegate has settings takes its EJB class name as its EJB name.
			if ( isSession && !noSettings ) {
				bean.setEjbName( bean.getEjbClassName() );		
			}
			// Session beans get their remote and local interfaces as separate classes
			if ( isSession ) {
				if ( bean.getRemoteRef() != null ) {
					newClasses.add( addRemoteInterface( bean ) );
				}
				if ( bean.getLocalRef() != null ) {
					newClasses.add( addLocalInterface( bean ) );
				}
			}
			// When the delegate has no settings, any descriptor held by the mapping's own settings
			// is cleared for this bean.
			if (noSettings) {
				EjbBeanSettings bs = ((EntityClassMapper) bean.getMapping()).getBeanSettings();
				if (bs != null) {
					bs.clearDescriptor(bean);
				}
			}
			if (s_Only) {
				newClasses.add(bean);
			}
		}
		result = (ClassDeclaration[]) newClasses.toArray(new ClassDeclaration[newClasses.size()]);
		return result;
	}

	/**
	 * Deletes the bean's source file and then the remote and local interface files, logging each
	 * failure and continuing with the next file.
	 */
	public void deleteGeneratedFiles(EntityClassMapper mapper,
			RoundTripHost host, Component owner) {
		EjbBeanSettings settings = mapper.getBeanSettings();
		// Nothing is deleted unless the settings report bean type 2.
		if (settings.getBeanType() != 2) {
			return;
		}
		String beanPath = mapper.getSourcePath();	
		File file = new File(beanPath);
		boolean res = false;
		try {
			// An exception from the host counts as a failed delete, because res stays false.
			res = host.deleteFile(beanPath, owner);
		} catch (Throwable e) {
			Logger.logException(e);
		}
		if (!res) {
			MessageLog.getInstance().addMessage(2,
					"Unable to delete file: ", beanPath);
		}
		String rmName = settings.getRemoteName();
		if (rmName != null && rmName.trim().length() > 0) {
			// The interface file sits in the bean file's directory: a bean source in directory d
			// with remote name R gives d/R.java.
			File rmFile = new File(file.getParentFile(), rmName + ".java");
			beanPath = rmFile.getAbsolutePath();
			// Reset before each attempt so an earlier success cannot hide a later failure.
			res = false;
			try {
				res = host.deleteFile(beanPath, owner);
			} catch (Throwable e) {
				Logger.logException(e);
			}
			if (!res) {
				MessageLog.getInstance().addMessage(
						2,
						"Unable to delete file: ", beanPath);
			}
		}
		String lnName = settings.getLocalName();
		if (lnName != null && lnName.trim().length() > 0) {
			File lnFile = new File(file.getParentFile(), lnName + ".java");
			beanPath = lnFile.getAbsolutePath();
			res = false;
			try {
				res = host.deleteFile(beanPath, owner);
			} catch (Throwable e) {
				Logger.logException(e);
			}
			if (!res) {
				MessageLog.getInstance().addMessage(
						2,
						"Unable to delete file: ", beanPath);
			}
		}
	}
}
