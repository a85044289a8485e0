/*
 * Callback pair receiving either a fetch result or an error.
 */
package com.drasalia.utils.fetcher;

public interface FetchListener {
	
	void onCompleted(FetcherResult result);

	void onFailed(FetcherError error);
	
	
}
