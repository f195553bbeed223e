package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.common.xml.validation.Validator;
import com.jalmedex.capestudio.common.xml.validation.XMLValidationErrorCodes;
import com.jalmedex.capestudio.common.xml.validation.XMLValidationHelper;

import java.net.URL;
import java.util.Scanner;

/**
 *
 * Implementation of the Validator class.
 *
 */


public class XMLValidator implements Validator
{
    


    /**
     *
     * Validates an XML file.
     *
     * @param  fileURL The URL of the file to validate.
     *
     * @return The result of the validation.
     *
     */

    public ValidationResult validate(URL fileURL)
    {

         ValidationResult result = new ValidationResult();


        try
        {
            // The file is parsed and then serialized back to text, so file and text input go
            // through the same checks.
            return this.validate(
                DOMContentFactory.newDOMContent(
                    XMLOpener.openDOMFile(fileURL)).toString());

        }
        catch(XMLIOException xiex)
        {
            
            // A file that can still be read is validated as text, so parse errors keep their position.
            try
            {
                Scanner scanner = new Scanner(fileURL.openStream(), "UTF-8");
                try
                {
                    scanner.useDelimiter("\\A");
                    return this.validate(scanner.hasNext() ? scanner.next() : "");
                }
                finally
                {
                    scanner.close();
                }
            }
            catch(Exception ex)
            {
                // the file cannot be read, so it is reported as missing below
            }

            // Any other open or read failure is reported as a missing file, with code 104.
            result.add(XMLValidationHelper.createError(
                "XML_FILE_DOES_NOT_EXIST",
                XMLValidationErrorCodes.XML_FILE_DOES_NOT_EXIST));
            
            return result;
        }


    }




    public ValidationResult validate(String text) {

        return validate(null, text);

    }


    /**
     *
     * Validates an XML message.
     *
     * @param  text The text of the XML message to validate.
     *
     * @return The result of the validation.
     *
     */

    public ValidationResult validate(String fileName, String text) {


        ValidationResult result = new ValidationResult();
        
        // Null or empty text gets code 101 and is not parsed.
        if( text == null || text.length() == 0 ) {
            result.add(XMLValidationHelper.createError(
                "XML_TEXT_IS_BLANK",
                XMLValidationErrorCodes.XML_TEXT_IS_BLANK));

            return result;
            
        }
        
        try
        {
            
            // parsing throws if the text is not well-formed
            new XMLContent(text);
            
        } catch (XMLParseException xmlpex) {

            // Parse errors report their line and character position. Other failures are reported
            // with the message only, both under code 102.
            result.add(XMLValidationHelper.createError(
                "XML_TEXT_IS_INVALID",
                XMLValidationErrorCodes.XML_TEXT_IS_INVALID,
                new Object[] { xmlpex.getMessage() },
                xmlpex.getLineNumber(), xmlpex.getCharacterPosition()));

        } catch ( Exception ex ) {

            result.add(XMLValidationHelper.createError(
                "XML_TEXT_IS_INVALID",
                XMLValidationErrorCodes.XML_TEXT_IS_INVALID,
                new Object[] { ex.getMessage() } ));

        }

        // An empty result means the text parsed without errors.
        return result;


    }


}
