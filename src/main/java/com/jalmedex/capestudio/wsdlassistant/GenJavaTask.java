/*
 * Configures one run of the Java code generator, handing the superclass the path of a stylesheet
 * under xslt/java and the name of a validation profile. Client, server, secure and test-data
 * flags, along with the package and application names, are copied to and from a ToolModel.
 * _getParams flattens them into name/value pairs for the transform. After generation,
 * updateProjectWithTaskOutput sends the jar, the deployment descriptor, the WSDL, the test-data
 * directory and the JUnit class names to a LauncherCallBack. The application name defaults to the
 * Ant project name the first time it is read; _getBuildTaskOutputFile reads the field directly, so
 * it sees that default only after getApplicationName has run.
 */
package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.task.TaskFileType;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.licensing.FeatureSet;
import com.jalmedex.tools.ToolModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.Project;

/**
 * Represents a task to invoke the Java Code Generators
 * 
 */
public class GenJavaTask extends WSDLAssistantTask
{
    /**
     * Built with the platform separator, so on Unix it reads xslt/java/main.xslt; it is resolved
     * relative to whatever base the superclass applies.
     */
    static private String genJavaXsltRelativePath   = "xslt" + File.separator + "java" + File.separator + "main.xslt";

    /**
     * Validation profile name passed to the superclass as the task's own configuration, alongside
     * the shared Studio profile.
     */
    static private String genJavaValidationConfigFile = "wsdl2java-profile.xml";

    private String _applicationName;
    private String _packageName;
    /**
     * Read directly by the label, description and output methods; only getClient applies the
     * _default fallback.
     */
    boolean        _client;
    boolean        _server;
    /**
     * Starts true and is cleared only by setServer, so a task that never receives a server setting
     * reports client generation through getClient.
     */
    boolean        _default = true;
    private boolean _secure = false;
    private boolean _insertTestData = false;

    public GenJavaTask()
    {
        super(genJavaXsltRelativePath, genJavaValidationConfigFile);
    }

    /**
     * Return the client boolean flag
     */
    public boolean getClient()
    {
        // Trace: on a fresh task, setClient(false) leaves getClient returning true through
        // _default; once setServer(false) has also run, it returns false; setClient(true) always
        // yields true.
        if (!_client)
            return _default;
        else
            return _client;
    }

    /**
     * Set the client flag
     * 
     * @param client
     *            true if client code is to be generated
     */
    public void setClient(boolean client)
    {
        _client = client;
    }

    /**
     * Return the server boolean flag
     */
    public boolean getServer()
    {
        return _server;
    }

    /**
     * Set the server flag
     * 
     * @param server
     *            true if server code is to be generated
     */
    public void setServer(boolean server)
    {
        // Cleared even when server is false, because any explicit server choice ends the implicit
        // client default.
        _default = false;
        _server = server;
    }

    /**
     * Return the secure client boolean flag
     */
    public boolean getSecure()
    {
        return _secure;
    }

    /**
     * Set the secure client flag
     * 
     * @param secure
     *            true if client code should be secure
     */
    public void setSecure(boolean secure)
    {
        _secure = secure;
    }

    /**
     * Return the client insert test data boolean flag
     */
    public boolean getInsertTestData()
    {
        return _insertTestData;
    }

    /**
     * Set the client insert test data flag
     * 
     * @param insertTestData
     *            true if client code should have a directory for test data entry into 
     *            forms and emulated server responses
     */
    public void setInsertTestData(boolean insertTestData)
    {
        _insertTestData = insertTestData;
    }

    /**
     * Return the package name
     */
    public String getPackageName()
    {
        return _packageName;
    }

    /**
     * Set the package name
     * 
     * @param packageName
     *            The package name
     */
    public void setPackageName(String packageName)
    {
        _packageName = packageName;
    }

    /**
     * Return the application name
     */
    public String getApplicationName()
    {
        // Both null and empty count as unset, so a later call tries the Ant project again whenever
        // an earlier call cached the empty string.
        if (_applicationName == null || _applicationName.equals(""))
        {
            // Don't assume outputDirectory is set yet ...
            Project project = _getAntProject();
            if (project != null)
            {
                _applicationName = project.getName();
                logger.debug("Application name not set by user - use Ant project name '" + _applicationName + "'");
            }
            else
                _applicationName = "";
        }

        return _applicationName;
    }

    /**
     * Set the application name
     * 
     * @param applicationName
     */
    public void setApplicationName(String applicationName)
    {
        _applicationName = applicationName;
    }

    /**
     * Builds a flat array of alternating parameter names and values for the stylesheet, for
     * example WSDL_URL, url, PACKAGE_NAME, pkg. Calling getApplicationName here can fill the name
     * field from the Ant project as a side effect.
     */
    public String[] _getParams()
    {
        File projectDirectory = _getProjectBaseDir();

        List params = new ArrayList();

        params.add("WSDL_URL");
        params.add(_getWsdlFileUrl());

        String appName = getApplicationName();
        // When the name is empty the APPLICATION_NAME pair is left out entirely rather than passed
        // with an empty value.
        if (appName != null && !appName.equals(""))
        {
            params.add("APPLICATION_NAME");
            params.add(appName);
        }

        params.add("PACKAGE_NAME");
        // Added even when no package name has been set, so the value element can be null.
        params.add(getPackageName());

        params.add("CLIENT");
        // Uses getClient rather than the field, so the stylesheet sees the implicit client
        // default.
        params.add(String.valueOf(getClient()));
        params.add("SERVER");
        params.add(String.valueOf(getServer()));
        params.add("SECURE");
        params.add(String.valueOf(getSecure()));
        
        params.add("INSERT_TEST_DATA");
        params.add(String.valueOf(getInsertTestData()));

        params.add("PROJECT_DIRECTORY");
        // When no base directory exists, the literal text "null" is sent so the stylesheet still
        // receives a value.
        params.add(projectDirectory != null ? projectDirectory.getAbsolutePath() : "null");

        params.add("OUTPUT_DIRECTORY");
        // Requires the output directory to be set before params are built.
        params.add(getOutputDirectory().getAbsolutePath());

        return (String[])params.toArray(new String[params.size()]);
    }

    public String _getName()
    {
        return "GenJava";
    }

    public String _getLabel()
    {
        // These label and description choices test the raw _client field, so a task relying only
        // on the _default client setting gets the server text.
        if (_client)
            return resourceBundle.getResourceString("WSDL_2_JAVA_CLIENT_TASK_LABEL");
        else
            return resourceBundle.getResourceString("WSDL_2_JAVA_SERVER_TASK_LABEL");
    }

    public String _getDescription()
    {
        if (_client)
            return resourceBundle.getResourceString("WSDL_2_JAVA_CLIENT_TASK_DESCRIPTION");
        else
            return resourceBundle.getResourceString("WSDL_2_JAVA_SERVER_TASK_DESCRIPTION");
    }

    public String _getBuildLabel()
    {
        if (_client)
            return resourceBundle.getResourceString("BUILD_JAVA_CLIENT_TASK_LABEL");
        else
            return resourceBundle.getResourceString("BUILD_JAVA_SERVER_TASK_LABEL");
    }

    public String _getBuildDescription()
    {
        if (_client)
            return resourceBundle.getResourceString("BUILD_JAVA_CLIENT_TASK_DESCRIPTION");
        else
            return resourceBundle.getResourceString("BUILD_JAVA_SERVER_TASK_DESCRIPTION");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask#_getLicensingFeatureCode()
     */
    protected Long _getLicensingFeatureCode()
    {
        return FeatureSet.WSDL_2_JAVA;
    }

    /**
     * WSDL_2_JAVA_CLIENT and WSDL_2_JAVA_SERVER must be present Booleans, since a missing value
     * fails when unboxed. SECURE_CLIENT and INSERT_TEST_DATA are optional and keep their current
     * values when absent. setServer runs after setClient, so any loaded model clears the _default
     * client fallback.
     */
    public void updateTaskWithModel(ToolModel model)
    {
        super.updateTaskWithModel(model);
        setApplicationName((String)model.get("APPLICATION_NAME"));
        setPackageName((String)model.get("JAVA_PACKAGE"));
        setClient(((Boolean)model.get("WSDL_2_JAVA_CLIENT")).booleanValue());
        setServer(((Boolean)model.get("WSDL_2_JAVA_SERVER")).booleanValue());
        if (model.get("SECURE_CLIENT") != null) {
            setSecure(((Boolean)model.get("SECURE_CLIENT")).booleanValue());
        }
        if (model.get("INSERT_TEST_DATA") != null) {
            setInsertTestData(((Boolean)model.get("INSERT_TEST_DATA")).booleanValue());
        }
    }

    /**
     * Writes getter results rather than fields, so both the Ant-project name default and the
     * client default are saved into the model.
     */
    public void updateModelWithTask(ToolModel model)
    {
        super.updateModelWithTask(model);
        logger.debug("set model APPLICATION_NAME: " + getApplicationName());
        model.set("APPLICATION_NAME", getApplicationName());
        logger.debug("set model PACKAGE: " + getPackageName());
        model.set("JAVA_PACKAGE", getPackageName());
        logger.debug("set model CLIENT: " + getClient());
        model.set("WSDL_2_JAVA_CLIENT", new Boolean(getClient()));
        logger.debug("set model SERVER: " + getServer());
        model.set("WSDL_2_JAVA_SERVER", new Boolean(getServer()));
        logger.debug("set model SECURE: " + getSecure());
        model.set("SECURE_CLIENT", new Boolean(getSecure()));
        logger.debug("set model INSERT_TEST_DATA: " + getInsertTestData());
        model.set("INSERT_TEST_DATA", new Boolean(getInsertTestData()));
    }

    /**
     * Call up to DevCenter to update the project with the outputs of this task. Outputs to the model include all output files
     * types relevant to this task.
     */
    public void updateProjectWithTaskOutput(LauncherCallBack _project)
    {
        // With no callback there is nothing to notify, and the method does nothing.
        if (_project != null)
        {
            Map genOutputs = _getGenerationOutputs();

            // One jar path, lib/<application name>.jar in the output directory, is registered for
            // both server and client.
            String jarFilepath = _getBuildTaskOutputFile();

            if (_server)
            {
                String[] wsAppFilepaths = WSDLAssistantUtils._getOutputsOfType(_getGenerationOutputs(),
                        TaskFileType.A_J_WSAPP);

                // Only the first A_J_WSAPP output is used; with none, the WSAR additions are
                // skipped but the server jar is still registered.
                if (wsAppFilepaths.length > 0)
                {
                    String wsAppFilepath = wsAppFilepaths[0];
                    // An absolute path is normalised as it is; a relative one is first joined to
                    // the output directory, so out plus app.xml becomes out/app.xml.
                    if (new File(wsAppFilepath).isAbsolute())
                    {
                        // ensure filepath is in standard C:/progra~/PROJDIR/file format
                        // (this is the format that DevCenter uses to store filepaths)
                        wsAppFilepath = FileUtils.cleanupFilepath(wsAppFilepath);
                    }
                    else
                    {
                        // ensure filepath is in standard C:/progra~/PROJDIR/file format
                        // (this is the format that DevCenter uses to store filepaths)
                        wsAppFilepath = FileUtils.cleanupFilepath(new String[] { outputDirectory.getAbsolutePath(),
                                wsAppFilepath });
                    }

                    logger.debug("Tell DevCenter to add server jar to WSAR: " + jarFilepath);
                    logger.debug("Tell DevCenter to add deployment descriptor to WSAR: " + wsAppFilepath);
                    logger.debug("Tell DevCenter to add WSDL file to WSAR: " + _getWsdlFileStandardFormat());
                    // The jar, descriptor and WSDL are handed over together in a single call.
                    _project.addFilesToWSAR(new String[] { jarFilepath, wsAppFilepath, _getWsdlFileStandardFormat() });
                }

                if (_insertTestData) 
                {
                    // The test-data directory is added only inside the server branch, so a
                    // client-only run with test data enabled adds nothing here.
                    String testdataDir = getOutputDirectory() + File.separator + "testdata";
                    logger.debug("Tell DevCenter to test data directory to WSAR: " + testdataDir);
                    _project.addFilesToWSAR(new String[] { testdataDir });
                }
                
                logger.debug("Tell DevCenter to add Server JAR to project: " + jarFilepath);
                _project.setFile(FileType.SERVER_JAR, jarFilepath);
            }

            // Not exclusive with the server branch: when both flags are set, the same jar is
            // registered as both SERVER_JAR and CLIENT_JAR.
            if (_client)
            {
                logger.debug("Tell DevCenter to add Client JAR to project: " + jarFilepath);
                _project.setFile(FileType.CLIENT_JAR, jarFilepath);

                String[] junitTestClasses = _getJunitTestcaseClasses(genOutputs);
                for (int i = 0; i < junitTestClasses.length; i++)
                {
                    logger.debug("Tell DevCenter to add Junit Test class to project: " + junitTestClasses[i]);
                    _project.setFile(FileType.JUNIT_TEST_CLASS, junitTestClasses[i]);
                }
            }
        }
    }

    /**
     * Normalises every generated path of the given type and registers it for file checking,
     * passing this task along with each file.
     */
    private void addCheckFiles(LauncherCallBack project, Map genOutputs, TaskFileType type, String description)
    {
        String[] files = WSDLAssistantUtils._getOutputsOfType(genOutputs, type);
        for (int i = 0; i < files.length; i++)
        {
            // ensure filepath is in standard C:/progra~/PROJDIR/file format
            // (this is the format that DevCenter uses to store filepaths)
            String filepath = FileUtils.cleanupFilepath(new String[] { files[i] });

            this.logger.debug("Tell DC to add " + description + " to fileCheck list: " + filepath);
            project.addFileToCheck(new File(filepath), this);
        }
    }    

    /**
     * Provide a list of fully qualified junit test case class names
     * 
     */
    private String[] _getJunitTestcaseClasses(Map genOutputs)
    {
        // Derives each JUnit class name from its generated source path, assuming a .java suffix.
        String[] testcaseClassesSource = WSDLAssistantUtils._getOutputsOfType(genOutputs, TaskFileType.A_J_JUNIT);

        List testcaseQualifiedClassNames = new ArrayList();

        for (int i = 0; i < testcaseClassesSource.length; i++)
        {
            String filename = testcaseClassesSource[i];
            // Example: /out/src/com/acme/FooTest.java keeps the text after the last separator and
            // drops five characters, giving FooTest, which becomes com.acme.FooTest with package
            // com.acme.
            String classname = filename.substring(filename.lastIndexOf(File.separator) + 1, filename.length() - ".java"
                    .length());
            testcaseQualifiedClassNames.add(getPackageName() + "." + classname);

            logger.debug("Identified junit class [" + getPackageName() + "." + classname + "]");
        }

        return (String[])testcaseQualifiedClassNames.toArray(new String[testcaseQualifiedClassNames.size()]);
    }

    /**
     * Return the gen: task output file
     */
    public String _getGenTaskOutputFile()
    {
        // Returns the first A_J_ANT output, or an empty string when generation produced no build
        // file.
        String buildFiles[] = WSDLAssistantUtils._getOutputsOfType(_getGenerationOutputs(), TaskFileType.A_J_ANT);
        return (buildFiles.length > 0 ? buildFiles[0] : "");
    }

    /**
     * Return the build: task output file
     */
    public String _getBuildTaskOutputFile()
    {
        // Example: application name Shop and output directory /work/out give
        // /work/out/lib/Shop.jar after cleanup.
        String jarname = _applicationName + ".jar";
        return FileUtils.cleanupFilepath(new String[] { outputDirectory.getAbsolutePath(), "lib", jarname });
    }

    public boolean isImplFile(String filename, TaskFileType filetype)
    {
        // Server, client, JUnit and Ant outputs count as implementation files; every other type
        // returns false.
        if (filetype.equals(TaskFileType.A_J_SERVER) || filetype.equals(TaskFileType.A_J_CLIENT)
                || filetype.equals(TaskFileType.A_J_JUNIT) || filetype.equals(TaskFileType.A_J_ANT))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean supportsKeepImplOption()
    {
        // Always true, unlike GenWSDLTask, which overrides other option queries.
        return true;
    }
}
