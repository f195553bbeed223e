/*
 * Maintains the set of UDDI find qualifiers for searches in one FindQualifiers object, whose
 * vector is edited in place. Each require method adds its qualifier only when it is absent, and
 * each unrequire method removes it only when present, so these methods never add a qualifier
 * twice. The two date sorts exclude each other, as do the two name sorts: requiring one direction
 * first removes the opposite one. A date sort and a name sort can still be present together.
 * Construction and resetSortBy both leave sortByNameAsc as the only name sort and remove all date
 * sorts; case-sensitive and exact-name matching start off.
 */
package com.jalmedex.capestudio.uddibrowser.client.holder;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.uddi4j.util.FindQualifier;
import org.uddi4j.util.FindQualifiers;

public class FindQualifiersHolder
{
	private static final Logger logger = LogControl.getLogger(FindQualifiersHolder.class);
	
	//Find Qualifiers
	
	private static final FindQualifier CASE_SENSITIVE_MATCH 	= new FindQualifier("caseSensitiveMatch");
	private static final FindQualifier EXACT_NAME_MATCH 		= new FindQualifier("exactNameMatch");
	private static final FindQualifier SORT_BY_DATE_ASC 		= new FindQualifier("sortByDateAsc");
	private static final FindQualifier SORT_BY_DATE_DESC		= new FindQualifier("sortByDateDesc");
	private static final FindQualifier SORT_BY_NAME_ASC 		= new FindQualifier("sortByNameAsc");
	private static final FindQualifier SORT_BY_NAME_DESC 		= new FindQualifier("sortByNameDesc");
	
	/**
	 * The single FindQualifiers for this holder. getFindQualifiers returns it without copying, so
	 * a caller's edits to its vector skip the duplicate and exclusion checks here, and changes
	 * made here are visible to any caller holding it.
	 */
	private FindQualifiers findQualifiers = null;
	//-------------------------------------------------------------
	public FindQualifiersHolder()
	{
		this.findQualifiers = new FindQualifiers();
		// Defaults can only be inserted once the FindQualifiers object exists, because
		// insertDefaults edits its vector.
		insertDefaults();	
	}
	//-------------------------------------------------------------
	public FindQualifiers getFindQualifiers()
	{
		return this.findQualifiers;
	}
	//-------------------------------------------------------------
	public void requireCaseSensitiveMatch()
	{
		// The qualifier is added only when absent, so a second call still leaves a single copy.
		if (!this.findQualifiers.getFindQualifierVector().contains(CASE_SENSITIVE_MATCH))
		{
			this.findQualifiers.getFindQualifierVector().add(CASE_SENSITIVE_MATCH);
		}
	}
	//-------------------------------------------------------------
	public void requireExactNameMatch()
	{
		// Same guard as the case-sensitive flag: repeated calls keep one entry.
		if (!this.findQualifiers.getFindQualifierVector().contains(EXACT_NAME_MATCH))
		{
			this.findQualifiers.getFindQualifierVector().add(EXACT_NAME_MATCH);
		}
	}
	//-------------------------------------------------------------
	public void requireSortByDateAsc()
	{
		// Removing the descending date sort first keeps the two date directions exclusive; name
		// sorts are left as they are.
		unrequireSortByDateDesc();
		if (!this.findQualifiers.getFindQualifierVector().contains(SORT_BY_DATE_ASC))
		{
			this.findQualifiers.getFindQualifierVector().add(SORT_BY_DATE_ASC);
		}
	}
	//-------------------------------------------------------------
	public void requireSortByDateDesc()
	{
		// Mirrors requireSortByDateAsc: the ascending date sort is removed before the descending
		// one is added.
		unrequireSortByDateAsc();
		if (!this.findQualifiers.getFindQualifierVector().contains(SORT_BY_DATE_DESC))
		{
			this.findQualifiers.getFindQualifierVector().add(SORT_BY_DATE_DESC);
		}
	}
	//-------------------------------------------------------------
	public void requireSortByNameAsc()
	{
		// Removing the descending name sort first means that, if sortByNameDesc was present, only
		// sortByNameAsc remains among the name sorts after the call; the new entry goes at the end
		// of the vector.
		unrequireSortByNameDesc();
		if (!this.findQualifiers.getFindQualifierVector().contains(SORT_BY_NAME_ASC))
		{
			this.findQualifiers.getFindQualifierVector().add(SORT_BY_NAME_ASC);
		}
	}
	//-------------------------------------------------------------
	public void requireSortByNameDesc()
	{
		// Mirrors requireSortByNameAsc for the descending direction.
		unrequireSortByNameAsc();
		if (!this.findQualifiers.getFindQualifierVector().contains(SORT_BY_NAME_DESC))
		{
			this.findQualifiers.getFindQualifierVector().add(SORT_BY_NAME_DESC);
		}
	}
	//-------------------------------------------------------------
	public String toString()
	{
		// Prints the vector's own toString, which lists qualifiers in insertion order.
		return getFindQualifiers().getFindQualifierVector().toString();
	}
	//-------------------------------------------------------------
	public void unrequireCaseSensitiveMatch()
	{
		// Removing only when present makes the call do nothing when the qualifier is already off.
		if (this.findQualifiers.getFindQualifierVector().contains(CASE_SENSITIVE_MATCH))
		{
			this.findQualifiers.getFindQualifierVector().remove(CASE_SENSITIVE_MATCH);
		}
	}
	//-------------------------------------------------------------
	public void unrequireExactNameMatch()
	{
		if (this.findQualifiers.getFindQualifierVector().contains(EXACT_NAME_MATCH))
		{
			this.findQualifiers.getFindQualifierVector().remove(EXACT_NAME_MATCH);
		}
	}
	//-------------------------------------------------------------
	public void resetSortBy()
	{
		// Drops both date sorts and makes sure sortByNameAsc is present, which in turn removes
		// sortByNameDesc.
		insertSortByDefaults();
	}
	//-------------------------------------------------------------	
	private void insertDefaults()
	{
		// After the clear, the two unrequire calls find nothing to remove; the result is a vector
		// holding only sortByNameAsc.
		this.findQualifiers.getFindQualifierVector().clear();
		unrequireExactNameMatch();
		unrequireCaseSensitiveMatch();
		insertSortByDefaults();
	}
	//-------------------------------------------------------------	
	private void insertSortByDefaults()
	{
		// Both date sorts are dropped first; requireSortByNameAsc then removes sortByNameDesc
		// itself before adding the ascending sort.
		unrequireSortByDateAsc();
		unrequireSortByDateDesc();
		requireSortByNameAsc();
	}
	//-------------------------------------------------------------
	private void unrequireSortByDateAsc()
	{
		// Private, so outside code can drop a date sort only through resetSortBy or by switching
		// direction with a require call.
		if (this.findQualifiers.getFindQualifierVector().contains(SORT_BY_DATE_ASC))
		{
			this.findQualifiers.getFindQualifierVector().remove(SORT_BY_DATE_ASC);
		}
	}
	//-------------------------------------------------------------
	private void unrequireSortByDateDesc()
	{
		if (this.findQualifiers.getFindQualifierVector().contains(SORT_BY_DATE_DESC))
		{
			this.findQualifiers.getFindQualifierVector().remove(SORT_BY_DATE_DESC);
		}
	}
	//-------------------------------------------------------------
	private void unrequireSortByNameAsc()
	{
		// These two are private too. Through the public methods, exactly one name sort direction
		// is present at all times: ascending from construction, then swapped only by the require
		// calls.
		if (this.findQualifiers.getFindQualifierVector().contains(SORT_BY_NAME_ASC))
		{
			this.findQualifiers.getFindQualifierVector().remove(SORT_BY_NAME_ASC);
		}
	}
	//-------------------------------------------------------------
	private void unrequireSortByNameDesc()
	{
		if (this.findQualifiers.getFindQualifierVector().contains(SORT_BY_NAME_DESC))
		{
			this.findQualifiers.getFindQualifierVector().remove(SORT_BY_NAME_DESC);
		}
	}
}
