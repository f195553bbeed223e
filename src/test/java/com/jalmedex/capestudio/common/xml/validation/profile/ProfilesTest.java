/*
 * Saves a Profile with two Expression rules through a FileConfigStore, then loads the directory
 * back through Profiles and checks that the name, the array, the Boolean results and the codes
 * survive.
 */
package com.jalmedex.capestudio.common.xml.validation.profile;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capeconnect.configstore.ConfigStore;
import com.jalmedex.capeconnect.configstore.impl.FileConfigStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfilesTest {

    /** A profile saved through the config store comes back through Profiles, arrays and Booleans intact. */
    @Test
    void profileWrittenToTheStoreLoadsBack(@TempDir Path dir) throws Exception {
        Expression rule = new Expression();
        rule.setXpath("//*[local-name()='port'][not(*)]");
        rule.setResult(Boolean.TRUE);
        rule.setType("Error");
        rule.setCode("R2001");
        rule.setMessage("A port needs an address");
        // The second rule has no code and a FALSE result, which covers an unset field and a false
        // Boolean.
        Expression other = new Expression();
        other.setXpath("/*");
        other.setResult(Boolean.FALSE);
        other.setType("Error");

        File file = dir.resolve("basic.xml").toFile();
        // The store file is rooted at Profile.STORE_ROOT and the profile is saved under
        // Profile.STORE_ID; write is what puts it on disk.
        ConfigStore store = new FileConfigStore(file.toURI().toURL(), Profile.STORE_ROOT);
        store.saveObject(Profile.STORE_ID, new Profile("Basic", new Expression[] {rule, other}));
        store.write();
        // A file that is not a profile sits beside it, and the size check below expects Profiles
        // to skip it.
        Files.writeString(dir.resolve("notes.txt"), "not a profile");

        // The true argument is what makes the last assertion expect Warning for a rule that was
        // saved as Error.
        List profiles = new Profiles(dir.toString(), true).getProfiles();

        assertEquals(1, profiles.size());
        Profile loaded = (Profile) profiles.get(0);
        assertEquals("Basic", loaded.getName());
        Expression[] rules = loaded.getExpressions();
        assertEquals(2, rules.length);
        assertEquals(rule.getXpath(), rules[0].getXpath());
        assertEquals(Boolean.TRUE, rules[0].getResult());
        assertEquals(Boolean.FALSE, rules[1].getResult());
        assertEquals("R2001", rules[0].getCode());
        assertNull(rules[1].getCode());
        // ignoreSerious turns every rule into a warning
        assertEquals("Warning", rules[0].getType());
    }
}
