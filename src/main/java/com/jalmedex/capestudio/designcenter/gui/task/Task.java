/*
 * Holds five strings for one project task, its name, description, target, input files and output
 * files, set by the constructor and changed only through the setters.
 */
package com.jalmedex.capestudio.designcenter.gui.task;

/**
 *
 * Gives us a single task to be used in a vector
 *
 */

public class Task{

	/**
	 * TaskList compares names with underscores read as spaces and case ignored.
	 */
	private String _name = null;
	private String _description = null;
	/**
	 * getTargetPosition matches this after turning spaces into underscores.
	 */
	private String _target = null;
	/**
	 * TaskList shows only the text after the last slash or backslash.
	 */
	private String _inputFiles = null;
	private String _outputFiles = null;

	public String getName(){
		return _name;
	}

	public String getDescription(){
		return _description;
	}

	public String getTarget(){
		return _target;
	}
	
	public String getInputFiles(){
		return _inputFiles;
	}

	public String getOutputFiles(){
		return _outputFiles;
	}
	
	public void setName(String name){
		_name = name;
	}

	public void setDescription(String description){
		_description = description;
	}

	public void setTarget(String target){
		_target = target;
	}

	public void setInputFiles(String inputFiles){
		_inputFiles = inputFiles;
	}

	public void setOutputFiles(String outputFiles){
		_outputFiles = outputFiles;
	}

	public Task(String name, String description, String target, String inputFiles, String outputFiles){
		_name = name;
		_description = description;
		_target = target;
		_inputFiles = inputFiles;
		_outputFiles = outputFiles;
	}

}
