package com.jalmedex.capestudio.common.xml.validation.profile;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * <p>This class represents a Profile.</p>
 */
public class Profile implements Serializable {

    /**
     * Root element name of the configuration store document that profiles are read from and
     * written to.
     */
    public static final QName STORE_ROOT = new QName("http://www.jalmedex.com/capeconnect/40/config", "CapeConnect");
    /**
     * The store id under which a profile is kept.
     */
    public static final String STORE_ID = "profile";

    protected String name;
    /**
     * Held as given, not copied; the array passed to the constructor or setter is shared with the
     * caller, and may be null after the no-arg constructor.
     */
    protected Expression [] expressions;

    /**
     * An empty no-arg constructor for serialization.
     */
    public Profile() {
    }

    /**
     * Initialise the profile with a name and a set of expressions.
     *
     * @param name the name of the profile.
     * @param expressions the expressions for the profile.
     */
    public Profile(String name, Expression[] expressions) {
        this.name = name;
        // Stored by reference, so later changes to the caller's array show through this profile.
        this.expressions = expressions;
    }

    /**
     * Set the name of the profile.
     *
     * @param name the name of the profile.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the name of the profile.
     *
     * @return returns the name of the profile.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the expressions for the profile.
     *
     * @param expressions the expressions for the profile.
     */
    public void setExpressions(Expression [] expressions) {
        this.expressions = expressions;
    }

    /**
     * Get the expressions for the profile.
     *
     * @return an array of Expression.
     */
    public Expression [] getExpressions() {
        // Returns the live array, so changes made through it, such as the type rewrite in
        // Profiles, alter this profile.
        return expressions;
    }

}
