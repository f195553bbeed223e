package com.jalmedex.capestudio.common.xml.validation.profile;

import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class represents a set of Profile within a directory or file.</p>
 */
public class Profiles {

    private static final Logger logger = LogControl.getLogger(Profiles.class);

    /**
     * Null until the first call to getProfiles; loaded once and never refreshed afterwards.
     */
    protected List profiles;
    protected String name;
    /**
     * When true, every expression of each loaded profile has its type rewritten to "Warning".
     */
    protected boolean ignoreSerious;

    /**
     * Initialise the set of Profile.
     *
     * @param name the name of the set.
     */
    public Profiles(String name) {
        this(name, false);
    }

    /**
     * Initialise the set of Profile and specify a flag to affect
     * how serious warnings are treated.
     *
     * @param name the name of the set.
     * @param ignoreSerious flag to set if we want all warnings to be treated the same.
     */
    public Profiles(String name, boolean ignoreSerious) {
        this.name = name;
        this.ignoreSerious = ignoreSerious;
    }

    /**
     * Get a list of the Profile.
     *
     * @return a list of the Profile.
     */
    public List getProfiles() {

        // Lazy load: the file system is read only on first access.
        if (profiles == null) {
            loadProfiles();
        }

        return profiles;
    }

    /**
     * Load the Profiles and set them in profiles.
     */
    private void loadProfiles() {

        if (profiles == null) {

            // Assigned before any file is read, so a missing or unreadable path still leaves an
            // empty list and is not retried.
            profiles = new ArrayList();

            File [] files = null;
            File f = null;

            if (logger.isDebugEnabled()) {
                logger.debug("Name : " + this.name);
            }

            f = new File(this.name);

            // new never yields null, so this early return is never taken.
            if (f == null) {
                return;
            }

            // The name may be a single profile file or a directory whose direct children are each
            // tried as a profile.
            if (f.isFile()) {
                addProfile(f);
            } else {
                // Null for a path that is neither a readable directory nor a file; the list then
                // stays empty.
                files = f.listFiles();
                if (files == null)
                    return;
                if (logger.isDebugEnabled()) {
                    for(int i = 0 ; i < files.length; i++) {
                        logger.debug("File : " + files[i]);
                    }
                }
                for (int i = 0; i < files.length; i++) {
                    addProfile(files[i]);
                }
            }
        }
    }

    /**
     * Load the profile using ConfigStore and add to the list of Profiles.
     *
     * @param file the file for the profile to load.
     */
    private void addProfile(File file) {

        try {
            Profile prof = (Profile)ConfigStore.getConfigStore(file.toURL(), false).
                getObject(Profile.STORE_ID, Profile.class);

            if (ignoreSerious) {
                Expression [] exprs = prof.getExpressions();
                // Throws if the profile has no expressions; the catch below then logs it and the
                // profile is skipped.
                for (int i = 0; i < exprs.length; i++) {
                    exprs[i].setType("Warning");
                }
            }

            profiles.add(prof);

        } catch (Exception e) {
            // Any failure, including a bad file or an empty expression list, skips just this file;
            // loading continues with the rest.
            logger.error("File " + file.getName() + " does not appear to be a profile based file.");
        }

    }

}
