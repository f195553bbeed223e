package com.jalmedex.capestudio.uddibrowser.client.util;

import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Properties that remember the order their keys were read in (the taxonomy files list their
 * entries in display order).
 */
public class VectorProperties {

    private static final Logger logger = LogControl.getLogger(VectorProperties.class);

    /**
     * Keys in the order they were first read. A repeated key keeps its first position but takes
     * the later value, so reading a=1, b=2, a=3 gives the names a, b and the values 3, 2.
     */
    private final Vector names = new Vector();

    private final Properties properties = new Properties() {
        public synchronized Object put(Object key, Object value) {
            if (!names.contains(key)) {
                names.addElement(key);
            }
            return super.put(key, value);
        }
    };

    /** Reads the file from the class path, else from the file system; an unreadable file gives no entries. */
    public static VectorProperties loadVectorProperties(String file) {
        VectorProperties props = new VectorProperties();
        InputStream resource = VectorProperties.class.getClassLoader().getResourceAsStream(file);
        // Try-with-resources closes whichever stream was opened. A class path resource takes
        // precedence over a file with the same name.
        try (InputStream in = resource != null ? resource : FileUtils.getInputStream(file)) {
            if (in != null) {
                props.properties.load(in);
            } else {
                logger.error("Unable to find " + file);
            }
        } catch (Exception ex) {
            logger.error("Unable to load " + file, ex);
        }
        return props;
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public Object[] propertyNames() {
        return names.toArray();
    }

    public Object[] propertyValues() {
        Object[] values = new Object[names.size()];
        for (int i = 0; i < values.length; i++) {
            // Index i matches propertyNames()[i].
            values[i] = properties.get(names.get(i));
        }
        return values;
    }
}
