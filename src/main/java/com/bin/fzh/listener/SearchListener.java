/*
 * Callback contract with no state of its own; each implementor decides what the two calls trigger.
 */
package com.bin.fzh.listener;

/**
 * Receives the text of a search box as it changes and when it is submitted.
 */
public interface SearchListener {
	void onQuerySubmit(String query);

	void onQueryChanged(String query);
}
