/*
 * Stand-in for the maker's UDDI response type (com.jalmedex.uddi.bbm.DispositionReport): uddi4j's own,
 * filled with one result.
 */
package com.jalmedex.uddi.bbm;

import com.jalmedex.uddi.config.RegistryConfig;

import java.util.Vector;

import org.uddi4j.response.ErrInfo;
import org.uddi4j.response.Result;

public class DispositionReport extends org.uddi4j.response.DispositionReport {

    public DispositionReport(int errno, String errCode, String text) {
        setGeneric(RegistryConfig.getHandle().getGeneric());
        setOperator(RegistryConfig.getHandle().getOperator());
        ErrInfo info = new ErrInfo();
        info.setErrCode(errCode);
        info.setText(text);
        Result result = new Result(String.valueOf(errno));
        result.setErrInfo(info);
        Vector results = new Vector();
        results.add(result);
        setResultVector(results);
    }
}
