/*
 * Lists and opens template categories, where each category is a subdirectory of a "templates"
 * directory resolved against the working directory. getCategories filters that directory through
 * accept, keeping only subdirectories. When none exist, it creates a default category first.
 * getDataStore builds a MasterTemplateDataStore on the category's relative path.
 */
package com.jalmedex.capestudio.xsltmapper.templates;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class CategorizedTemplateDataStore implements FilenameFilter {

    public static final String TEMPLATES_DIRECTORY = "templates";

    public List getCategories() {
        List result = new ArrayList();

        File root = new File(TEMPLATES_DIRECTORY);
        if (root.exists()) {
            File[] categories = root.listFiles(this);

            for (int i = 0; i < categories.length; i++) {
                result.add(categories[i].getName());
            }
        }

        // Runs both when the root is missing and when it holds no subdirectories, so the returned
        // list is never empty; here "templates/mytemplates" is created and returned as the only
        // category.
        if (result.isEmpty()) {
            String templatesCategory = "mytemplates";
            new File(TEMPLATES_DIRECTORY).mkdirs();
            File mytemplatesDirectory = new File(root, templatesCategory);
            mytemplatesDirectory.mkdirs();
            result.add(templatesCategory);
        }

        return result;
    }

    public MasterTemplateDataStore getDataStore(String category) {
        return new MasterTemplateDataStore(TEMPLATES_DIRECTORY + File.separator + category);
    }

    public boolean accept(File dir, String name) {
        return (new File(dir, name)).isDirectory();
    }
}
