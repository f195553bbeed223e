/*
 * Wraps an ArrayList of Location objects, giving typed accessors that cast on the way out, plus an
 * order-sensitive equals and a brace-delimited toString. Every method delegates to the one
 * protected list.
 */
package com.jalmedex.capestudio.xsltmapper.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 'Wrapper' class for a list of Locations. This class exists to contain additional methods such as equals
 */
public class LocationList {

    /**
     * Filled only with Location values through this class's methods, which is what lets get,
     * remove and set cast their results; subclasses can reach it directly and must keep that rule.
     */
    protected ArrayList arrayList;

    public LocationList(){
        arrayList = new ArrayList();
    }

    public LocationList(int initialCapacity){
        arrayList = new ArrayList(initialCapacity);
    }

    public boolean add(Location l){
        return arrayList.add(l);
    }

    public void add(int index, Location element){
        arrayList.add(index, element);
    }

    /**
     * Copies the other list's backing ArrayList in its current order, appending after this list's
     * existing entries.
     */
    public void addAll(LocationList list){
        arrayList.addAll(list.arrayList);
    }

    public boolean contains(Location l){
        return arrayList.contains(l);
    }

    public Location get(int index){
        return (Location)arrayList.get(index);
    }

    public int indexOf(Location l){
        return arrayList.indexOf(l);
    }

    public boolean isEmpty(){
        return arrayList.isEmpty();
    }

    public int lastIndexOf(Location l){
        return arrayList.lastIndexOf(l);
    }

    public Location remove(int index){
        return (Location)arrayList.remove(index);
    }

    public Location set(int index, Location l){
        return (Location)arrayList.set(index, l);
    }

    public int size(){
        return arrayList.size();
    }

    public Iterator iterator(){
        return arrayList.iterator();
    }

    /**
     * Equal only when sizes match and each position holds an equal Location, so the same Locations
     * in a different order are not equal.
     */
    public boolean equals(Object object){
        if(object instanceof LocationList){
            LocationList list = (LocationList)object;
            if(size()==list.size()){
                for(int i=0; i<size(); i++){
                    if(!get(i).equals(list.get(i))){
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Joins each Location's own string form with commas and no spaces, for example two entries
     * give "{a,b}", and an empty list gives "{}".
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for(int i=0; i<size(); i++){
            if(i!=0){
                sb.append(",");
            }
            sb.append(get(i));
        }
        sb.append("}");
        return sb.toString();
    }
}
