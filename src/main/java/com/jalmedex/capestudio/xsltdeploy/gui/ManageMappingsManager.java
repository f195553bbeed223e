package com.jalmedex.capestudio.xsltdeploy.gui;

import java.io.File;
import java.util.List;

/**
 * Lists and deletes the XSLT mappings deployed into a project: the descriptor entries and the
 * XSLT copies they point at.
 */
public class ManageMappingsManager implements XSLTDeployerConstants {

    private final String _descriptorFile;

    public ManageMappingsManager(String descriptorFile) {
        _descriptorFile = descriptorFile;
    }

    public List getMappings() throws Exception {
        return InterceptorDescriptorHelper.getMappings(_descriptorFile);
    }

    /** Removes the mapping's entry and the XSLT files copied into the project for it. */
    public void deleteMapping(String name) throws Exception {
        // Files of every entry with this name are deleted, though the descriptor loses only the
        // first such entry.
        List mappings = getMappings();
        String projectDir = new File(_descriptorFile).getParent();
        for (int i = 0; i < mappings.size(); i++) {
            XSLTMapping m = (XSLTMapping) mappings.get(i);
            if (!m.getMappingName().equals(name))
                continue;
            String[] files = { m.getInboundXSLTFile(), m.getOutboundXSLTFile(), m.getFaultXSLTFile() };
            // An empty path is skipped because new File(projectDir, "") names the project
            // directory itself. The results of delete are not checked.
            for (int j = 0; j < files.length; j++)
                if (files[j].length() > 0)
                    new File(projectDir, files[j]).delete();
        }
        InterceptorDescriptorHelper.removeMapping(_descriptorFile, name);
    }
}
