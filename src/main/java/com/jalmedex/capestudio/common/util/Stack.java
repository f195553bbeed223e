/*
 * Last-in-first-out object stack backed by a linked list whose head is the top; null pushes are
 * silently dropped.
 */
package com.jalmedex.capestudio.common.util;

import java.util.LinkedList;

/** 
 * Stack utility class
 * 
 *  
 */
public class Stack {

  private LinkedList list = new LinkedList();
	
	public Object pop() {
		// On an empty stack this throws NoSuchElementException, as top does.
		return list.removeFirst();
	}
	
	public void push(Object obj) {
	  if (obj != null) { 
  		list.addFirst(obj);
	  }
	}

	public Object top() {
		return list.getFirst();
	}
}
