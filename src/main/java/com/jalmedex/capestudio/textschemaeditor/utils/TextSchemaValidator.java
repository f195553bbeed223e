package com.jalmedex.capestudio.textschemaeditor.utils;

import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.common.xml.validation.Validator;
import com.jalmedex.capestudio.common.xml.validation.XMLValidationHelper;
import com.jalmedex.xml.schema.som.Schema;

import java.net.URL;

/**
 * <p>
 * A TextSchemaValidator is a validator for a textschema file.
 * The validator should check the validity of textschema files
 * and also the validity of text containing textschema.
 * </p>
 * 
 */
public class TextSchemaValidator
	implements Validator
{
	public TextSchemaValidator()
	{
	}
	
	/**
	 * <p>
	 * Validates an URL containing textschema with the validator that 
	 * the object implements.
	 * </p>
	 */
	public ValidationResult validate(URL textSchemaUrl)
	{
		ValidationResult result = new ValidationResult();

		try
		{
			String textSchema = URLUtils.urlToString(textSchemaUrl);
			result = validate(textSchema);
		}
		catch(Exception e)
		{
				// Any failure to read the URL, not only a missing file, is reported with code 104.
				result.add(XMLValidationHelper.createError("XML_FILE_DOES_NOT_EXIST", 104));
		}

		return result;
	}

	/**
	 * <p>
	 * Validates the text containing textschema with the validator that 
	 * the object implements.
	 * </p>
	 */
	public ValidationResult validate(String textschema)
	{
		return validate(null, textschema);
	}

	/**
	 * <p>
	 * Validates the text containing textschema with the validator that 
	 * the object implements.
	 * </p>
	 */
	public ValidationResult validate(String identifier, String textschema)
	{
		ValidationResult results = new ValidationResult();
		Schema schema = null;

		// A null or empty schema text is reported as blank with code 101 and never reaches the
		// parser.
		if(textschema == null || (textschema != null && (textschema.length() == 0)))
		{
			results.add(XMLValidationHelper.createError("XML_TEXT_IS_BLANK", 101));
			return results;
		}

		/* Convert it to an XSD Schema object to test validity at the same time */
		try
		{
			// Parsing is the only validity check here, and the parsed schema is discarded.
			schema = TextSchemaHelper.toSchema(textschema);
		}
		catch (Exception e)
		{
			// Any parse failure becomes one error with code 102 that carries the exception
			// message.
			results.add(XMLValidationHelper.createError("XML_TEXT_IS_INVALID", 102, new Object[] { e.getMessage() }));
			return results;
		}
		
		// When parsing succeeds, the result holds no errors.
		return results;
	}

}
