/*
 * Holds authInfo, a TModel array and an uploadRegister string array in a nested sequence, and
 * keeps the generic string on the wrapper. Every delegating accessor goes through
 * getSave_tModelSequence, which creates the sequence on first call. Setters therefore work on a
 * new instance, and getters return null rather than throwing.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Save_tModel implements GeneratedDelegatingType, Serializable{

	private static final String[] _fields_ = new String[] {
		"save_tModelSequence",
	};

	private static final String[] _attributes_ = new String[] {
		"generic",

	};

    private Save_tModelSequence save_tModelSequence;

	private String generic;

	/**
	 * Example: new Save_tModel().setAuthInfo("a") creates the sequence here and stores "a" in it;
	 * a later getAuthInfo() reads "a" back from that same instance.
	 */
	public Save_tModelSequence getSave_tModelSequence() {
	    if (save_tModelSequence == null){
	        save_tModelSequence = createSave_tModelSequence();
	    }
		return save_tModelSequence;
	}

	public void setSave_tModelSequence(Save_tModelSequence save_tModelSequence) {
		this.save_tModelSequence = save_tModelSequence;
	}
	
	public static Save_tModelSequence createSave_tModelSequence() {
	    return new Save_tModelSequence();
	}

	public String getAuthInfo() {
		return this.getSave_tModelSequence().getAuthInfo();
	}
	
	
	public void setAuthInfo(String authInfo) {
		this.getSave_tModelSequence().setAuthInfo(authInfo);
	}
	

	public TModel[] getTModel() {
		return this.getSave_tModelSequence().getTModel();
	}
	
	
	public void setTModel(TModel[] TModel) {
		this.getSave_tModelSequence().setTModel(TModel);
	}
	

	public String[] getUploadRegister() {
		return this.getSave_tModelSequence().getUploadRegister();
	}
	
	
	public void setUploadRegister(String[] uploadRegister) {
		this.getSave_tModelSequence().setUploadRegister(uploadRegister);
	}
	

	public String getGeneric() {
		return generic;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public static class Save_tModelSequence implements GeneratedCode {

		private static final String[] _fields_ = new String[] {
			"authInfo",
			"TModel",
			"uploadRegister",
		};

    private String authInfo;
    

    

    private String[] uploadRegister;
    

    public String getAuthInfo() {
        return authInfo;
    }
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
    public TModel[] getTModel() {
        return TModel;
    }
    /**
     * Here TModel names the class in the parameter type, but names the field in this.TModel and
     * the argument on the right. Renaming either one needs care so that the type reference still
     * resolves to the class.
     */
    public void setTModel(TModel[] TModel) {
        this.TModel = TModel;
    }
    public String[] getUploadRegister() {
        return uploadRegister;
    }
    public void setUploadRegister(String[] uploadRegister) {
        this.uploadRegister = uploadRegister;
    }
    /**
     * Declared after the accessors that use it; Java allows this, so moving the declaration
     * changes nothing in behavior.
     */
    private TModel[] TModel;
    
    

	}	

}
