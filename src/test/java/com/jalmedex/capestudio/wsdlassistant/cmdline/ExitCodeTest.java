package com.jalmedex.capestudio.wsdlassistant.cmdline;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.wsdlassistant.GeneratorJobsTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The command lines as a user starts them: exit codes and the overwrite prompt of GenWSDL. */
class ExitCodeTest {

    @TempDir
    Path dir;

    /**
     * The main class runs in a fresh JVM with the test class path and home, so the real
     * System.exit code comes back. Output and errors go to log.txt.
     */
    private int run(Class<?> main, String input, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", GeneratorJobsTest.classPath(),
                "-Djalmedex.home=" + new File("home").getAbsolutePath(), main.getName()));
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(dir.resolve("log.txt").toFile()).start();
        // The answers are written and stdin is closed, so a prompt that reads more sees end of
        // input instead of waiting.
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        return p.waitFor();
    }

    @Test
    void exitCodes() throws Exception {
        // This reuses the schema of OverwritePolicyTest from the same package: one echo element
        // and its response.
        Files.writeString(dir.resolve("t.xsd"), OverwritePolicyTest.XSD);
        String xsd = dir.resolve("t.xsd").toString(), wsdl = dir.resolve("t.wsdl").toString();

        assertEquals(0, run(GenWSDL.class, "", "-xsd", xsd, "-wsdl", wsdl));
        assertTrue(Files.readString(Path.of(wsdl)).contains("<wsdl:operation name=\"echo\">"));
        // without -overwrite the user is asked; "n" keeps the file
        Files.writeString(Path.of(wsdl), "mine");
        // The answer "n" keeps the file and still exits 0.
        assertEquals(0, run(GenWSDL.class, "n\n", "-xsd", xsd, "-wsdl", wsdl, "-document"));
        assertEquals("mine", Files.readString(Path.of(wsdl)));

        // Each failure has its own exit code: no -wsdl, a missing schema file, and a schema passed
        // where a WSDL is expected.
        assertEquals(10, run(GenJava.class, "", "-d", dir.toString()));
        assertEquals(11, run(GenWSDL.class, "", "-xsd", "no-such.xsd", "-wsdl", wsdl));
        assertEquals(15, run(GenJava.class, "", "-wsdl", xsd, "-d", dir.resolve("java").toString()));
        // A failed generation leaves no output directory.
        assertFalse(Files.exists(dir.resolve("java")));
    }
}
