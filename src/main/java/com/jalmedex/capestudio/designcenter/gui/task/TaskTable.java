package com.jalmedex.capestudio.designcenter.gui.task;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.model.TableModel;

/**
 * Table that also remembers which row is being run.
 */
public class TaskTable extends Table{
	// index of the row being run, -1 if none
	int run = -1;

	/**
	 * -1 when no row is running.
	 */
	public int getRun(){
		return run;
	}

	public void setRun(int run){
		this.run = run;
	}

	public TaskTable(TableModel model){
		super(model);
	}
	
}
