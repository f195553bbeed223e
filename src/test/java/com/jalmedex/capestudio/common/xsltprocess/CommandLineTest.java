package com.jalmedex.capestudio.common.xsltprocess;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandLineTest {

    /** The temporary files live in a folder whose name has a space; the command still gets each whole. */
    @Test
    void runsWithTemporaryFilesUnderAFolderWithASpace(@TempDir Path dir) throws Exception {
        String tmp = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", Files.createDirectory(dir.resolve("my files")).toString());
        try {
            CommandLine command = new CommandLine("env XSLT=@XSLT cp @IN @OUT");
            command.execute(new XMLContent("<order><item>ink</item></order>"), new XSLTContent());
            assertEquals("", command.getErrorString());
            assertTrue(command.getResultAsString().contains("<item>ink</item>"));
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
    }
}
