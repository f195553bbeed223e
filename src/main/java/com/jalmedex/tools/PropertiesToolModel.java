/*
 * Keeps tool settings in a java.util.Properties object that can be read from a file and written
 * back to it. Constructing with a file loads the file when it exists and otherwise only remembers
 * its path; getPropertiesFile later writes the current entries to that path. store pushes every
 * entry into another ToolModel, and load pulls values back only for names this model already has.
 */
package com.jalmedex.tools;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesToolModel implements ToolModel {


    private static final Logger logger = LogControl.getLogger(PropertiesToolModel.class);

    private Properties properties;
    private File file;

    public PropertiesToolModel() {
        this(new Properties());
    }

    public PropertiesToolModel(final Properties properties) {
        this.setProperties(properties);
    }

    /**
     * A missing file is not an error here; its path is kept so that the first write creates it.
     */
    public PropertiesToolModel(final File file)
            throws FileNotFoundException,
            IOException {
        this.properties = new Properties();
        if (file.exists()) {
            this.setProperties(file);
        } else {
            this.file = file;
        }
    }

    public void setProperties(final Properties properties){
        this.properties = properties;
    }

    /**
     * Loads into the current Properties rather than replacing it, so existing entries stay and
     * keys in the file overwrite them. The file is remembered only after a successful load, and
     * the stream is closed even if loading fails.
     */
    public void setProperties(final File file)
            throws FileNotFoundException,
            IOException{
        final FileInputStream in = new FileInputStream(file);
        try {
            this.properties.load(in);
        } finally {
            in.close();
        }
        this.file = file;
    }

    public File getPropertiesFile() throws FileNotFoundException, IOException {
        return this.getPropertiesFile(this.file);
    }

    /**
     * Returns null without writing when the model has no remembered file. Otherwise it deletes an
     * existing target, or creates missing parent directories, before writing. Properties.store
     * accepts only String keys and values, so a non-String value from set makes it throw
     * ClassCastException.
     */
    public File getPropertiesFile(final File file)
            throws FileNotFoundException,
            IOException {
        if (this.file == null) {
            return null;
        }

        if (file.exists()) {
            file.delete();
        } else if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }

        final FileOutputStream out = new FileOutputStream(file);
        try {
            // The null argument writes no comment line, only the timestamp line that
            // Properties.store always adds.
            this.properties.store(out, null);
        } finally {
            out.close();
        }
        return file;
    }

    public void set(final String name, final Object value){
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("set( ").append(name).append(", ").append(value).append(" )").toString());
        properties.put(name, value);
    }

    public Object get(final String name){
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("get( ").append(name).append(" )").toString());
        final Object value = properties.get(name);
        if(logger.isDebugEnabled()) logger.debug(new StringBuffer().append("get( ").append(name).append(" ): ").append(value).toString());
        return value;
    }

    public Iterator getNames(){
        return this.properties.keySet().iterator();
    }

    public String toString(){
        return new StringBuffer().append(this.getClass().getName())
                .append("[properties: ").append(this.properties).append("].").toString();
    }

    public void store(final ToolModel model) {
        final Iterator names = this.getNames();
        while (names.hasNext()) {
            final String name = (String)names.next();
            model.set(name, this.get(name));
        }
    }

    /**
     * Only names already in this model are considered. With entries a and b here and the other
     * model holding a=1 and c=2, a becomes 1, b keeps its value and c is ignored. Replacing the
     * values of existing keys does not change the key set being iterated.
     */
    public void load(final ToolModel model) {
        final Iterator names = this.getNames();
        Object value;
        while (names.hasNext()) {
            final String name = (String)names.next();
            value = model.get(name);
            if (value != null) {
                this.set(name, value);
            }
        }
    }

    /**
     * Loads a fixed file if present, adds one property and prints the model before and after. It
     * then rewrites the file and prints its path.
     */
    public static void main(final String args[]) {
        try {
            final File props = new File("c:\\dev\\files\\cs.properties");
            final PropertiesToolModel model = new PropertiesToolModel(props);
            System.out.println(model);
            model.set("mynewproperty", "my new property value1");
            System.out.println(model);
            System.out.println(model.getPropertiesFile());
        } catch (final Exception exc) {
            exc.printStackTrace();
        }
    }
}
