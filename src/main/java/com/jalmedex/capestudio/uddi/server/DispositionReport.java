/*
 * Carries a list of Result entries plus three attribute values, and can be thrown as a checked
 * exception, so one object serves as both a fault and a serializable data type. Access to the
 * results is forwarded to a nested sequence that is created lazily on first use. The generic,
 * operator and truncated attributes live directly on the outer object.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class DispositionReport extends Exception implements GeneratedDelegatingType, Serializable {

    private static final String[] _fields_ = {"dispositionReportSequence"};
    /**
     * Names the three values stored as attributes rather than inside the sequence; each has its
     * own field further down.
     */
    private static final String[] _attributes_ = {"generic", "operator", "truncated"};

    private DispositionReportSequence dispositionReportSequence;

    /**
     * Creates the sequence on the first call, so getResult and setResult never dereference null,
     * including the calls made from the constructors.
     */
    public DispositionReportSequence getDispositionReportSequence() {
        if (dispositionReportSequence == null) {
            dispositionReportSequence = createDispositionReportSequence();
        }
        return dispositionReportSequence;
    };

    public void setDispositionReportSequence(DispositionReportSequence dispositionReportSequence) {
        this.dispositionReportSequence = dispositionReportSequence;
    };

    public static DispositionReportSequence createDispositionReportSequence() {
        return new DispositionReportSequence();
    }

    public static class DispositionReportSequence implements GeneratedCode {

        private static final String[] _fields_ = {"result"};

        private Result[] result;

        public Result[] getResult() {
            return result;
        };

        public void setResult(Result[] result) {
            this.result = result;
        };

    }

    public DispositionReport() {
        super();
    }

    public DispositionReport(String msg) {
        super(msg);
    }

    /**
     * setResult runs after super(), so the lazily created sequence is built here and the exception
     * message stays null.
     */
    public DispositionReport(Result[] result) {
        super();
        this.setResult(result);
    }

    /**
     * Sets the message through the superclass first, then stores the results in a newly created
     * sequence.
     */
    public DispositionReport(String msg, Result[] result) {
        super(msg);
        this.setResult(result);
    }


    public Result[] getResult() {
        return getDispositionReportSequence().getResult();
    }

    public void setResult(Result[] values) {
        getDispositionReportSequence().setResult(values);
    }

    private String generic;  // attribute

    public String getGeneric() {
        return generic;
    };

    public void setGeneric(String generic) {
        this.generic = generic;
    };

    private String operator;  // attribute

    public String getOperator() {
        return operator;
    };

    public void setOperator(String operator) {
        this.operator = operator;
    };

    /**
     * Stays null until setTruncated is called, because no default is supplied.
     */
    private Truncated truncated;  // attribute

    public Truncated getTruncated() {
        return truncated;
    };

    public void setTruncated(Truncated truncated) {
        this.truncated = truncated;
    };

}
