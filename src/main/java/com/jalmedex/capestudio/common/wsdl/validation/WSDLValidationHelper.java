/*
 * Static helpers that turn profile expressions and message keys into ValidationError entries for
 * WSDL checks. An Expression supplies an XPath, an expected-result flag, a message, a type and a
 * code. isInvalid runs that XPath against a dom4j Document built by createDOMReader, and
 * calculateResult adds an error to the ValidationResult when the check fails. The createError
 * overloads all end in one of two overloads, with or without a line and character position. Those
 * two format the message from a CSResourceBundle, by default the WSDL error bundle, through
 * getErrorMessage, which shows WSDL objects by name through getName; no state is kept between
 * calls.
 */
package com.jalmedex.capestudio.common.wsdl.validation;

import com.jalmedex.capestudio.common.resource.CSResourceBundle;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationErrorType;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.capestudio.common.xml.validation.profile.Expression;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Fault;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.dom4j.Document;
import org.dom4j.io.DOMReader;

public class WSDLValidationHelper
{
    /**
     * Add given expression to result.
     *
     * @param expression The expression to add.
     * @param result The result to add expression to.
     */
    public static void addResult(Expression expression,
                                 ValidationResult result,
                                 Object[] parameters)
    {
        // The expression's message is used as it is, without MessageFormat, unlike the createError
        // path; its type value is looked up and cast to ValidationErrorType, and its code is
        // turned into an int through Integer.
        ValidationError error =
            new ValidationError(expression.getMessage(),
                                (ValidationErrorType)ValidationErrorType.getType(expression.getType()),
                                new Integer(expression.getCode()).intValue());

        // The raw parameter objects, which may be null, are kept on the error alongside the
        // message.
        error.setParameters(parameters);
        result.add(error);
    }

    /**
     * Calculate result from expression and document.
     *
     * @param expression The expression to use.
     * @param result The result to add expression to.
     * @param document The dom4j document.
     */
    public static boolean calculateResult(Expression expression,
                                          ValidationResult result,
                                          Object[] parameters,
                                          Document document)
    {
        // A null document or null expression also counts as invalid here, so a document that could
        // not be read still produces the error and a false result.
        if (isInvalid(expression, document))
        {
            addResult(expression, result, parameters);
            return false;
        }

        return true;
    }

    /**
     * Calculate result from expression and document list.
     *
     * @param expression The expression to use.
     * @param result The result to add expression to.
     * @param documents The dom4j documents.
     */
    public static boolean calculateResult(Expression expression,
                                          ValidationResult result,
                                          Object[] parameters,
                                          List documents)
    {
        // Passes if the expression holds in at least one document; for example, with three
        // documents where the second passes, the loop stops after the second and no error is
        // added. An empty list leaves this false, so the error is added and false returned.
        boolean realResult = false;

        for (Iterator iter = documents.iterator(); !realResult && iter.hasNext();)
        {
            /* Return true upon first one returning true. */
            realResult = !isInvalid(expression, (Document)iter.next());
        }

        // Only one error is added however many documents failed, and none if any document passed.
        if (!realResult)
        {
            addResult(expression, result, parameters);
        }

        return realResult;
    }

    /**
     * Uses a fresh map of the wsdl, xsd and soap prefixes from getDefaultPrefixes.
     */
    public static Document createDOMReader(DOMContent content)
    {
        return createDOMReader(content, getDefaultPrefixes());
    }

    /**
     * Converts the W3C DOM held by a DOMContent into a dom4j Document and declares each given
     * prefix and URI pair on its root element.
     */
    public static Document createDOMReader(DOMContent content, Map namespacePrefixes)
    {
        // A null content gives a null document, which isInvalid then treats as a failed check.
        if (content == null)
        {
            return null;
        }

        DOMReader reader = new DOMReader();
        org.dom4j.Document dom4jDOM = reader.read(content.getDOM());

        // Each map key must be a String prefix and each value a String URI, or the casts below
        // throw ClassCastException.
        Iterator prefixes = namespacePrefixes.keySet().iterator();

        while (prefixes.hasNext())
        {
            String prefix = (String) prefixes.next();
            String namespaceURI = (String) namespacePrefixes.get(prefix);

            // A document with no root element gets no declarations and is returned as read.
            if (dom4jDOM.getRootElement() != null)
            {
                dom4jDOM.getRootElement().addNamespace(prefix, namespaceURI);
            }
        }

        return dom4jDOM;
    }

    /**
     * No parameters and a null type; the message comes from the WSDL error bundle.
     */
    public static ValidationError createError(String messageKey,
                                              int code)
    {
        return createError(messageKey,
                           code,
                           WSDLValidationErrorResourceBundle.getHandle());
    }

    /**
     * No parameters; the message comes from the WSDL error bundle with the given type.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              ValidationErrorType type)
    {
        return createError(messageKey,
                           code,
                           null,
                           type);
    }

    /**
     * No parameters and a null type, with the message looked up in the given bundle; a null bundle
     * gives an empty message.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              CSResourceBundle resourceBundle)
    {
        return createError(messageKey,
                           code,
                           null,
                           null,
                           resourceBundle);
    }

    /**
     * Null type and the WSDL error bundle; the parameters fill the message placeholders.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters)
    {
        return createError(messageKey,
                           code,
                           messageParameters,
                           null);
    }

    /**
     * Passes on to the bundle-taking overload with the WSDL error bundle.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters,
                                              ValidationErrorType type)
    {
        return createError(messageKey,
                           code,
                           messageParameters,
                           type,
                           WSDLValidationErrorResourceBundle.getHandle());
    }

    /**
     * One of the two overloads every other createError reaches; it builds the error without a
     * position.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters,
                                              ValidationErrorType type,
                                              CSResourceBundle resourceBundle)
    {
        // The message gets display names from getName, while setParameters below keeps the
        // original objects, so a caller can read either form.
        ValidationError error =
            new ValidationError(getErrorMessage(messageKey,
                                                messageParameters,
                                                resourceBundle),
                                type,
                                code);

        error.setParameters(messageParameters);

        return error;
    }

    /**
     * Positioned variant with a null type, going on to the WSDL error bundle.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters,
                                              int line,
                                              int charPos)
    {
        return createError(messageKey,
                           code,
                           messageParameters,
                           null,
                           line,
                           charPos);
    }

    /**
     * Positioned variant that supplies the WSDL error bundle.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters,
                                              ValidationErrorType type,
                                              int line,
                                              int charPos)
    {
        return createError(messageKey,
                           code,
                           messageParameters,
                           type,
                           line,
                           charPos,
                           WSDLValidationErrorResourceBundle.getHandle());
    }

    /**
     * The other overload that every createError reaches, storing line and character position on
     * the error.
     */
    public static ValidationError createError(String messageKey,
                                              int code,
                                              Object[] messageParameters,
                                              ValidationErrorType type,
                                              int line,
                                              int charPos,
                                              CSResourceBundle resourceBundle)
    {
        ValidationError error =
            new ValidationError(getErrorMessage(messageKey,
                                                messageParameters,
                                                resourceBundle),
                                type,
                                code,
                                line,
                                charPos);

        error.setParameters(messageParameters);

        return error;
    }

    /**
     * A new HashMap is built on each call, so a caller may add to or change the map it gets back.
     */
    public static Map getDefaultPrefixes()
    {
        Map defaultPrefixes = new HashMap();
        defaultPrefixes.put("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        defaultPrefixes.put("xsd", "http://www.w3.org/2001/XMLSchema");
        defaultPrefixes.put("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

        return defaultPrefixes;
    }

    public static String getErrorMessage(String messageKey,
                                         Object[] messageParameters)
    {
        return getErrorMessage(messageKey,
                               messageParameters,
                               WSDLValidationErrorResourceBundle.getHandle());
    }

    /**
     * Formats the bundle string for messageKey, showing each parameter through getName; for
     * example, a pattern "Binding {0} is unused" with a Binding whose QName local part is B gives
     * "Binding B is unused".
     */
    public static String getErrorMessage(String messageKey,
                                         Object[] messageParameters,
                                         CSResourceBundle resourceBundle)
    {
        // No bundle gives an empty message instead of an exception.
        if (resourceBundle == null)
        {
            return new String();
        }

        // With null parameters, MessageFormat gets a null argument array and leaves placeholders
        // such as {0} as literal text.
        Object[] params = null;

        if (messageParameters != null)
        {
            params = new Object[messageParameters.length];

            for (int i = 0; i < params.length; i++)
            {
                // A null parameter stays null and is printed by MessageFormat as the word null.
                params[i] = getName(messageParameters[i]);
            }
        }

        return MessageFormat.format(resourceBundle.getResourceString(messageKey), params);
    }

    /**
     * Return true if this expression is invalid in given document, i.e. whether the expression's
     * xpath matches in the document equals the expression's result flag. Return true if document
     * is null or expression is null.
     *
     * @param dom4jDOM The document to check.
     */
    public static boolean isInvalid(Expression expression,
                                    Document dom4jDOM)
    {
        // The check for null for dom4jDOM stops the exception being thrown
        // later in the selectNodes method.
        if ((dom4jDOM == null) || (expression == null))
        {
            return true;
        }

        // A match is any non-empty node list the XPath selects.
        List list = dom4jDOM.selectNodes(expression.getXpath());
        boolean match = false;

        if ((list != null) && list.size() > 0)
        {
            match = true;
        }

        // Invalid when the match outcome equals the result flag: a flag of true with nodes found
        // is invalid, and a flag of false with no nodes found is invalid too; the two other cases
        // pass.
        if ((match && expression.getResult()) || (!match && !expression.getResult()))
        {
            return true;
        }

        return false;
    }

    /**
     * Gives a display name for message parameters: types identified by a QName reduce to its local
     * part, named WSDL objects give their own name, and any other object falls back to toString.
     */
    public static String getName(Object object)
    {
        if (object == null)
        {
            return null;
        }
        else if (object instanceof QName)
        {
            // Only the local part is kept, so the namespace of the QName does not appear in
            // messages.
            return ((QName)object).getLocalPart();
        }
        else if (object instanceof Binding)
        {
            return getName(((Binding)object).getQName());
        }
        else if (object instanceof BindingOperation)
        {
            return ((BindingOperation)object).getName();
        }
        else if (object instanceof Fault)
        {
            return ((Fault)object).getName();
        }
        else if (object instanceof Message)
        {
            return getName(((Message)object).getQName());
        }
        else if (object instanceof Part)
        {
            return ((Part)object).getName();
        }
        else if (object instanceof Port)
        {
            return ((Port)object).getName();
        }
        else if (object instanceof PortType)
        {
            return getName(((PortType)object).getQName());
        }
        else if (object instanceof Operation)
        {
            return ((Operation)object).getName();
        }
        else if (object instanceof Service)
        {
            return getName(((Service)object).getQName());
        }

        // Reached by any object not matched above, such as a String or Integer, which prints as
        // its usual text.
        return object.toString();
    }
}
