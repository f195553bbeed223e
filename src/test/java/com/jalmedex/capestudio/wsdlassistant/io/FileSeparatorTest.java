/*
 * Checks a separator that reads text from its output stream on its own thread and splits it at
 * marker comments into files below a temporary directory, telling a listener about each file it
 * writes. The separate helper runs one whole pass: start, write the text one byte at a time,
 * close, join, then check that no exception was kept. Each listener call is logged in written as
 * "name:type", so tests can check which files were reported, in what order and with what type.
 */
package com.jalmedex.capestudio.wsdlassistant.io;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.wsdlassistant.io.event.FileSeparatorAdapter;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSeparatorTest {

    @TempDir
    Path dir;

    /**
     * Each test runs on a new instance, so this log starts empty every time.
     */
    private final List<String> written = new ArrayList<>();

    /**
     * allowOverwrite is the listener's answer every time a file that already exists would be
     * replaced.
     */
    private void separate(String output, boolean allowOverwrite) throws Exception {
        FileSeparator separator = new FileSeparator(dir.toFile(), new FileSeparatorAdapter() {
            public void fileWrite(String file, TaskFileType type) {
                written.add(new File(file).getName() + ":" + type);
            }

            public boolean fileOverwrite(String file, TaskFileType type) {
                return allowOverwrite;
            }
        });
        // The separator must be started before writing, because its thread is what drains the
        // stream.
        separator.start();
        OutputStream out = separator.getOutputStream();
        // small writes, so markers arrive split over several reads
        byte[] bytes = output.getBytes("UTF-8");
        // Flushing after bytes 0, 7, 14 and so on makes the read boundaries fall inside markers
        // and inside multi-byte characters.
        for (int i = 0; i < bytes.length; i++) {
            out.write(bytes[i]);
            if (i % 7 == 0) {
                out.flush();
            }
        }
        // Closing ends the input, and join waits for the last file to be finished before any file
        // is read back.
        out.close();
        separator.join();
        // The separator keeps a failure rather than throwing it, so the check has to be made here.
        assertNull(separator.getException());
    }

    /** Each marker starts a file (relative to the output directory, folders made), typed or not; APPEND adds on. */
    @Test
    void splitsOutputIntoFilesByMarker() throws Exception {
        String big = "x".repeat(3000);
        // Text before the first marker belongs to no file. The notes.txt marker has no TYPE but is
        // still logged as OTHER, and the APPEND marker adds "two" after "one" instead of replacing
        // it.
        separate("ignored<!--START-OF-src/a/A.java-TYPE=A_J_CLIENT-->class A {}" + big
                + "<!--START-OF-notes.txt-->one<!--START-OF-APPEND-notes.txt-TYPE=OTHER-->two", true);

        assertEquals("class A {}" + big, Files.readString(dir.resolve("src/a/A.java")));
        assertEquals("onetwo", Files.readString(dir.resolve("notes.txt")));
        assertEquals(List.of("A.java:A_J_CLIENT", "notes.txt:OTHER", "notes.txt:OTHER"), written);
    }

    /** A character whose bytes arrive in separate reads is written whole. */
    @Test
    void keepsCharactersSplitOverReads() throws Exception {
        // U+00E9 takes two bytes in UTF-8, so 2000 of them make 4000 single-byte writes, and the
        // flush points split some byte pairs across reads.
        String text = "\u00e9".repeat(2000);
        separate("<!--START-OF-u.txt-->" + text, true);

        assertEquals(text, Files.readString(dir.resolve("u.txt")));
    }

    /** A file whose overwrite the listener refuses keeps its content; the next file is still written. */
    @Test
    void refusedOverwriteKeepsTheFile() throws Exception {
        Files.writeString(dir.resolve("kept.txt"), "mine");
        // The listener refuses every overwrite: kept.txt exists, so "theirs" is dropped, while
        // new.txt is new and is written anyway.
        separate("<!--START-OF-kept.txt-->theirs<!--START-OF-new.txt-->new", false);

        assertEquals("mine", Files.readString(dir.resolve("kept.txt")));
        assertEquals("new", Files.readString(dir.resolve("new.txt")));
    }
}
