package com.jalmedex.capestudio.common.wsdl.extensions;

import javax.wsdl.extensions.UnknownExtensionSerializer;

/**
 * Writes an unknown extension element back as the DOM it was read as.
 */
public class UnknownExtensibilityElementSerializer extends UnknownExtensionSerializer
{
}
