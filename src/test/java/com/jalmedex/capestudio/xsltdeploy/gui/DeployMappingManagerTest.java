/*
 * Checks XSLT mapping deployment against a descriptor file in a fresh temporary project.
 * DeployMappingManager parses a stylesheet for its interceptor XPath and namespaces, then deploys
 * a mapping: it copies the stylesheet under XSLT/ and records the relative path. A separate
 * ManageMappingsManager re-reads the descriptor to list or delete mappings. Deleting removes both
 * the entry and the copied file. A duplicate mapping name and invalid names are refused.
 */
package com.jalmedex.capestudio.xsltdeploy.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeployMappingManagerTest {

    /**
     * A non-static TempDir field gives each test its own new directory, so descriptors never carry
     * over.
     */
    @TempDir
    Path project;

    @Test
    void installsListsAndDeletesAMapping() throws Exception {
        File xslt = project.resolve("in.xslt").toFile();
        // The leading comment carries the XPath that parseXSLTFile picks up, and the stylesheet
        // binds prefix o to urn:o.
        Files.writeString(xslt.toPath(), "<!-- Interceptor XPath: /order -->"
            + "<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:o='urn:o' version='1.0'/>");
        // The descriptor sits in the project root, and the deployed copy lands in XSLT/ beside it.
        String descriptor = new File(project.toFile(), XSLTDeployerConstants.DESCRIPTOR_FILE).getPath();
        DeployMappingManager manager = new DeployMappingManager(new XSLTDeployerResources(), descriptor);

        assertTrue(manager.parseXSLTFile(xslt.getPath()));
        XSLTMapping mapping = new XSLTMapping();
        mapping.setDefaultSOAPEndpoint(XSLTDeployerConstants.DEFAULT_SOAP_ENDPOINT);
        mapping.setMappingName("orders");
        mapping.setApplicationName("/shop");
        mapping.setInboundXSLTFile(xslt.getPath());
        // Trimmed, because the expression is taken out of comment text that may keep spaces.
        mapping.setInboundXPathExpression(manager.getXPathExpression().trim());
        mapping.setInboundXPathNamespaces(manager.getFormattedNamespaces());
        manager.deployMapping(mapping);

        assertTrue(project.resolve("XSLT/in.xslt").toFile().exists());
        // A new manager reads the descriptor from disk, which shows the deploy was written out.
        XSLTMapping read = (XSLTMapping) new ManageMappingsManager(descriptor).getMappings().get(0);
        assertEquals("XSLT/in.xslt", read.getInboundXSLTFile());
        assertEquals("/order", read.getInboundXPathExpression());
        // Namespaces come out as prefix:uri, here o:urn:o.
        assertTrue(read.getInboundXPathNamespaces().contains("o:urn:o"));

        new ManageMappingsManager(descriptor).deleteMapping("orders");
        assertTrue(new ManageMappingsManager(descriptor).getMappings().isEmpty());
        assertFalse(project.resolve("XSLT/in.xslt").toFile().exists());
    }

    @Test
    void refusesASecondMappingUnderADeployedName() throws Exception {
        String descriptor = new File(project.toFile(), XSLTDeployerConstants.DESCRIPTOR_FILE).getPath();
        DeployMappingManager manager = new DeployMappingManager(new XSLTDeployerResources(), descriptor);
        manager.deployMapping(mapping("orders", "in.xslt"));
        XSLTMapping again = mapping("orders", "other.xslt");
        // A second deploy under "orders" throws even though its file differs, and the descriptor
        // still holds one mapping.
        assertThrows(Exception.class, () -> manager.deployMapping(again));
        assertEquals(1, new ManageMappingsManager(descriptor).getMappings().size());
    }

    /**
     * Writes a minimal stylesheet with no interceptor comment and sets no application name; that
     * is enough to deploy.
     */
    XSLTMapping mapping(String name, String file) throws Exception {
        Files.writeString(project.resolve(file), "<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'/>");
        XSLTMapping mapping = new XSLTMapping();
        mapping.setDefaultSOAPEndpoint(XSLTDeployerConstants.DEFAULT_SOAP_ENDPOINT);
        mapping.setMappingName(name);
        mapping.setInboundXSLTFile(project.resolve(file).toString());
        return mapping;
    }

    @Test
    void rejectsANameWithSpacesAndARelativeApplication() {
        XSLTMapping mapping = new XSLTMapping();
        mapping.setDefaultSOAPEndpoint(XSLTDeployerConstants.DEFAULT_SOAP_ENDPOINT);
        mapping.setMappingName("my orders");
        // A space in the mapping name fails validation.
        assertThrows(Exception.class, mapping::validate);
        mapping.setMappingName("orders");
        mapping.setApplicationName("shop");
        // An application name without a leading slash, "shop" here, also fails, while "/shop"
        // deploys in the first test.
        assertThrows(Exception.class, mapping::validate);
    }
}
