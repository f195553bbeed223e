/*
 * Keeps an array of KeyedReference entries inside a nested CategoryBagSequence that
 * getCategoryBagSequence creates on first use. The bag's own getKeyedReference and
 * setKeyedReference go through that method, so callers never meet a null sequence, only a null
 * array until one is set.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class CategoryBag
    implements GeneratedDelegatingType,  Serializable {

    public CategoryBag() {
    }

    private static final String[] _fields_ = { "categoryBagSequence" };
    private CategoryBagSequence categoryBagSequence;

    public CategoryBagSequence getCategoryBagSequence() {
        // Lazy creation means the first read or write through the bag makes an empty sequence, so
        // getKeyedReference on a new bag returns null rather than throwing.
        if(this.categoryBagSequence == null) {
            this.categoryBagSequence = createCategoryBagSequence();
        }
        return this.categoryBagSequence;
    }

    /**
     * Passing null drops the current array; the next accessor call builds a fresh empty sequence.
     */
    public void setCategoryBagSequence(CategoryBagSequence categoryBagSequence) {
        this.categoryBagSequence = categoryBagSequence;
    }

    public static CategoryBagSequence createCategoryBagSequence() {
        return new CategoryBagSequence();
    }

    public KeyedReference[] getKeyedReference() {
        return this.getCategoryBagSequence().getKeyedReference();
    }
    public void setKeyedReference(KeyedReference[] keyedRef) {
        this.getCategoryBagSequence().setKeyedReference(keyedRef);
    }

    public static class CategoryBagSequence
        implements GeneratedCode {

        public CategoryBagSequence() {
        }

        private static final String[] _fields_ = { "keyedReference" };
        private KeyedReference[] keyedReference;

        public KeyedReference[] getKeyedReference() {
            return this.keyedReference;
        }

        public void setKeyedReference(KeyedReference[] keyedReference) {
            this.keyedReference = keyedReference;
        }

    }

}
// End CategoryBag
