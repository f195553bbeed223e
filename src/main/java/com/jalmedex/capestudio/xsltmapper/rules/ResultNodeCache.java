package com.jalmedex.capestudio.xsltmapper.rules;

import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * A cache containing XPath results for source nodes.
 */
public class ResultNodeCache {

  /** a source node to results (LocationList) table */
  private Hashtable table;
  
  public ResultNodeCache() {
    table = new Hashtable();
  }
   
  /**
   * Get the results for a source node
   * @param source a source node
   * @return The results for the specified source node
   */
  public LocationList getResultNodes(Location source) {
    return (LocationList)table.get(source);
  }

  /**
   * Add a result for a source node (only if the result is not already listed)
   * @param source a source node
   * @param result a results node
   */
  public void addResultNode(Location source, Location result) {
    // Each source keeps a list with no duplicates. The list is created when its first result is
    // added.
    LocationList oldList = (LocationList)table.get(source);
    if (oldList == null) {
      LocationList list = new LocationList();
      list.add(result);
      table.put(source, list);
    } else if (oldList.indexOf(result) == -1) {
      oldList.add(result);
    }
  }
  
  /**
   * Add a result for source nodes (only if the result is not already listed)
   * @param source a list of source nodes
   * @param result a results node
   */
  public void addResultNodes(LocationList source, Location result) {
    // A null source list throws an exception here, while removeResultNodes accepts null.
    Iterator iter = source.iterator();
    while (iter.hasNext()) {
      addResultNode( (Location)iter.next(), result);
    }
  }
  
  /**
   * Remove a result node for a source node
   * @param source a source node
   * @param result a results node
   */
  public void removeResultNode(Location source, Location result) {
    LocationList oldList = (LocationList)table.get(source);
    if (oldList != null) {
      int index = oldList.indexOf(result);
      if (index != -1) {
        oldList.remove(index);
      }
      // An empty list is removed from the table, so getResultNodes returns null rather than an
      // empty list.
      if (oldList.isEmpty()) {
        table.remove(source);
      }
    }
  }
  
  /**
   * Remove a result node for a list of source nodes
   * @param list a list of source nodes
   * @param result a results node
   */
  public void removeResultNodes(LocationList list, Location result) {
    if ( list != null) {
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        removeResultNode( (Location)iter.next(), result);
      }
    }
  }
}
