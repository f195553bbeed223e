/*
 * Supplies the text schema panels with localized combo box choices, and with maps that translate
 * between the label a user sees and the value the model stores. All labels are read once from the
 * resource bundle during class initialization. A static block then fills five shared maps, each
 * holding both directions of one translation. The create methods build fresh combo models from
 * those labels or from schema names, and the get methods expose the shared maps. The two
 * occurrence methods convert between min/max counts, OccurrenceType constants and labels.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.util;

import com.jalmedex.capestudio.common.gui.model.CSComboBoxModel;
import com.jalmedex.capestudio.common.xml.util.PrefixManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.event.ShiftedEnterKeyAdapter;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.types.OccurrenceType;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.serialization.textschema.attributes.Align;
import com.jalmedex.serialization.textschema.attributes.Quoted;
import com.jalmedex.serialization.textschema.attributes.RoundingMethod;
import com.jalmedex.xml.schema.som.Schema;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.JTextComponent;

/**
 * This helper class is used by the widgets and panels of text schema.
 * It contains reference to commonly used objects as well as methods to
 * perform particular operations on UI components.
 */
public class TextSchemaUIHelper
{
	/**
	 * The label constants below read from this bundle during class initialization, which runs in
	 * declaration order, so this field has to stay above them.
	 */
	private static TextSchemaEditorResourceBundle resourceBundle =
			TextSchemaEditorResourceBundle.getHandle();

	// Align:
	private static final String CENTER = resourceBundle.getResourceString("COMBOBOX_VALUE_ALIGN_CENTER");
	private static final String LEFT = resourceBundle.getResourceString("COMBOBOX_VALUE_ALIGN_LEFT");
	private static final String RIGHT = resourceBundle.getResourceString("COMBOBOX_VALUE_ALIGN_RIGHT");

	// Case Sensitive
	private static final String FALSE = resourceBundle.getResourceString("COMBOBOX_VALUE_CASE_SENSITIVE_FALSE");
	private static final String TRUE = resourceBundle.getResourceString("COMBOBOX_VALUE_CASE_SENSITIVE_TRUE");

	// Quoted
	private static final String QUOTED_NEVER =
			resourceBundle.getResourceString("COMBOBOX_VALUE_QUOTED_NEVER");
	private static final String QUOTED_OPTIONAL =
			resourceBundle.getResourceString("COMBOBOX_VALUE_QUOTED_OPTIONAL");
	private static final String QUOTED_ALWAYS =
			resourceBundle.getResourceString("COMBOBOX_VALUE_QUOTED_ALWAYS");

	// Occurrence
	public static final String MULTIPLE =
			resourceBundle.getResourceString("COMBOBOX_VALUE_OCCURRENCE_MULTIPLE");
	public static final String MULTIPLE_REQUIRED =
			resourceBundle.getResourceString("COMBOBOX_VALUE_OCCURRENCE_MULTIPLE_REQUIRED");
	public static final String OPTIONAL =
			resourceBundle.getResourceString("COMBOBOX_VALUE_OCCURRENCE_OPTIONAL");
	public static final String REQUIRED =
			resourceBundle.getResourceString("COMBOBOX_VALUE_OCCURRENCE_REQUIRED");

	// Rounding Method
	private static final String ROUNDING_CEILING =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_CEILING");
	private static final String ROUNDING_DOWN =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_DOWN");
	private static final String ROUNDING_FLOOR =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_FLOOR");
	private static final String ROUNDING_HALFDOWN =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_HALFDOWN");
	private static final String ROUNDING_HALFEVEN =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_HALFEVEN");
	private static final String ROUNDING_HALFUP =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_HALFUP");
	private static final String ROUNDING_NONE =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_NONE");
	private static final String ROUNDING_UP =
			resourceBundle.getResourceString("COMBOBOX_VALUE_ROUNDING_UP");

	/**
	 * Each map is keyed by both label and model value, so one get call works in either direction:
	 * get(LEFT) yields Align.LEFT.toString(), and get(Align.LEFT.toString()) yields LEFT. This
	 * holds only while no label equals a model value, since a shared key would keep just the later
	 * put.
	 */
	private static Map alignMap = new HashMap(7);
	private static Map booleanMap = new HashMap(7);
	/**
	 * Mixes key types: OccurrenceType constants map to labels, and labels map back to constants.
	 * The constants compare by identity, so lookups need the exact shared instances.
	 */
	private static Map occurrenceMap = new HashMap(7);
	private static Map quotedMap = new HashMap(11);
	private static Map roundingMethodMap = new HashMap(11);

	/**
	 * Runs after the labels and maps above are assigned, because static initializers execute in
	 * declaration order.
	 */
	static
	{
		alignMap.put(CENTER, Align.CENTER.toString());
        alignMap.put(LEFT, Align.LEFT.toString());
        alignMap.put(RIGHT, Align.RIGHT.toString());
        alignMap.put(Align.CENTER.toString(), CENTER);
        alignMap.put(Align.LEFT.toString(), LEFT);
        alignMap.put(Align.RIGHT.toString(), RIGHT);

        booleanMap.put(FALSE, Boolean.FALSE.toString());
        booleanMap.put(TRUE, Boolean.TRUE.toString());
        booleanMap.put(Boolean.FALSE.toString(), FALSE);
        booleanMap.put(Boolean.TRUE.toString(), TRUE);

	    // The object-to-label entries serve getOccurrence, and the label-to-object entries serve
	    // getOccurrenceType.
	    occurrenceMap.put(OccurrenceType.MULTIPLE, MULTIPLE);
	    occurrenceMap.put(OccurrenceType.MULTIPLE_REQUIRED, MULTIPLE_REQUIRED);
	    occurrenceMap.put(OccurrenceType.OPTIONAL, OPTIONAL);
	    occurrenceMap.put(OccurrenceType.REQUIRED, REQUIRED);
        occurrenceMap.put(MULTIPLE, OccurrenceType.MULTIPLE);
        occurrenceMap.put(MULTIPLE_REQUIRED, OccurrenceType.MULTIPLE_REQUIRED);
        occurrenceMap.put(OPTIONAL, OccurrenceType.OPTIONAL);
        occurrenceMap.put(REQUIRED, OccurrenceType.REQUIRED);

        quotedMap.put(QUOTED_ALWAYS, Quoted.ALWAYS.toString());
        quotedMap.put(QUOTED_NEVER, Quoted.NEVER.toString());
        quotedMap.put(QUOTED_OPTIONAL, Quoted.OPTIONAL.toString());
        quotedMap.put(Quoted.ALWAYS.toString(), QUOTED_ALWAYS);
        quotedMap.put(Quoted.NEVER.toString(), QUOTED_NEVER);
        quotedMap.put(Quoted.OPTIONAL.toString(), QUOTED_OPTIONAL);

        roundingMethodMap.put(ROUNDING_CEILING, RoundingMethod.CEILING.toString());
        roundingMethodMap.put(ROUNDING_DOWN, RoundingMethod.DOWN.toString());
        roundingMethodMap.put(ROUNDING_FLOOR, RoundingMethod.FLOOR.toString());
        roundingMethodMap.put(ROUNDING_HALFDOWN, RoundingMethod.HALFDOWN.toString());
        roundingMethodMap.put(ROUNDING_HALFEVEN, RoundingMethod.HALFEVEN.toString());
        roundingMethodMap.put(ROUNDING_HALFUP, RoundingMethod.HALFUP.toString());
        roundingMethodMap.put(ROUNDING_NONE, RoundingMethod.NONE.toString());
        roundingMethodMap.put(ROUNDING_UP, RoundingMethod.UP.toString());
        roundingMethodMap.put(RoundingMethod.CEILING.toString(), ROUNDING_CEILING);
        roundingMethodMap.put(RoundingMethod.DOWN.toString(), ROUNDING_DOWN);
        roundingMethodMap.put(RoundingMethod.FLOOR.toString(), ROUNDING_FLOOR);
        roundingMethodMap.put(RoundingMethod.HALFDOWN.toString(), ROUNDING_HALFDOWN);
        roundingMethodMap.put(RoundingMethod.HALFEVEN.toString(), ROUNDING_HALFEVEN);
        roundingMethodMap.put(RoundingMethod.HALFUP.toString(), ROUNDING_HALFUP);
        roundingMethodMap.put(RoundingMethod.NONE.toString(), ROUNDING_NONE);
        roundingMethodMap.put(RoundingMethod.UP.toString(), ROUNDING_UP);
	}

	/**
	 * Adds a new ShiftedEnterKeyAdapter on every call, so calling it twice on the same component
	 * registers two listeners.
	 */
	public static void addShiftedEnterListener(JTextComponent component)
	{
		component.addKeyListener(new ShiftedEnterKeyAdapter(component));
	}

	/**
	 * The leading empty string lets the user leave the attribute unset; the boolean, quoted and
	 * rounding models follow the same pattern.
	 */
	public static CSComboBoxModel createAlignModel()
	{
		return new CSComboBoxModel(new String[]{ "",  LEFT, CENTER, RIGHT });
	}

	public static CSComboBoxModel createBooleanModel()
	{
		return new CSComboBoxModel(new String[]{ "", FALSE, TRUE });
	}

	/**
	 * Unlike the other fixed models this one has no blank entry, so some occurrence is always
	 * selected; its first entry, REQUIRED, matches the fallback in getOccurrenceType.
	 */
	public static CSComboBoxModel createOccurrenceModel()
	{
		return new CSComboBoxModel(new String[]{ REQUIRED, OPTIONAL, MULTIPLE, MULTIPLE_REQUIRED });
	}
	
	public static CSComboBoxModel createQuotedModel()
	{
		return new CSComboBoxModel(new String[]{ "", QUOTED_NEVER, QUOTED_OPTIONAL, QUOTED_ALWAYS });
	}

	/**
	 * Passes null as the xpath, whereas createTypeModel forwards the xpath it is given.
	 */
	public static CSComboBoxModel createRootElementModel(Schema schema, PrefixManager prefixManager)
	{
		return new CSComboBoxModel(TextSchemaHelper.getGlobalElementNames(schema, prefixManager, null));
	}

	public static CSComboBoxModel createRoundingMethodModel()
	{
		return new CSComboBoxModel(new String[]{ "",
				ROUNDING_CEILING,
				ROUNDING_DOWN,
				ROUNDING_FLOOR,
				ROUNDING_HALFDOWN,
				ROUNDING_HALFEVEN,
				ROUNDING_HALFUP,
				ROUNDING_NONE,
				ROUNDING_UP
                });
	}

	/**
	 * Lists built-in schema names first, then global elements, then global types. For example,
	 * with 3 built-in, 2 element and 4 type names, the 9-slot array holds the elements at indexes
	 * 3 to 4 and the types at 5 to 8.
	 */
	public static CSComboBoxModel createTypeModel(Schema schema, PrefixManager prefixManager, String xpath)
	{
		SchemaQName[] names = XMLSchemaUtils.createSchemaQNames(prefixManager);

		SchemaQName[] elementNames = TextSchemaHelper.getGlobalElementQNames(schema, prefixManager, xpath);
		SchemaQName[] typeNames = TextSchemaHelper.getGlobalTypeQNames(schema, prefixManager, xpath);
		// The order of the sum does not matter here, but the copy offsets below must place
		// elements before types.
		SchemaQName[] allNames = new SchemaQName[names.length + typeNames.length + elementNames.length];

		System.arraycopy(names, 0, allNames, 0, names.length);
		System.arraycopy(elementNames, 0, allNames, names.length, elementNames.length);
		System.arraycopy(typeNames, 0, allNames, names.length + elementNames.length, typeNames.length);

		return new CSComboBoxModel(allNames);
	}

	/**
	 * Returns the shared static map itself, so any change a caller makes is seen by every other
	 * user of this class.
	 */
	public static Map getAlignMap()
	{
		return alignMap;	
	}

	public static Map getBooleanMap()
	{
		return booleanMap;	
	}

	/**
	 * Derives the OccurrenceType from the counts through TextSchemaHelper, then looks up its
	 * label; a type with no entry in occurrenceMap, including null, yields null.
	 */
	public static String getOccurrence(int minOccurs, int maxOccurs)
	{
	    OccurrenceType occurrenceType = TextSchemaHelper.getOccurrenceType(minOccurs, maxOccurs);
	    return (String)occurrenceMap.get(occurrenceType);
	}

	public static Map getOccurrenceMap()
	{
		return occurrenceMap;	
	}

	/**
	 * Translates a combo label back to its constant; any string that is not one of the four
	 * labels, including null, falls back to REQUIRED instead of returning null.
	 */
	public static OccurrenceType getOccurrenceType(String occurs)
	{
	    if(occurrenceMap.containsKey(occurs))
		{
			return (OccurrenceType)occurrenceMap.get(occurs);
	    }
		else
		{
			return OccurrenceType.REQUIRED;
	    }
	}

	public static Map getQuotedMap()
	{
		return quotedMap;	
	}

	public static Map getRoundingMethodMap()
	{
		return roundingMethodMap;	
	}
}
