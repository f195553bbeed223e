package com.jalmedex.tools;

import com.jalmedex.ccvalue.CCValue;
import com.jalmedex.ccvalue.CCValueException;
import com.jalmedex.ccvalue.CCValueFactory;
import com.jalmedex.ccvalue.CompoundValue;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A ToolModel backed by a CompoundValue.  Properties can be set - set(...) - and read - get(...) -
 * by name; nested members of the compound value are addressed by names joined with the
 * separator character.
 */
public class CompoundValueToolModel extends MapToolModel {
   private static final Logger logger = LogControl.getLogger(CompoundValueToolModel.class);

   private CompoundValue compound;
   private char sep;

	/**
	 * This constructor creates the class w/ an empty CompoundValue using the specified seperator and the default capacity.
	 * @param seperator The character to seperate sub-objects with
	 */
	public CompoundValueToolModel(char seperator) throws CCValueException{
      this(CCValueFactory.getCompoundValue(), seperator, DEFAULT_CAPACITY);
	}

	/**
	 * This constructor creates the class w/ the specified CompoundValue and seperator.
	 * @param seperator The character to seperate sub-objects with
	 */
	public CompoundValueToolModel( CompoundValue value, char seperator ) throws CCValueException {
      this(value, seperator, DEFAULT_CAPACITY);
	}

	/**
	 * This constructor creates the class w/ the specified CompoundValue, seperator and capacity.
	 * @param seperator The character to seperate sub-objects with
	 */
	public CompoundValueToolModel( CompoundValue value, char seperator, int capacity ) throws CCValueException {
      super(capacity);

      sep = seperator;
      // The model is filled from the value at once; leaf members become flat entries named by
      // their path.
      setCCValue(value);
	}

	/**
	 * Returns the compound value one would get from get(); however, this is the actual value
	 * being used as the value in the model.
    *
	 * @return The underlying compound value in the model.
	 */
   public CompoundValue getCompoundValue() {return compound;}

	/**
	 * Sets the object in the model.  This is akin to the set(...) method, but takes in a CCValue
	 * object instead of a name/object pairing.
    *
	 * @param value the ccvalue to set
	 */
   public void setCCValue(CompoundValue value) throws CCValueException {
   	compound = value;
      load(null, value);
   }

   private void load(String name, CCValue ccvalue) throws CCValueException {
      int type = ccvalue.getTypeIndex();

      switch(type) {
         // Type index 1 is a compound; its members are walked recursively with names joined by
         // sep, for example "a" then "b" becomes "a.b" when sep is '.'.
         case 1: {
            // set the compound based on the properties included in it
            CompoundValue compound = (CompoundValue)ccvalue;

            Iterator members = compound.memberIterator();
            while(members.hasNext()) {
               String member = (String)members.next();
               CCValue membervalue = compound.getMemberRepresentation(member);

               // Top-level members keep their own name, because the root is loaded with a null
               // name.
               member = name == null ? member : name + sep + member;
               load(member, membervalue);
            }

            break;
         }

         default: {
            // A leaf is stored as the CCValue object itself, not its plain value.
            super.set(name, ccvalue);
         }
      }
   }

	/**
	 * This creates a CCValue based on the value, then sets it into the underlying data.
	 * @param name The name of the property to set
	 * @param value The object value to set
	 */
   public void set( String name, Object value ) {
      if(logger.isDebugEnabled())
         logger.debug("set( " + name + ", " + value + " )");

      try {
         // A new CCValue is created for every set, taking the place of any existing one of the
         // same name.
         CCValue ccvalue = createCCValue(name, value);

         super.set(name, ccvalue);
      } catch(CCValueException exc) {
         logger.error("Can't set property \"" + name + "\" with " +
                      "actual value \"" + value + "\" instead of a CCValue object " +
                      "because of CCValueException: " + exc, exc);
      }
   }

	/**
	 * Gets the object value with the name specified by name.
	 * @param name The name of the property to get
	 */
   public Object get( String name ) {
      if(logger.isDebugEnabled())
         logger.debug("get( " + name + ")");

      Object value = super.get(name);

      // it must be a CCValue object
      if(value instanceof CCValue) {
         try {
            CCValue ccvalue = (CCValue)value;
            // Compounds are returned as they are; other CCValues are unwrapped to their plain
            // value.
            value = ccvalue.getTypeIndex() == 1 ?
                      ccvalue : ccvalue.getValue();
         } catch(CCValueException exc) {
            logger.error("Returning CCValue object for the property " +
                         "\"" + name + "\" instead of inserted value because " +
                         "of CCValueException:\n" + exc, exc);
         }
      }

      if(logger.isDebugEnabled())
         logger.debug("get( " + name + "): " + value);

      return value;
	}

	/**
	 * Stores the values contained in this CompoundValue to the model.
	 * @param model 	The model to update.
	 */
	public void store( ToolModel model ) {
		Iterator names = getNames();
		while(names.hasNext()) {
			String name = (String)names.next();
			model.set(name,get(name));
		}
	}

	/**
	 * Loads the values contained in the model into this CompoundValue.
	 *
	 * @param model 	The model to read from.
	 */
	public void load( ToolModel model ) {
		Iterator names = getNames();
		while(names.hasNext()) {
			String name = (String)names.next();

			// A null in the model is taken as absent, so a property cannot be cleared this way.
			Object value = model.get(name);

			// only values present in the model are loaded
			if(value != null)
				set(name,value);
		}
	}

   private CCValue createCCValue(String name, Object value) throws CCValueException {
      CCValue ccvalue = null;
      CompoundValue parent = compound;

      // Every name but the last is a compound, created if missing; the last becomes the leaf.
      String[] names = getPath(name);
      for(int i = 0; i < names.length; i++) {
         if(i == names.length-1) {
            // A null value throws a NullPointerException here.
            if ( value.getClass().isArray() )
            {
               Object array = getArrayValue(value);
               ccvalue = CCValueFactory.getCCValue(names[i], array);
            }
            else
            {
               ccvalue = CCValueFactory.getCCValue(names[i], value);
            }
            parent.addMemberRepresentation(ccvalue);
         } else {
            try {
               ccvalue = parent.getMemberRepresentation(names[i]);
            } catch(NoSuchElementException exc) {
               // set up a new CompoundValue
               ccvalue = CCValueFactory.getCompoundValue();
               ccvalue.setName(names[i]);
               parent.addMemberRepresentation(ccvalue);
            }

            // An intermediate name that already holds a non-compound value cannot take children,
            // so it is rejected.
            if(ccvalue.getTypeIndex() != 1)
              throw new CCValueException("The property " + names[i] + " " +
               "exists but not as a CompoundValue object [" + ccvalue + "]");
         }

         if(ccvalue.getTypeIndex() == 1)
            parent = (CompoundValue)ccvalue;
      }

      return ccvalue;
   }

   public static void main(String[] args) {
   }

   private static void print(String name, CCValue value, String indent) throws CCValueException {
      System.out.print(indent + name);

      String out = null;
      int type = value.getTypeIndex();
      switch(type) {
         case 1: {
            System.out.println("\n");
            indent += "  ";

            CompoundValue comp = (CompoundValue)value;
            Iterator members = comp.memberIterator();
            while(members.hasNext()) {
               String member = (String)members.next();

               print(member, comp.getMemberRepresentation(member), indent);
            }
            break;
         }
         case 2: {
            // Type 2 values are printed as an object array list.
            out = "\t" + Arrays.asList((Object[])value.getValue());
            break;
         }
         default: {
            out = "\t" + value.getValue();
         }
      }

      if(out != null && type != 1) System.out.println(out);
   }

   private String[] getPath(String name) {
      char[] chars = new char[name.length()];
      name.getChars(0, chars.length, chars, 0);

      int numseps = 0;
      for(int i = 0; i < chars.length; i++) {
         // Count separators first so the result array has the exact size; a name with k separators
         // yields k+1 parts.
         if(chars[i] == sep) numseps++;
      }

      String[] paths = new String[numseps+1];
      if(numseps == 0) {
         paths[0] = name;
      } else {
         int pathsfound = 0;
         int pathstart = 0;
         for(int i = 0; i < chars.length; i++) {
            if(chars[i] == sep) {
               paths[pathsfound++] = name.substring(pathstart, i);
               pathstart = i + 1;
               // After the last separator the rest of the string is the final part, which may be
               // empty, for example "a." gives "a" and "".
               if(pathsfound == numseps) {
                  paths[pathsfound] = name.substring(pathstart);
                  break;
               }
            }
         }
      }
      return paths;
   }

   private static Object getArrayValue(Object value) {
      Class arrayclass = value.getClass();

      // is it an array?
      if(arrayclass.isArray()) {
         Class compclass = arrayclass.getComponentType();

         // is the component type an object?
         if(compclass == Object.class) {
            Object[] objarray = (Object[])value;

            // fill up the string array with the string representation of the objects
            String[] strarray = new String[objarray.length];
            for(int i = 0; i < objarray.length; i++) {
               strarray[i] = objarray[i] == null ? null : objarray[i].toString();
            }

            // convert to string array
            value = strarray;
         }
      }

      return value;
   }
}
