/*
 * Holds constant type descriptions, each built from a simple name and a fully qualified name, for
 * collection and bean-context types of the JDK. As interface fields, they are implicitly public,
 * static and final, and they are created once when the interface is initialized. collectionTypes
 * gathers every declared constant into one array in its own order. The aliases at the end point at
 * that same array and at one constant, not at copies.
 */
package codegen.style;

import app.signature.TypeSpec;

public interface KnownTypes {

	/**
	 * Each TypeSpec is built with the simple name first and the fully qualified name second. Both
	 * must name the same type.
	 */
	TypeSpec beanContextServices = new TypeSpec("BeanContextServices", "java.beans.beancontext.BeanContextServices");
	TypeSpec beanContextServicesSupport = new TypeSpec("BeanContextServicesSupport",
		"java.beans.beancontext.BeanContextServicesSupport");
	TypeSpec beanContextSupport =
		new TypeSpec("BeanContextSupport", "java.beans.beancontext.BeanContextSupport");
	TypeSpec beanContext = new TypeSpec("BeanContext", "java.beans.beancontext.BeanContext");
	TypeSpec iterable = new TypeSpec("Iterable", "java.lang.Iterable");
	TypeSpec abstractList = new TypeSpec("AbstractList", "java.util.AbstractList");
	TypeSpec abstractQueue = new TypeSpec("AbstractQueue", "java.util.AbstractQueue");
	TypeSpec enumSet = new TypeSpec("EnumSet", "java.util.EnumSet");
	TypeSpec jumboEnumSet = new TypeSpec("JumboEnumSet", "java.util.JumboEnumSet");
	TypeSpec linkedHashSet = new TypeSpec("LinkedHashSet", "java.util.LinkedHashSet");
	TypeSpec priorityQueue = new TypeSpec("PriorityQueue", "java.util.PriorityQueue");
	TypeSpec regularEnumSet = new TypeSpec("RegularEnumSet", "java.util.RegularEnumSet");
	TypeSpec vector = new TypeSpec("Vector", "java.util.Vector");
	TypeSpec subList = new TypeSpec("SubList", "java.util.SubList");
	TypeSpec randomAccessSubList = new TypeSpec("RandomAccessSubList", "java.util.RandomAccessSubList");
	TypeSpec linkedList = new TypeSpec("LinkedList", "java.util.LinkedList");
	TypeSpec treeSet = new TypeSpec("TreeSet", "java.util.TreeSet");
	TypeSpec sortedSet = new TypeSpec("SortedSet", "java.util.SortedSet");
	TypeSpec abstractSequentialList = new TypeSpec("AbstractSequentialList", "java.util.AbstractSequentialList");
	TypeSpec queue = new TypeSpec("Queue", "java.util.Queue");
	TypeSpec arrayList = new TypeSpec("ArrayList", "java.util.ArrayList");
	TypeSpec hashSet = new TypeSpec("HashSet", "java.util.HashSet");
	TypeSpec abstractSet = new TypeSpec("AbstractSet", "java.util.AbstractSet");
	TypeSpec set = new TypeSpec("Set", "java.util.Set");
	TypeSpec stack = new TypeSpec("Stack", "java.util.Stack");
	TypeSpec abstractCollection = new TypeSpec("AbstractCollection", "java.util.AbstractCollection");
	TypeSpec list = new TypeSpec("List", "java.util.List");
	TypeSpec collection = new TypeSpec("Collection", "java.util.Collection");
	TypeSpec arrayBlockingQueue = new TypeSpec("ArrayBlockingQueue", "java.util.concurrent.ArrayBlockingQueue");
	TypeSpec blockingQueue = new TypeSpec("BlockingQueue", "java.util.concurrent.BlockingQueue");
	TypeSpec concurrentLinkedQueue =
		new TypeSpec("ConcurrentLinkedQueue", "java.util.concurrent.ConcurrentLinkedQueue");
	TypeSpec delayQueue = new TypeSpec("DelayQueue", "java.util.concurrent.DelayQueue");
	TypeSpec linkedBlockingQueue = new TypeSpec("LinkedBlockingQueue", "java.util.concurrent.LinkedBlockingQueue");
	TypeSpec priorityBlockingQueue =
		new TypeSpec("PriorityBlockingQueue", "java.util.concurrent.PriorityBlockingQueue");
	TypeSpec synchronousQueue = new TypeSpec("SynchronousQueue", "java.util.concurrent.SynchronousQueue");
	/**
	 * Each of the 35 constants declared above appears exactly once, but the order here differs
	 * from the declaration order. Code that scans this array meets List, Collection, Vector and
	 * ArrayList first. The array reference is final, but its elements can still be replaced.
	 */
	TypeSpec[] collectionTypes = {
		list,
		collection,
		vector,
		arrayList,
		set,
		abstractCollection,
		iterable,
		abstractList,
		abstractQueue,
		enumSet,
		jumboEnumSet,
		linkedHashSet,
		priorityQueue,
		regularEnumSet,
		subList,
		randomAccessSubList,
		linkedList,
		treeSet,
		sortedSet,
		abstractSequentialList,
		queue,
		hashSet,
		abstractSet,
		stack,
		beanContextServices,
		beanContextServicesSupport,
		beanContextSupport,
		beanContext,
		arrayBlockingQueue,
		blockingQueue,
		concurrentLinkedQueue,
		delayQueue,
		linkedBlockingQueue,
		priorityBlockingQueue,
		synchronousQueue
	};

	/** The default collection type of an association end, and the whole list under the names callers use. */
	TypeSpec defaultType = collection;
	/**
	 * allTypes and ENTRIES are the same array object as collectionTypes. An element replaced
	 * through any one of the three names shows in all of them. defaultType is the same object as
	 * the collection constant.
	 */
	TypeSpec[] allTypes = collectionTypes;
	TypeSpec[] ENTRIES = collectionTypes;

}
