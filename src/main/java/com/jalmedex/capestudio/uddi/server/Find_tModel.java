package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class Find_tModel implements GeneratedDelegatingType , Serializable
{
    private static final String [] _fields_ = new String [] {
        "find_tModelSequence"
    };

    private static final String [] _attributes_ = new String [] {
        "generic",
        "maxRows"
    };

    private Find_tModelSequence find_tModelSequence;
    private String generic;
    private int maxRows;

    public Find_tModelSequence getFind_tModelSequence()
    {
        if(find_tModelSequence == null)
            find_tModelSequence = createFind_tModelSequence();
        return find_tModelSequence;
    }

    public void setFind_tModelSequence(Find_tModelSequence value)
    {
        find_tModelSequence = value;
    }

    public static Find_tModelSequence createFind_tModelSequence()
    {
        return new Find_tModelSequence();
    }

    public FindQualifiers getFindQualifiers()
    {
        return getFind_tModelSequence().getFindQualifiers();
    }

    public void setFindQualifiers(FindQualifiers value)
    {
        getFind_tModelSequence().setFindQualifiers(value);
    }

    public Name getName()
    {
        return getFind_tModelSequence().getName();
    }

    public void setName(Name value)
    {
        getFind_tModelSequence().setName(value);
    }

    public IdentifierBag getIdentifierBag()
    {
        return getFind_tModelSequence().getIdentifierBag();
    }

    public void setIdentifierBag(IdentifierBag value)
    {
        getFind_tModelSequence().setIdentifierBag(value);
    }

    public CategoryBag getCategoryBag()
    {
        return getFind_tModelSequence().getCategoryBag();
    }

    public void setCategoryBag(CategoryBag value)
    {
        getFind_tModelSequence().setCategoryBag(value);
    }

    /**
     * @generated
     */
    public String getGeneric() {
        return this.generic;
    }

    /**
     * @generated
     */
    public void setGeneric(String generic) {
        this.generic = generic;
    }

    /**
     * @generated
     */
    public int getMaxRows() {
        return this.maxRows;
    }

    /**
     * @generated
     */
    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * @generated
     */
    public static class Find_tModelSequence implements GeneratedCode
    {
        private static final String [] _fields_ = new String [] {
            "findQualifiers",
            "name",
            "identifierBag",
            "categoryBag"
        };

        private FindQualifiers findQualifiers;
        private Name name;
        private IdentifierBag identifierBag;
        private CategoryBag categoryBag;

        public FindQualifiers getFindQualifiers()
        {
            return findQualifiers;
        }

        public void setFindQualifiers(FindQualifiers findQualifiers)
        {
            this.findQualifiers = findQualifiers;
        }

        public Name getName()
        {
            return name;
        }

        public void setName(Name name)
        {
            this.name = name;
        }

        public IdentifierBag getIdentifierBag()
        {
            return identifierBag;
        }

        public void setIdentifierBag(IdentifierBag identifierBag)
        {
            this.identifierBag = identifierBag;
        }

        public CategoryBag getCategoryBag()
        {
            return categoryBag;
        }

        public void setCategoryBag(CategoryBag categoryBag)
        {
            this.categoryBag = categoryBag;
        }

    }
}
